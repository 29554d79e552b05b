// Stand-in for the ads SDK's AdView (not served by the registry): an empty view that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is checked here, while the SDK's AdView throws if the ad size or unit ID was not set
     * before loading.
     */
    public void loadAd(AdRequest request) {
    }
}
