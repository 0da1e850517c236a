package cn.syvotia.yc.login.data;

import cn.syvotia.yc.data.Result;
import cn.syvotia.yc.login.data.model.User;

import io.reactivex.Observable;

/**
 * 4.负责管理数据源，将登录和验证码请求转交给LoginDataSource。
 * 相当于Model
 */
public class LoginRepository {

    /**
     * Single shared instance; the first dataSource passed in is kept and any later ones are
     * ignored.
     */
    private static volatile LoginRepository instance;

    private LoginDataSource dataSource;

    /**
     * @param dataSource 通过构造方法传入dataSource。
     */
    // private constructor : singleton access
    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 通过静态方法提供一个单例方法
     * @param dataSource data
     * @return getInstance.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        // The null check is not synchronized, so two threads arriving together can each build an
        // instance.
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    /**
     * 登录
     * @param phoneNumber 手机号
     * @param phoneCode 验证码
     * @return 登录结果
     */
    public Observable<Result<User>> login(String phoneNumber, String phoneCode) {
        return dataSource.login(phoneNumber, phoneCode);
    }

    /**
     * 获取验证码
     * @param phoneNumber  手机号
     * @return  返回uuid
     */
    public Observable<Result<String>> sendCode(String phoneNumber) {
        return dataSource.sendCode(phoneNumber);
    }

}
