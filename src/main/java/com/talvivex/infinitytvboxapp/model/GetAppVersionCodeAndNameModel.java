/*
 * Mutable pair of version name and version code, starting as an empty name and code 0 until the
 * setters fill them.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * Version name and code of the installed app.
 */
public class GetAppVersionCodeAndNameModel {
    private String versionName = "";
    /**
     * A boxed Integer, so if null is stored, unboxing it throws.
     */
    private Integer versionCode = 0;

    public GetAppVersionCodeAndNameModel() {
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
