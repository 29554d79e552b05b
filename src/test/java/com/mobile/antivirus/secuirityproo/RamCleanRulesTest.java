/*
 * Tests the RAM cleaning rules. A shadow ActivityManager records each killBackgroundProcesses call
 * in a shared list, next to the cleaning task's callbacks, so their order can be checked. Another
 * test starts real OS processes to see which ones ProcessManager counts as running apps. The last
 * checks which offer cards CardViewPreferences shows.
 */
package com.mobile.antivirus.secuirityproo;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;

import com.mobile.antivirus.secuirityproo.Constant.Constant;
import com.mobile.antivirus.secuirityproo.ProcessManager.ProcessManager;
import com.mobile.antivirus.secuirityproo.ProcessManager.SysRamCleanTask;
import com.mobile.antivirus.secuirityproo.callback.ICleanCallback;
import com.mobile.antivirus.secuirityproo.utils.CardViewPreferences;
import com.mobile.antivirus.secuirityproo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RamCleanRulesTest.RecordingActivityManager.class)
public class RamCleanRulesTest {
    /**
     * The list is filled from the test thread and from the task's worker thread, so every access
     * holds its lock. Being static, it also survives between tests until cleared.
     */
    static final List<String> events = new ArrayList<>();

    @Implements(ActivityManager.class)
    public static class RecordingActivityManager extends ShadowActivityManager {
        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            synchronized (events) {
                events.add("kill " + packageName);
            }
        }
    }

    private static void record(String event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Test
    public void cleanTaskKillsEachPackageInOrderWithItsCallbacks() throws Exception {
        events.clear();
        // Setting Utils.runningProcesses directly gives the task a fixed list instead of a live
        // scan.
        Utils.runningProcesses = Arrays.asList(new ProcessManager.Process("com.example.mail:sync", 501),
                new ProcessManager.Process("com.example.maps", 502));
        new SysRamCleanTask(new ICleanCallback() {
            public void onBegin() {
                record("begin");
            }

            public void onProgress() {
                record("progress");
            }

            public void onFinish() {
                record("finish");
            }
        }, RuntimeEnvironment.getApplication()).execute();
        TestDevice.until(() -> events.contains("finish"));
        List<String> kills = new ArrayList<>(), callbacks = new ArrayList<>();
        // Kills and callbacks interleave across threads, so each kind is split out and checked for
        // its own order. Only "begin" is required to come first overall.
        for (String event : events) {
            (event.startsWith("kill") ? kills : callbacks).add(event);
        }
        // "com.example.mail:sync" is killed as "com.example.mail": the text from the colon on is
        // dropped to get the package name.
        assertEquals(Arrays.asList("kill com.example.mail", "kill com.example.maps"), kills);
        // There is one progress callback per process, two here, between begin and finish.
        assertEquals(Arrays.asList("begin", "progress", "progress", "finish"), callbacks);
        assertEquals("begin", events.get(0));
    }

    @Test
    public void runningAppsAreTheOtherAppUidProcesses() throws Exception {
        // setpriv runs the first sleep under uid 10123, inside Android's application uid range
        // that starts at 10000. The second stays under the test's own uid. exec -a sets the name
        // each process shows. Changing uid this way needs a Linux host with the right privilege.
        java.lang.Process app = new ProcessBuilder("setpriv", "--reuid=10123", "--regid=10123", "--clear-groups",
                "bash", "-c", "exec -a com.example.app:remote sleep 30").start();
        java.lang.Process system = new ProcessBuilder("bash", "-c", "exec -a com.example.system sleep 30").start();
        try {
            List<String> names = new ArrayList<>();
            // The check polls up to 100 times, 50 ms apart (about five seconds), until the app
            // process appears in the list.
            for (int i = 0; i < 100 && !names.contains("com.example.app:remote"); i++) {
                Thread.sleep(50);
                names.clear();
                for (ProcessManager.Process process : ProcessManager.getRunningApps()) {
                    names.add(process.name);
                }
            }
            assertTrue(names.contains("com.example.app:remote"));
            assertFalse(names.contains("com.example.system"));
        } finally {
            app.destroy();
            system.destroy();
            app.waitFor();
            system.waitFor();
        }
    }

    @Test
    public void offerCardsShowOnlyWhileTheirOptionIsOff() {
        Context context = RuntimeEnvironment.getApplication();
        // Screen lock is set off and smart charge is left unset. Only the screen-lock card shows,
        // so an unset smart-charge option counts as on.
        context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putBoolean(Constant.ENABLE_SCREEN_LOCK, false).commit();
        CardView screenLock = new CardView(context), smartCharge = new CardView(context);
        CardViewPreferences.getCardPreference(context, screenLock, smartCharge);
        assertEquals(View.VISIBLE, screenLock.getVisibility());
        assertEquals(View.GONE, smartCharge.getVisibility());
    }
}
