/*
 * Holds the phone number and verification code that login serializes to JSON for the request.
 */
package cn.syvotia.yc.login.data;

public class LoginBody {
    /** 手机号 */
    private String phoneNumber;
    /** 验证码 */
    private String phoneCode;

    public LoginBody(String phoneNumber, String phoneCode) {
        this.phoneNumber = phoneNumber;
        this.phoneCode = phoneCode;
    }
}
