/*
 * Carries a phone number and a phone code, both set once in the constructor.
 */
package cn.syvotia.yc.data.user;

//实体参数
public class LoginBody {
    private String phoneNumber;
    private String phoneCode;

    public LoginBody(String phoneNumber, String phoneCode) {
        this.phoneNumber = phoneNumber;
        this.phoneCode = phoneCode;
    }
}
