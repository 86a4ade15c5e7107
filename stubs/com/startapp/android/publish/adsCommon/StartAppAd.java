package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial: shows no ad.
 */
public class StartAppAd {

    public static void showAd(Context context) {
    }

}
