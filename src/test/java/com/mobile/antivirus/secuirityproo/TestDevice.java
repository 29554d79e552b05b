/*
 * Static helpers shared by the Robolectric tests. They install fake packages through the shadow
 * PackageManager and set memory figures through the shadow ActivityManager. They also pause frames
 * and move the main looper's clock by hand. until combines clock steps with real sleeps so work on
 * background threads can finish.
 */
package com.mobile.antivirus.secuirityproo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Frames and animations move only as the tests move the clock, since the home screen's scan
 * image turns and pulses for ever; work on real threads is waited for; and apps and memory are
 * set up.
 */
public class TestDevice {
    public static void installApps(String... packageNames) {
        for (String packageName : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Both figures are in bytes. Code that reads the ActivityManager's memory info sees these
     * values until the next call.
     */
    public static void setMemory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    public static void pauseFrames() {
        // A paused Choreographer runs frames only when the main looper's clock is moved, so
        // endless animations advance only inside run.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Moves the clock on, running the frames and tasks that fall due.
     */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Tries up to 500 rounds of 50 ms simulated time plus a 20 ms real sleep, about 25 s of clock
     * and at least 10 s of wall time. The real sleep lets worker threads progress between checks.
     * If the condition never holds, the test fails.
     */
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
