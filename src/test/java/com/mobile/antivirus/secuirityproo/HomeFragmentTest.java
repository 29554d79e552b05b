/*
 * Tests the home tab of MainActivity. A tool button opens its tool on the first click. A second
 * click within sixty seconds opens CompletedActivity with an "already done" message instead. Click
 * times are kept per tool in the "duration" preferences, and HomeFragment also keeps static flags
 * and the temperature. Those statics outlive a test, so the tests reset what they change.
 */
package com.mobile.antivirus.secuirityproo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.AntiVirusMainActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.BoostActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.CacheScanningActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.CompletedActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.CoolingActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.HomeFragment;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.MainActivity;
import com.mobile.antivirus.secuirityproo.Smart.SmartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    MainActivity activity;

    @Before
    public void setUp() {
        TestDevice.pauseFrames();
        // The battery temperature extra is in tenths of a degree: 365 becomes the 36.5 the test
        // checks against HomeFragment.temp.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        activity = Robolectric.setupActivity(MainActivity.class);
        // Moving the clock runs the tasks posted during setup, so the fragment's views and values
        // are ready before any click.
        TestDevice.run(100);
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, int id) {
        assertEquals(screen.getName(), click(id).getComponent().getClassName());
    }

    private String completedMessage(int id) {
        // CompletedActivity is built from the exact intent the click started, so it receives the
        // extras that pick its message.
        CompletedActivity completed = Robolectric.buildActivity(CompletedActivity.class, click(id)).setup().get();
        return ((TextView) completed.findViewById(R.id.completed_message)).getText().toString();
    }

    @Test
    public void buttonsOpenTheirToolsThenTellTheyHaveRun() {
        assertEquals(36.5f, HomeFragment.temp, 0.001f);
        assertOpens(BoostActivity.class, R.id.fab_boost);
        assertOpens(CacheScanningActivity.class, R.id.junk_btn);
        assertOpens(CoolingActivity.class, R.id.cool_btn);
        assertOpens(SmartActivity.class, R.id.battery_saving_btn);
        assertOpens(AntiVirusMainActivity.class, R.id.antivirus_btn);
        assertOpens(AntiVirusMainActivity.class, R.id.scan_main_gif);

        // Each tool was opened once above, so a second click falls inside that tool's window and
        // leads to the completed screen.
        assertEquals("Phone already boosted", completedMessage(R.id.fab_boost));
        assertFalse(HomeFragment.FLAG_BOOST);
        assertEquals("Junk already cleaned", completedMessage(R.id.junk_btn));
        assertEquals("CPU already cooled", completedMessage(R.id.cool_btn));
        assertEquals("Battery already optimized", completedMessage(R.id.battery_saving_btn));
        // The antivirus button has no such window and still opens the scanner after a repeat
        // click.
        assertOpens(AntiVirusMainActivity.class, R.id.antivirus_btn);
    }

    /**
     * Moves the stored boost click time earlier by millis, as if the click had happened that long
     * ago. A missing value counts as 0.
     */
    private void moveBoostClickBack(long millis) {
        SharedPreferences duration = activity.getSharedPreferences("duration", Context.MODE_PRIVATE);
        duration.edit().putLong("click_time_boost", duration.getLong("click_time_boost", 0) - millis).commit();
    }

    @Test
    public void eachToolKeepsItsOwnSixtySecondWindow() {
        assertOpens(BoostActivity.class, R.id.fab_boost);
        assertOpens(SmartActivity.class, R.id.battery_saving_btn);
        assertOpens(CoolingActivity.class, R.id.cool_btn);
        // 59 s after the click is still inside the 60 s window, so boost shows the completed
        // screen.
        moveBoostClickBack(59_000);
        assertOpens(CompletedActivity.class, R.id.fab_boost);
        // The click is now 60.5 s back, past the window, so boost opens again. Cool was clicked at
        // the same time but was not moved back, so it stays completed.
        moveBoostClickBack(1_500);
        assertOpens(BoostActivity.class, R.id.fab_boost);
        assertOpens(CompletedActivity.class, R.id.cool_btn);
        // The static flags are cleared so later tests in the same JVM do not start with these
        // tools marked done.
        HomeFragment.FLAG_BOOST = HomeFragment.FLAG_COOL = false;
    }
}
