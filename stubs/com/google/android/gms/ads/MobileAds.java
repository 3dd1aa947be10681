package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's MobileAds (stubs/): the real service is not rebuilt here.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
