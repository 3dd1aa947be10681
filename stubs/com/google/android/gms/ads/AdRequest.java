package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdRequest (stubs/): a request carries nothing here.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
