/*
 * Checks that AppTaskActivity lists every installed package and that tapping a row opens that
 * app's system details page.
 */
package com.mobile.antivirus.secuirityproo;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;

import com.mobile.antivirus.secuirityproo.Models.ListInstalledAppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTaskActivityTest {
    @Test
    public void listsInstalledAppsAndOpensAppInfo() {
        TestDevice.installApps("com.example.notes", "com.example.camera");
        AppTaskActivity activity = Robolectric.setupActivity(AppTaskActivity.class);
        ListView list = activity.findViewById(R.id.app_list);
        // There are three rows: the two installed packages plus the app under test.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data URI is "package:" followed by the name of the clicked row's model, so a click
        // opens that app's details, not another app's.
        assertEquals("package:" + ((ListInstalledAppModel) list.getAdapter().getItem(1)).getPackageName(), intent.getDataString());
    }
}
