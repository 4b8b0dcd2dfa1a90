package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's full-screen ad: no ad service is reached here, so it never loads. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Ignored, so no AdListener callback ever runs here.
     */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
