/*
 * Carries the send-code button's state: a phone error always means disabled, while the boolean
 * form carries the enabled flag with no error.
 */
package cn.syvotia.yc.login.ui;

class LoginBtnState {
    private Integer phoneError;
    private boolean isValid;

    LoginBtnState(Integer phoneError) {
        this.phoneError = phoneError;
        this.isValid = false;
    }

    LoginBtnState(boolean isValid) {
        this.phoneError = null;
        this.isValid = isValid;
    }

    public Integer getPhoneError() {
        return phoneError;
    }

    boolean isValid() {
        return isValid;
    }
}
