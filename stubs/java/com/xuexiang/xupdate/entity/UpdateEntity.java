// Stand-in for XUpdate's UpdateEntity (library not served here): what a parser found about the newest version.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private boolean mHasUpdate;
    private boolean mForce;
    private String mVersionName;
    private String mUpdateContent;
    private String mDownloadUrl;
    private long mSize;

    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
        return this;
    }

    public boolean isForce() {
        return mForce;
    }

    /** A forced update's prompt has no cancel button and cannot be dismissed. */
    public UpdateEntity setForce(boolean force) {
        mForce = force;
        return this;
    }

    /** Accepted for the parser's sake: this prompt never offers "ignore this version". */
    public UpdateEntity setIsIgnorable(boolean isIgnorable) {
        return this;
    }

    /** Accepted for the parser's sake: the APK is always installed once downloaded. */
    public UpdateEntity setIsAutoInstall(boolean isAutoInstall) {
        return this;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    /** In KB; 0 when unknown. */
    public long getSize() {
        return mSize;
    }

    public UpdateEntity setSize(long size) {
        mSize = size;
        return this;
    }
}
