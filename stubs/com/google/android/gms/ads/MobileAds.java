package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK, an ad service that is not served here and not rebuilt: it only
 * logs the app id that it is initialised with.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        // Only logs, unlike the real SDK, which sets up ad serving here.
        Log.i("MobileAds", "initialize " + applicationCode);
    }
}
