/*
 * Runs the POI search and farmer queries against the server and sign-in helpers inherited from
 * JobTest, reading each result as a list of labels. labels subscribes, blocks in waitFor until
 * completion and turns any error into a test failure. search first clears the view model's pois,
 * so that waiting for a non-null value sees only the new answer.
 */
package cn.syvotia.yc.data;

import static org.junit.Assert.*;

import cn.syvotia.yc.JobTest;
import cn.zenbeno.search.SearchViewModel;
import cn.zenbeno.search.widget.IndexItem;

import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** The query maps as they reach the stand-in server, seen through what it answers. */
public class TdtRepositoryTest extends JobTest {
    private static List<String> labels(Observable<? extends List<? extends IndexItem>> query) {
        List<String> out = new ArrayList<>();
        // A one-element array, because the completion lambda cannot assign a local boolean.
        boolean[] done = new boolean[1];
        query.subscribe(list -> list.forEach(i -> out.add(i.getLabel())), e -> { throw new AssertionError(e); }, () -> done[0] = true);
        waitFor("query", () -> done[0]);
        return out;
    }

    private static List<String> search(SearchViewModel vm, String keyword) {
        vm.getPois().setValue(null);
        vm.doSearch("530115101000", keyword); // 晋城镇: the where clause takes its county 530115
        waitFor("pois", () -> vm.getPois().getValue() != null);
        return vm.getPois().getValue().stream().map(IndexItem::getLabel).collect(Collectors.toList());
    }

    @Test
    public void poiWhereClauseAndPaging() {
        SearchViewModel vm = new SearchViewModel();
        vm.setSearchType("地名地址");
        assertEquals(Arrays.asList("晋城镇人民政府"), search(vm, "人民政府"));
        assertEquals(Arrays.asList("昆阳街道办事处"), search(vm, "办事处"));
        assertEquals(Arrays.asList(), search(vm, "晋城'"));
        // An empty keyword is not rejected; the server answers with six places.
        assertEquals(6, search(vm, "").size());
        String url = server().url() + "/arcgis/rest/services/YCZT/KMPOI/MapServer/0/";
        // Null and empty keywords are both accepted; the two numeric arguments decide which pair
        // of labels comes back.
        assertEquals(Arrays.asList("福安村委会", "金砂村委会"), labels(TdtRepository.getInstance().queryPois(url, null, 2, 2)));
        assertEquals(Arrays.asList("安宁市人民政府", "昆阳街道办事处"), labels(TdtRepository.getInstance().queryPois(url, "", 3, 2)));
    }

    @Test
    public void farmerQueryAsksFarmersOfTheAreaByName() throws Exception {
        MMKV.defaultMMKV().removeValueForKey("token");
        // Without a token the server answers 401, which queryUsers must turn into an empty list,
        // since labels fails on any onError.
        assertEquals(Arrays.asList(), labels(TdtRepository.getInstance().queryUsers("530115101000", null))); // 401: empty
        signIn("13800000003");
        List<String> all = labels(TdtRepository.getInstance().queryUsers("530115101000", null));
        List<String> seeded = new ArrayList<>(all);
        // retainAll keeps the server's order, so the next line checks order as well as membership,
        // and the last three names must be absent.
        seeded.retainAll(Arrays.asList("阿依", "陈大山", "刘芳", "王小明", "赵六", "张管理", "李辅导", "孙丽"));
        assertEquals(Arrays.asList("阿依", "陈大山", "刘芳", "王小明", "赵六"), seeded);
        List<String> named = labels(TdtRepository.getInstance().queryUsers("530115101000", "芳"));
        // Names match by substring: every result must contain 芳.
        assertTrue(named.toString(), named.contains("刘芳") && named.stream().allMatch(n -> n.contains("芳")));
    }
}
