/*
 * Gson target for the update-and-announcement check reply, mapping lower-case JSON keys onto
 * camel-case fields. Keys absent from the reply leave strings null and booleans false.
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * DESC： AppUpdateInfo
 */

public class AppUpdateInfo {
    @SerializedName("versionurl")
    private String versionUrl;

    @SerializedName("newversion")
    private boolean isNewVersion;

    @SerializedName("updatecontent")
    private String updateContent;

    @SerializedName("updatetype")
    private String updateType;

    /**
     * The key is spelled "announcemenstatus" and must match the server reply exactly, or the flag
     * stays false.
     */
    @SerializedName("announcemenstatus")
    private boolean announcementStatus;

    @SerializedName("announcementurl")
    private String announcementUrl;


    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isNewVersion() {
        return isNewVersion;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. setNewVersion below
     * writes the same field from a primitive.
     */
    public void setIsNewVersion(Boolean newVersion) {
        isNewVersion = newVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setNewVersion(boolean newVersion) {
        isNewVersion = newVersion;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public boolean isAnnouncementStatus() {
        return announcementStatus;
    }

    public void setAnnouncementStatus(boolean announcementStatus) {
        this.announcementStatus = announcementStatus;
    }

    public String getAnnouncementUrl() {
        return announcementUrl;
    }

    public void setAnnouncementUrl(String announcementUrl) {
        this.announcementUrl = announcementUrl;
    }


    /**
     * Boolean twin of isAnnouncementStatus over the same field. The Boolean setter below also
     * throws NullPointerException on null when unboxing.
     */
    public Boolean getAnnouncementStatus() {
        return announcementStatus;
    }

    public void setAnnouncementStatus(Boolean announcementStatus) {
        this.announcementStatus = announcementStatus;
    }
}
