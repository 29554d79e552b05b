/*
 * Starts ad loads with default requests: the banner loads into the given view, and each
 * interstitial call creates its own ad for the interstitialId unit and shows it from onAdLoaded.
 */
package com.mobile.antivirus.secuirityproo.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mobile.antivirus.secuirityproo.R;

/**
 * Loads the banner and interstitial ads.
 */
public class Adds {
    public static void BannerAdd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial and shows it once it has loaded.
     */
    public static void showInterstitialAd(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitialId));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown only after loading succeeds; since no other callback is overridden, a
                // failed load shows nothing.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
