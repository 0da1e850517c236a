/*
 * Snapshot of register form validation posted by the view model. It holds either per-field error
 * values with the form invalid, or only a validity flag with every error left null.
 */
package cn.syvotia.yc.register.ui;

/**
 * Data validation state of the register form.
 */
class RegisterFormState {
    private Integer usernameError;
    private Integer phoneError;
    private Integer passwordError;
    private Integer idNoError;
    private Integer codeError;
    private boolean isDataValid;

    /**
     * An error state is always invalid.
     */
    RegisterFormState(Integer usernameError, Integer phoneError, Integer passwordError,
                      Integer idNoError, Integer codeError) {
        this.usernameError = usernameError;
        this.phoneError = phoneError;
        this.passwordError = passwordError;
        this.idNoError = idNoError;
        this.codeError = codeError;
        this.isDataValid = false;
    }

    /**
     * This constructor serves the no-error case; with false it marks an invalid form without
     * naming a field.
     */
    RegisterFormState(boolean isDataValid) {
        this.isDataValid = isDataValid;
    }

    public Integer getUsernameError() {
        return usernameError;
    }

    public Integer getPhoneError() {
        return phoneError;
    }

    public Integer getPasswordError() {
        return passwordError;
    }

    public Integer getIdNoError() {
        return idNoError;
    }

    public Integer getCodeError() {
        return codeError;
    }

    /**
     * RegisterActivity enables the register button from this flag alone and ignores the error
     * values.
     */
    public boolean isDataValid() {
        return isDataValid;
    }
}
