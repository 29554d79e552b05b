// Stand-in for the ads SDK's AdListener (not served by the registry).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdLoaded is offered, while the SDK's AdListener has more callbacks, such as
     * onAdClosed.
     */
    public void onAdLoaded() {
    }
}
