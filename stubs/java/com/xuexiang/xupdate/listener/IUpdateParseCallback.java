// Stand-in for XUpdate's IUpdateParseCallback (library not served here): an async parser's answer.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity result);
}
