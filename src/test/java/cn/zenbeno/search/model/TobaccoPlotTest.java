/*
 * Sorts four parsed plots with PlotComparator, by owner name in pinyin order (chen, wang, zhao)
 * and then by gid within one owner. The gid is read back through Gson's JSON tree.
 */
package cn.zenbeno.search.model;

import static org.junit.Assert.*;

import cn.syvotia.yc.utils.JsonUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TobaccoPlotTest {
    @Test
    public void plotsSortByOwnerPinyinThenGid() {
        List<TobaccoPlot> plots = Arrays.asList(JsonUtils.getInstance().fromJson("[{gid:7,landcontractorname:'王小明'},"
                + "{gid:3,landcontractorname:'王小明'},{gid:9,landcontractorname:'陈大山'},{gid:1,landcontractorname:'赵六'}]", TobaccoPlot[].class));
        plots.sort(new TobaccoPlot.PlotComparator());
        long[] gids = plots.stream().mapToLong(p -> JsonUtils.getInstance().toJsonTree(p).getAsJsonObject().get("gid").getAsLong()).toArray();
        assertArrayEquals(new long[]{9, 3, 7, 1}, gids);
    }
}
