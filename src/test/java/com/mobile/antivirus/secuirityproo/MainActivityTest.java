/*
 * Tests MainActivity's three tabs: the starting page, the tab icons that change with selection,
 * the service started at launch, and the buttons on the tools and about pages that open other
 * screens.
 */
package com.mobile.antivirus.secuirityproo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.MainActivity;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.PrivacyPolicy;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.SettingsActivity;
import com.mobile.antivirus.secuirityproo.ReceiversAndServices.ScreenOnOffService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    TabLayout tabs;
    ViewPager pager;

    @Before
    public void setUp() {
        TestDevice.pauseFrames();
        activity = Robolectric.setupActivity(MainActivity.class);
        TestDevice.run(100);
        tabs = activity.findViewById(R.id.tab_layout);
        pager = activity.findViewById(R.id.pager);
    }

    private int icon(int tab) {
        // Each tab has a custom view whose android.R.id.icon image is read. The shadow reports
        // which drawable resource the image was made from.
        ImageView icon = tabs.getTabAt(tab).getCustomView().findViewById(android.R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private void select(int tab) {
        tabs.getTabAt(tab).select();
        // Half a second of clock lets the pager finish its page change before the test looks at
        // views.
        TestDevice.run(500);
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.fab_boost));
        // The selected tab shows the plain drawable and unselected tabs show the _fill variant;
        // after switching to tab 1 the two swap.
        assertEquals(R.drawable.home, icon(0));
        assertEquals(R.drawable.tools_fill, icon(1));
        // Launching the main screen also starts ScreenOnOffService.
        assertEquals(ScreenOnOffService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        select(1);
        assertEquals(1, pager.getCurrentItem());
        // isShown is true only if the button and all its parents are visible, so it proves the
        // tools page is on screen, not just inflated.
        assertTrue(activity.findViewById(R.id.app_manager_btn).isShown());
        assertEquals(R.drawable.tools, icon(1));
        assertEquals(R.drawable.home_fill, icon(0));
    }

    private String clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void toolsAndAboutPagesOpenTheirScreens() {
        select(1);
        assertEquals(AppTaskActivity.class.getName(), clickAndGetStarted(R.id.app_manager_btn));
        assertEquals(SettingsActivity.class.getName(), clickAndGetStarted(R.id.settings_btn));

        select(2);
        View about = activity.findViewById(R.id.about_version);
        assertEquals("Security Pro 1.0", ((TextView) about).getText().toString());
        assertEquals(PrivacyPolicy.class.getName(), clickAndGetStarted(R.id.privacy_btn));
    }
}
