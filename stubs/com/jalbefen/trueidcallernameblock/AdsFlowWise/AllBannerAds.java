package com.jalbefen.trueidcallernameblock.AdsFlowWise;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the app's banner ads: no ad network can be had here, so no banner is ever loaded
 * and the slot keeps its placeholder image showing.
 */
public class AllBannerAds {

    public static void Small_Banner(Activity activity, FrameLayout container, ImageView placeholder) {
    }
}
