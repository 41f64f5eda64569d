package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad request: Google's ads package cannot be had here, so no ad is ever
 * requested.
 */
public class AdRequest {
}
