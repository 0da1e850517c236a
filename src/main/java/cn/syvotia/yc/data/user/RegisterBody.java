package cn.syvotia.yc.data.user;

/**
 * Request body of a registration; the field names become the JSON keys. adCode and adName are
 * comma-joined lists of the chosen districts.
 */
public class RegisterBody {
    private String userName;
    private String phone;
    private String password;
    private String code;
    private String idNo;
    private String adCode;
    private String adName;

    public RegisterBody(String userName, String phone, String password, String code, String idNo,
                        String adCode, String adName) {
        this.userName = userName;
        this.phone = phone;
        this.password = password;
        this.code = code;
        this.idNo = idNo;
        this.adCode = adCode;
        this.adName = adName;
    }
}
