package cn.syvotia.yc.data.user;

import cn.syvotia.yc.data.CommonRs;
import cn.syvotia.yc.login.data.model.User;

/**
 * Response of getInfoByToken: data is the user the token belongs to.
 */
public class UserInfoRs extends CommonRs<User, Object> {
}
