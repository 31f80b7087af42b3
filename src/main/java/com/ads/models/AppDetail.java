package com.ads.models;

/**
 * The app's ad config as the ad-config server answers it and as "app_details" of "GlobalAdPrefs"
 * saves it: ad status "1" turns ads on; the unit ids, the interstitial counter and the screen settings.
 */
public class AppDetail {
    /**
     * Every value stays text; readers parse the numeric ones and must allow null or non-numeric
     * text, as the guide's Skip falls back to 0.
     */
    private String packageName;
    private String adstatus;
    private String admobnew;
    private String admobinter;
    private String admobnative;
    private String admobbanner;
    private String counter;
    private String admob3counter;
    /**
     * Read by the guide's Skip: 1 or more sends it to the start screen, whatever the permissions.
     */
    private String appscreennumber;
    private String backbuttonscreen;

    public String getPackageName() {
        return packageName;
    }

    public String getAdstatus() {
        return adstatus;
    }

    public String getAdmobnew() {
        return admobnew;
    }

    public String getAdmobinter() {
        return admobinter;
    }

    public String getAdmobnative() {
        return admobnative;
    }

    public String getAdmobbanner() {
        return admobbanner;
    }

    public String getCounter() {
        return counter;
    }

    public String getAdmob3counter() {
        return admob3counter;
    }

    public void setAdmob3counter(String admob3counter) {
        this.admob3counter = admob3counter;
    }

    public String getAppscreennumber() {
        return appscreennumber;
    }

    public void setAppscreennumber(String appscreennumber) {
        this.appscreennumber = appscreennumber;
    }

    public String getBackbuttonscreen() {
        return backbuttonscreen;
    }

    public void setBackbuttonscreen(String backbuttonscreen) {
        this.backbuttonscreen = backbuttonscreen;
    }
}
