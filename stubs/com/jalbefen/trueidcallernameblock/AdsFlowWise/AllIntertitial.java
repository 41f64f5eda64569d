package com.jalbefen.trueidcallernameblock.AdsFlowWise;

import android.app.Activity;

/**
 * Stand-in for the app's interstitial ads: no ad network can be had here, so no ad is ever loaded
 * or shown.
 */
public class AllIntertitial {

    public static void loadAds(Activity activity) {
    }

    public static void showAds(Activity activity) {
    }
}
