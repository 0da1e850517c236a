package cn.syvotia.yc.login.ui;

import cn.syvotia.yc.login.data.model.User;

/**
 * Authentication result: the user who logged in.
 */
class LoginResult {
    private final User user;

    LoginResult(User user) {
        this.user = user;
    }

    User getUser() {
        return user;
    }
}
