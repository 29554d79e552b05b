package com.mobile.antivirus.secuirityproo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        Wait.pauseFrames();
    }

    @Test
    public void startsOnHomeWithThreeTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Wait.run(100);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.fab_boost));
        System.out.println("currentTimeMillis=" + System.currentTimeMillis());
    }
}
