/*
 * Carries the login form's validity. The error constructor always marks the form invalid and sets
 * only the error ids it is given, while the boolean constructor carries the flag with no errors.
 * The login screen reads only the flag, to enable or disable its login button.
 */
package cn.syvotia.yc.login.ui;

/**
 * Data validation state of the login form.
 */
class LoginFormState {
    private Integer usernameError;
    private Integer phoneError;
    private Integer codeError;
    private boolean isDataValid;

    LoginFormState(Integer usernameError, Integer phoneError, Integer codeError) {
        this.usernameError = usernameError;
        this.phoneError = phoneError;
        this.codeError = codeError;
        this.isDataValid = false;
    }

    LoginFormState(boolean isDataValid) {
        this.usernameError = null;
        this.phoneError = null;
        this.isDataValid = isDataValid;
    }

    Integer getUsernameError() {
        return usernameError;
    }

    public Integer getPhoneError() {
        return phoneError;
    }

    public Integer getCodeError() {
        return codeError;
    }

    boolean isDataValid() {
        return isDataValid;
    }
}
