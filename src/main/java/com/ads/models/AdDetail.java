/*
 * Plain data holder for one listed app: icon, name, link and a numeric id. It is used as the
 * element type of AppResponse's ads list.
 */
package com.ads.models;

public class AdDetail {
    /**
     * Stored as a float, so a whole-number id such as 7 is read back as 7.0.
     */
    private float id;
    private String app_icon;
    private String app_name;
    private String app_url;

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_url() {
        return app_url;
    }

    public float getId() {
        return id;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setId(float id) {
        this.id = id;
    }

}
