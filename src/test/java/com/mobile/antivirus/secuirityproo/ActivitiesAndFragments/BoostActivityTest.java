/*
 * Robolectric tests of BoostActivity. Each test pauses frames, fakes installed apps and memory
 * through TestDevice, presses the boost button and polls until the screen shows its result. The
 * first test checks the freed-memory text, the cards, the icons and the app-manager link. The
 * second checks that the activity's private worker thread ends once the activity is destroyed.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.AppTaskActivity;
import com.mobile.antivirus.secuirityproo.ProcessManager.ProcessManager;
import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {
    /**
     * MB is a long, so 4096 * MB is computed in long arithmetic; as an int the product of
     * 4294967296 would overflow.
     */
    private static final long MB = 1024 * 1024;

    @Test
    public void boostCleansAndShowsTheResult() throws Exception {
        TestDevice.pauseFrames();
        TestDevice.installApps("a.one", "a.two", "a.three", "a.four", "a.five", "a.six", "a.seven", "a.eight");
        // With 4096 MB total and 1024 MB free, 3072 of 4096 is in use, which is 75 percent, the
        // value the next line waits for.
        TestDevice.setMemory(4096 * MB, 1024 * MB);
        final BoostActivity activity = Robolectric.setupActivity(BoostActivity.class);
        final TextView percentage = activity.findViewById(R.id.bateryPercentage);
        TestDevice.until(() -> percentage.getText().toString().equals("75"));
        assertEquals(View.GONE, activity.findViewById(R.id.smart_charge_card).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.screen_lock_card).getVisibility());
        // The count is read before the boost runs so it matches the number the activity reports as
        // killed.
        int found = ProcessManager.getRunningApps().size();

        activity.findViewById(R.id.boost_btn).performClick();
        // The free memory is raised only after the activity has read totalRam. The before and
        // after readings then differ by 1536 - 1024 = 512 MB, the amount in the expected text.
        TestDevice.until(() -> activity.totalRam != 0);
        TestDevice.setMemory(4096 * MB, 1536 * MB);
        final TextView result = activity.findViewById(R.id.total_killed_process);
        TestDevice.until(() -> result.getText().length() > 0);

        // The expected text uses the same Formatter call as the screen so the size string matches
        // the test locale, for example "512 MB".
        String expected = "RAM FREE" + Formatter.formatShortFileSize(activity, 512 * MB) + "\nApps Killed:" + found;
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertEquals(expected, result.getText().toString());
        assertEquals("Your phone has been boosted", ((TextView) activity.findViewById(R.id.status_txt)).getText().toString());
        // Nine apps (eight and this one): the second batch starts at the ninth icon.
        assertSame(activity.installedApps.get(8).getIcon(), ((ImageView) activity.findViewById(R.id.img_top_center)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manage_app_card).getVisibility());
        activity.findViewById(R.id.manage_app_btn).performClick();
        assertEquals(AppTaskActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boostWithFewerThanEightAppsFinishesAndStopsWhenLeft() throws Exception {
        TestDevice.pauseFrames();
        // A controller is kept, not just the activity, so the test can later drive pause, stop and
        // destroy.
        ActivityController<BoostActivity> controller = Robolectric.buildActivity(BoostActivity.class).setup();
        BoostActivity activity = controller.get();
        activity.findViewById(R.id.boost_btn).performClick();
        final TextView status = activity.findViewById(R.id.status_txt);
        TestDevice.until(() -> status.getText().toString().equals("Your phone has been boosted"));

        // The thread sits in a private field, so reflection reads it. Its name must stay "thread"
        // or this lookup throws NoSuchFieldException.
        Field field = BoostActivity.class.getDeclaredField("thread");
        field.setAccessible(true);
        Thread lines = (Thread) field.get(activity);
        controller.pause().stop().destroy();
        // The test waits at most three seconds, then requires that the thread has ended after
        // destroy.
        lines.join(3000);
        assertFalse(lines.isAlive());
    }
}
