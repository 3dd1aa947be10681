package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdListener (stubs/): told when an ad has loaded.
 */
public class AdListener {

    public void onAdLoaded() {
    }
}
