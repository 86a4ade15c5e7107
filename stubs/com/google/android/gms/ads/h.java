package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's interstitial under its shortened names: never loaded, shows
 * nothing.
 */
public class h {

    public final Loader a = new Loader();

    /** Shows the ad. */
    public void a() {
    }

    public static class Loader {

        /** Whether an ad is loaded. */
        public boolean a() {
            return false;
        }

    }

}
