// Stand-in for Google's ad service (an ad service is not rebuilt here): it never loads an ad.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
