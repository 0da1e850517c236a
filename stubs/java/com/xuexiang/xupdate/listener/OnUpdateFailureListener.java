// Stand-in for XUpdate's OnUpdateFailureListener (library not served here): told of every failed update step.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
