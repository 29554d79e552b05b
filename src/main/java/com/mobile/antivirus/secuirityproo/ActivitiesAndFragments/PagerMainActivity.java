/*
 * Hosts a three-tab TabLayout linked both ways to a ViewPager, whose pages come from an
 * AdapterPager built on the child fragment manager. A page-change listener moves the tab selection
 * when the user swipes, and the tab listener moves the pager when a tab is picked. Selecting or
 * deselecting a tab swaps its icon between two parallel arrays indexed by tab position. The static
 * MainActivity.FLAG_MAIN chooses the starting icons and is cleared here, and the pager is also
 * kept in a static field.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.antivirus.secuirityproo.Adapters.AdapterPager;
import com.mobile.antivirus.secuirityproo.R;

public class PagerMainActivity extends Fragment {
    public TabLayout tabLayout;
    /**
     * Static, and replaced each time onCreateView runs, so it holds the pager of the most recently
     * built view.
     */
    public static ViewPager viewPager;
    AdapterPager adapter;
    /**
     * Both icon arrays are indexed by tab position and hold three entries, matching the three tabs
     * added in onCreateView.
     */
    private int[] selectedTabIcons = {
            R.drawable.home,
            R.drawable.tools,
            R.drawable.about
    };

    private int[] unselectedTabIcons = {
            R.drawable.home_fill,
            R.drawable.tools_fill,
            R.drawable.about_fill
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pager, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.home));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.tools));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.about));

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // The tab count, 3 here, is passed to the adapter, so tabs must be added before this line.
        adapter = new AdapterPager(getChildFragmentManager(), tabLayout.getTabCount());
        adapter.getRegisteredFragment(viewPager.getCurrentItem());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(adapter);
        // This listener moves the selected tab when the user swipes between pages. The tab
        // listener set below moves the pager when a tab is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // When MainActivity.FLAG_MAIN is set, tab 0 gets the home icon and tabs 1 and 2 get icons
        // from unselectedTabIcons. The flag is then cleared, so this branch runs only for the first
        // view built after it is set.
        if (MainActivity.FLAG_MAIN) {
            for (int i = 1; i < selectedTabIcons.length; i++) {
                tabLayout.getTabAt(0).setIcon(R.drawable.home);
                tabLayout.getTabAt(i).setIcon(unselectedTabIcons[i]);
                MainActivity.FLAG_MAIN = false;
            }

        } else {
            // Without the flag, every tab takes the entry at its own position in selectedTabIcons.
            for (int i = 0; i < selectedTabIcons.length; i++) {
                tabLayout.getTabAt(i).setIcon(selectedTabIcons[i]);

            }
        }


        // Every tab gets the tab_icon custom view. getTabAt returns null for a position out of
        // range, which the check skips.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) tab.setCustomView(R.layout.tab_icon);
        }

        // On selection a tab takes its icon from selectedTabIcons, and on deselection from
        // unselectedTabIcons. The tab position indexes both arrays, so each needs one entry per
        // tab.
        tabLayout.setOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        tab.setIcon(selectedTabIcons[tab.getPosition()]);
                        // Moves the static pager to the page that matches the selected tab.
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        tab.setIcon(unselectedTabIcons[tab.getPosition()]);

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
