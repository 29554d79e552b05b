/*
 * Robolectric tests of the tool screens: junk cleaning of app cache files on external storage, the
 * cooler and the battery saver, which show a reading and stop running apps, and the antivirus scan
 * of installed packages. Each test fakes device state, opens the screen and polls through
 * TestDevice until the result text appears.
 */
package com.mobile.antivirus.secuirityproo;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.AntiVirusMainActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.CacheScanningActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.CoolingActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.MainActivity;
import com.mobile.antivirus.secuirityproo.ProcessManager.ProcessManager;
import com.mobile.antivirus.secuirityproo.Smart.SmartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    @Before
    public void setUp() {
        TestDevice.pauseFrames();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static File junk(String packageName, String path, int bytes) throws Exception {
        // Files go under Android/data/<package>/cache/ on external storage. Parent directories are
        // created because a path may hold subfolders, such as img/.
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache/" + path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    @Test
    public void junkCleanerListsAndDeletesCacheFiles() throws Exception {
        TestDevice.installApps("com.example.one", "com.example.two");
        File one = junk("com.example.one", "a.bin", 1000);
        File two = junk("com.example.two", "img/b.bin", 3000);
        final CacheScanningActivity activity = Robolectric.setupActivity(CacheScanningActivity.class);
        // The scan runs off the main thread, so the test waits until the total is filled in.
        TestDevice.until(() -> text(activity, R.id.junk_total).length() > 0);
        LinearLayout list = activity.findViewById(R.id.junk_list);
        // One row for each of the two files.
        assertEquals(2, list.getChildCount());
        // The total is 1000 + 3000 = 4000 bytes, formatted with the same Formatter call the screen
        // uses.
        assertEquals("Junk found: " + Formatter.formatShortFileSize(activity, 4000), text(activity, R.id.junk_total));

        activity.findViewById(R.id.clean_btn).performClick();
        // No wait is needed: the files are already gone when performClick returns.
        assertFalse(one.exists() || two.exists());
        assertEquals("Junk cleaned: " + Formatter.formatShortFileSize(activity, 4000) + " freed", text(activity, R.id.junk_total));

        // A fresh scan after cleaning finds nothing and says so.
        final CacheScanningActivity again = Robolectric.setupActivity(CacheScanningActivity.class);
        TestDevice.until(() -> text(again, R.id.junk_total).length() > 0);
        assertEquals("No junk found", text(again, R.id.junk_total));
    }

    @Test
    public void junkScanReportsWhenFinishedInTheBackground() throws Exception {
        TestDevice.installApps("com.example.one");
        junk("com.example.one", "a.bin", 1000);
        // The paused executor holds the AsyncTask's background work until runAll, so the scan can
        // finish after the activity has stopped.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        CacheScanningActivity activity = Robolectric.buildActivity(CacheScanningActivity.class).setup().pause().stop().get();
        // Android hides a stopped activity's window; Robolectric leaves that to the test.
        activity.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        // runAll does the background scan. Moving the clock then delivers its result on the main
        // thread.
        loader.runAll();
        TestDevice.run(100);
        // The result still reaches the views although the activity is stopped: the view with id
        // avi is GONE and the total is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.avi).getVisibility());
        assertEquals("Junk found: " + Formatter.formatShortFileSize(activity, 1000), text(activity, R.id.junk_total));
    }

    private static void stopApps(final Activity activity, int button, final int result, String done) throws Exception {
        // The count is read before the click so it matches the number the screen reports as
        // stopped.
        int found = ProcessManager.getRunningApps().size();
        activity.findViewById(button).performClick();
        // The wait ends once the result mentions "stopped". The full text is then the tool's done
        // message plus the count.
        TestDevice.until(() -> text(activity, result).contains("stopped"));
        assertEquals(done + "\nApps stopped: " + found, text(activity, result));
    }

    @Test
    public void coolerShowsTheTemperatureAndStopsApps() throws Exception {
        // The temperature is in tenths: 412 is shown as "41.2°C".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 412));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestDevice.run(100);
        main.findViewById(R.id.cool_btn).performClick();
        // CoolingActivity is built from the intent the home screen's cool button started, as the
        // app would open it.
        CoolingActivity activity = Robolectric.buildActivity(CoolingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("41.2°C", text(activity, R.id.cpu_temp));
        stopApps(activity, R.id.cool_down_btn, R.id.cooling_result, "CPU cooled");
    }

    @Test
    public void batterySaverShowsTheLevelAndStopsApps() throws Exception {
        // Level 30 of scale 50 gives 60 percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
        SmartActivity activity = Robolectric.setupActivity(SmartActivity.class);
        assertEquals("60%", text(activity, R.id.battery_level));
        stopApps(activity, R.id.save_battery_btn, R.id.saver_result, "Battery optimized");
    }

    @Test
    public void antivirusScansEveryAppAndFindsNoThreat() throws Exception {
        TestDevice.installApps("com.example.one", "com.example.two");
        final AntiVirusMainActivity activity = Robolectric.setupActivity(AntiVirusMainActivity.class);
        TestDevice.until(() -> text(activity, R.id.scan_result).length() > 0);
        // Three apps are scanned, the two installed plus the app under test, so the counter ends
        // at 3/3.
        assertEquals("3 apps scanned\nNo threat found", text(activity, R.id.scan_result));
        assertEquals("3/3", text(activity, R.id.scan_count));
    }
}
