package com.mobile.antivirus.secuirityproo;

import android.os.Looper;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Frames and animations move only as the tests move the clock, since the home screen's scan
 * image turns and pulses for ever; and work on real threads is waited for.
 */
public class Wait {
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Moves the clock on, running the frames and tasks that fall due.
     */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            run(50);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
