package cn.zenbeno.search;

import cn.syvotia.yc.login.data.model.User;

/**
 * Result of the farmer picker: the picked user, or a cancel.
 */
public interface UserSelectListener {
    void dismiss(int position, User user);

    void onCancel();
}
