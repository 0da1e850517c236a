/*
 * Sorts labels with IndexItem.PinYinComparator, each IndexItem being a lambda that returns its
 * label. Chinese and Latin names share one letter order (阿依, Bob, 陈大山 before 陈一), labels starting
 * with a digit or underscore go last, and initialOf gives the upper-case initial, or # for those
 * and for empty text.
 */
package cn.zenbeno.search.widget;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class PinYinComparatorTest {
    @Test
    public void ordersByPinyinWithOthersLast() {
        List<IndexItem> items = Arrays.asList("赵六", "1号", "王小明", "阿依", "Bob", "陈大山", "刘芳", "_x", "陈一").stream()
                .map(s -> (IndexItem) () -> s).sorted(new IndexItem.PinYinComparator()).collect(Collectors.toList());
        assertEquals(Arrays.asList("阿依", "Bob", "陈大山", "陈一", "刘芳", "王小明", "赵六"),
                items.subList(0, 7).stream().map(IndexItem::getLabel).collect(Collectors.toList()));
        assertEquals("#", IndexItem.PinYinComparator.initialOf(items.get(7).getLabel()));
        assertEquals("#", IndexItem.PinYinComparator.initialOf(items.get(8).getLabel()));
        assertEquals("Z", IndexItem.PinYinComparator.initialOf("赵六"));
        assertEquals("B", IndexItem.PinYinComparator.initialOf("bob"));
        assertEquals("#", IndexItem.PinYinComparator.initialOf(""));
    }
}
