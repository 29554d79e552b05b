/*
 * Tests SettingsActivity's six option rows, ScreenOnOffService's boost on screen off, and the
 * PrivacyPolicy page. Each row is clicked off and on, and the stored option and any service start
 * or stop are checked. The service test sends screen-off broadcasts and compares the toast and
 * Utils.runningProcesses with the option on and off.
 */
package com.mobile.antivirus.secuirityproo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.PrivacyPolicy;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.SettingsActivity;
import com.mobile.antivirus.secuirityproo.Constant.Constant;
import com.mobile.antivirus.secuirityproo.ProcessManager.ProcessManager;
import com.mobile.antivirus.secuirityproo.ReceiversAndServices.ScreenOnOffService;
import com.mobile.antivirus.secuirityproo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPrivacyTest {
    /**
     * Each pair holds the clickable row first and its switch second. KEYS at the same index is
     * that row's preference key, so both arrays must keep the same length and order.
     */
    private static final int[][] ROWS = {
            {R.id.screenlock_boost_div, R.id.screenlock_boost_Switch},
            {R.id.show_result_div, R.id.show_result_switch},
            {R.id.scan_cache_div, R.id.scan_cache_Switch},
            {R.id.auto_clean_cache_div, R.id.auto_clean_cache_Switch},
            {R.id.screen_lock_Div, R.id.screen_lock_switch},
            {R.id.smart_charge_div, R.id.smart_charge_switch}};
    private static final String[] KEYS = {Constant.SCREEN_LOCK_BOOST, Constant.SHOW_RESULT_BOOST,
            Constant.SCAN_MEMORY_CACHE, Constant.AUTO_CLEAN_CACHE, Constant.ENABLE_SCREEN_LOCK, Constant.ENABLE_SMART_CHARGE};

    private static SharedPreferences mainDb() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
    }

    @Test
    public void rowsFlipTheirOptionsAndTheScreenLockService() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < ROWS.length; i++) {
            SwitchCompat toggle = activity.findViewById(ROWS[i][1]);
            // Every switch starts checked, so each option defaults to on.
            assertTrue(toggle.isChecked());
            activity.findViewById(ROWS[i][0]).performClick();
            assertFalse(toggle.isChecked());
            // The default of true here and false below means the check passes only if a value was
            // really stored.
            assertFalse(mainDb().getBoolean(KEYS[i], true));
            // Of the six rows, only the screen-lock row stops the service when turned off.
            if (KEYS[i].equals(Constant.ENABLE_SCREEN_LOCK)) {
                assertEquals(ScreenOnOffService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
            }
            activity.findViewById(ROWS[i][0]).performClick();
            assertTrue(toggle.isChecked());
            assertTrue(mainDb().getBoolean(KEYS[i], false));
        }
        // Turning screen lock back on starts the service exactly once, and no other row starts a
        // service.
        assertEquals(ScreenOnOffService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertNull(app.getNextStartedService());
    }

    @Test
    public void screenOffBoostsOnlyWhileTheOptionIsOn() throws Exception {
        // startCommand passes flags 0 and start id 1, so the service registers for screen
        // broadcasts as it would when started.
        ScreenOnOffService service = Robolectric.buildService(ScreenOnOffService.class).create().startCommand(0, 1).get();
        int found = ProcessManager.getRunningApps().size();
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestDevice.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // With the option on, one screen off kills every running app and the toast gives the same
        // count read before.
        assertEquals("Boosted\nApps Killed:" + found, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        mainDb().edit().putBoolean(Constant.SCREEN_LOCK_BOOST, false).commit();
        List<ProcessManager.Process> before = new ArrayList<>();
        // A new list is put in place. If a boost ran, it would replace the list, so assertSame
        // later proves no scan happened.
        Utils.runningProcesses = before;
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Clock, real sleep, clock: any background work gets real time to run, and anything it
        // posts to the main thread gets a chance to run.
        TestDevice.run(500);
        Thread.sleep(300);
        TestDevice.run(500);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertSame(before, Utils.runningProcesses);
    }

    @Test
    public void privacyPageLoadsThePolicyAndCloses() {
        PrivacyPolicy activity = Robolectric.setupActivity(PrivacyPolicy.class);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://policy.example/privacy", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        // The shadow WebView loads nothing, so the test calls onPageFinished itself, which is what
        // hides the progress dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://policy.example/privacy");
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child. Clicking it must finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
