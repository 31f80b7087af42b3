/*
 * Reply body of ApiInterface.getAll, pairing one AppDetail with a list of AdDetail entries.
 */
package com.ads.models;

import java.util.ArrayList;

public class AppResponse {
    private AppDetail appdetail;
    /**
     * Starts as an empty list, so the getter returns null only if the field is explicitly set to
     * null.
     */
    private ArrayList<AdDetail> adsdetail = new ArrayList<>();

    public ArrayList<AdDetail> getAdsdetail() {
        return adsdetail;
    }

    public AppDetail getAppdetail() {
        return appdetail;
    }

    public void setAdsdetail(ArrayList<AdDetail> adsdetail) {
        this.adsdetail = adsdetail;
    }

    public void setAppdetail(AppDetail appdetail) {
        this.appdetail = appdetail;
    }
}
