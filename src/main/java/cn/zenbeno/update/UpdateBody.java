/*
 * Immutable holder of six string parameters for the newest-version query. Only its constructor
 * fills the fields, and it exposes no getters.
 */
package cn.zenbeno.update;

/**
 * Request body of the newest-version query; the field names become the JSON keys.
 */
public class UpdateBody {
    private String siteId;
    private String appIdentification;
    private String appChannel;
    private String softwareSystem;
    private String appStatus;
    private String delFlag;

    /**
     * Stores each argument as given without any checks, so null arguments stay null.
     */
    public UpdateBody(String siteId, String appIdentification, String appChannel,
                      String softwareSystem, String appStatus, String delFlag) {
        this.siteId = siteId;
        this.appIdentification = appIdentification;
        this.appChannel = appChannel;
        this.softwareSystem = softwareSystem;
        this.appStatus = appStatus;
        this.delFlag = delFlag;
    }
}
