/*
 * Callback receiving the item strings chosen in a spinner popup.
 */
package cn.syvotia.yc.widget.spinner;

import java.util.List;

public interface OnSelectListener {
    void checkedItems(List<String> checkedItems);
}
