package cn.zenbeno.search.widget;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;
import java.util.Locale;

/**
 * An item of a letter-indexed list.
 */
public interface IndexItem {

    String getLabel();

    /**
     * Orders labels by the initial of their pinyin ("#" for other characters, last), then by the
     * whole pinyin spelling.
     */
    class PinYinComparator implements Comparator<IndexItem> {

        @Override
        public int compare(IndexItem o1, IndexItem o2) {
            return compareLabels(o1.getLabel(), o2.getLabel());
        }

        public static int compareLabels(String l1, String l2) {
            String i1 = initialOf(l1);
            String i2 = initialOf(l2);
            if (!i1.equals(i2)) {
                return "#".equals(i1) ? 1 : "#".equals(i2) ? -1 : i1.compareTo(i2);
            }
            return pinyinOf(l1).compareTo(pinyinOf(l2));
        }

        /**
         * "A".."Z" for the first character's pinyin (or Latin letter), otherwise "#".
         */
        public static String initialOf(String label) {
            String pinyin = label == null || label.isEmpty() ? "" : pinyinOf(label.substring(0, 1));
            char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        }

        /**
         * Pinyin with tone digits of each Chinese character (first reading), other characters
         * lower-cased, e.g. "王小明" -> "wang2xiao3ming2".
         */
        static String pinyinOf(String text) {
            StringBuilder sb = new StringBuilder();
            if (text != null) {
                for (char c : text.toCharArray()) {
                    String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
                    sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c).toLowerCase(Locale.ROOT));
                }
            }
            return sb.toString();
        }
    }
}
