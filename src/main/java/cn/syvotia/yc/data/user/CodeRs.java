package cn.syvotia.yc.data.user;

import cn.syvotia.yc.data.BaseResponse;

/**
 * Response to a code request; uuid identifies the code that was sent.
 */
public class CodeRs extends BaseResponse {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
