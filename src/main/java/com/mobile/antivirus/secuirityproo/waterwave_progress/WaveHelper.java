/*
 * Animates the WaveView property waveShiftRatio from 0 to 1 each second, looping forever at
 * constant speed. Each start call builds a new animator and keeps no handle to it, so nothing here
 * can stop it.
 */
package com.mobile.antivirus.secuirityproo.waterwave_progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

/**
 * Moves a WaveView's waves sideways, over and over.
 */
public class WaveHelper {
    private final WaveView waveView;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        // ObjectAnimator finds the property's setter on the view by this name, so it must match a
        // setWaveShiftRatio method on WaveView.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        shift.start();
    }
}
