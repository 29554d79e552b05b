/*
 * Supplies the main pager's fragments by position. It records each fragment the pager instantiates
 * in a SparseArray and drops it when the pager destroys it, so callers can reach a live page
 * through getRegisteredFragment.
 */
package com.mobile.antivirus.secuirityproo.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.AboutFragment;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.HomeFragment;
import com.mobile.antivirus.secuirityproo.ActivitiesAndFragments.ToolsFragment;

/**
 * The main pager's pages: home, tools and about. Keeps the fragments it has instantiated.
 */
public class AdapterPager extends FragmentStatePagerAdapter {
    private final int tabCount;
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public AdapterPager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 is tools and 2 is about; 0 and any other position get a new HomeFragment.
        switch (position) {
            case 1:
                return new ToolsFragment();
            case 2:
                return new AboutFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        // The page count comes from the constructor; with a tabCount above 3, the extra pages are
        // also home pages.
        return tabCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state rather than a new one
        // from getItem, so the map records whatever it returns.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        // Null for a position that is not currently instantiated.
        return registeredFragments.get(position);
    }
}
