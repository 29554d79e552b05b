/*
 * Builds the home screen: it inflates the layout, wires the tool buttons to onClick, and animates
 * the scan image and the boost button. A receiver registered in onCreateView keeps the latest
 * battery temperature in the static temp field. onClick gives four of the tools a 60-second
 * cooldown, stored as millisecond timestamps in the "duration" preferences. A tool opens its own
 * activity once per window. A repeat click inside the window sets that tool's static FLAG_* field
 * and opens CompletedActivity instead. onClick reads preferences, so onCreateView must run before
 * any click.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.Smart.SmartActivity;

import java.io.File;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Latest battery temperature in degrees Celsius, written by the receiver from onCreateView; it
     * stays 0 until that receiver first runs.
     */
    public static float temp;

    BroadcastReceiver broadcastReceiver;

    IntentFilter intentFilter;

    @SuppressLint("StaticFieldLeak")
    LinearLayout batterySavingButton, junkButton;
    @SuppressLint("StaticFieldLeak")
    LinearLayout coolButton;
    AppCompatImageView scanGif;
    LinearLayout antivirusButton;
    /**
     * onClick sets the matching flag to true just before it opens CompletedActivity for a repeat
     * click inside the cooldown. This class never sets any of these flags back to false.
     */
    public static boolean FLAG_CACHE = false;
    public static boolean FLAG_BOOST = false;
    public static boolean FLAG_COOL = false;
    public static boolean FLAG_Battery = false;
    SharedPreferences preferences;
    @SuppressLint("StaticFieldLeak")
    FloatingActionButton boostButton;
    private FragmentActivity fragmentActivity = new FragmentActivity();


    /**
     * Checks each directory in places in turn and returns true at the first one where a file named
     * binaryName exists, or false if none has it. An empty name tests the directories themselves.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * True when a file named "su" exists in one of the directories that findBinary checks.
     */
    private static boolean isRooted() {
        return findBinary("su");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces the instance created at field initialisation with the host activity.
        fragmentActivity = (FragmentActivity) activity;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Runs each time a child fragment attaches, using this fragment's context.
        MultiDex.install(getContext());
    }

    @Override
    public void onClick(View v) {
        // Each known view id assigns intent, and unknown ids return early, so intent is never null
        // when the method reaches startActivity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.fab_boost: {
                // Cooldown example: the stored time defaults to 0, so the first click always
                // passes. If the last run was at T, a click at T+60000 fails the strict < and
                // opens CompletedActivity, while a click at T+60001 passes. Only the passing
                // branch stores a new time, so repeat clicks inside the window do not extend it.
                long PREV_TIME = preferences.getLong("click_time_boost", 0);
                long CURRENT_TIME = System.currentTimeMillis();
                if (PREV_TIME + 60000 < CURRENT_TIME) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("click_time_boost", CURRENT_TIME);
                    // commit writes the preference before the activity starts, so the next click
                    // reads the new time.
                    editor.commit();
                    intent = new Intent(getContext(), BoostActivity.class);
                } else {
                    FLAG_BOOST = true;
                    intent = new Intent(getContext(), CompletedActivity.class);
                }
            }
            break;
            case R.id.battery_saving_btn: {
                // Keeps its own "click_time_battery" key, so its window is independent of the
                // boost button's.
                long PREV_TIME = preferences.getLong("click_time_battery", 0);
                long CURRENT_TIME = System.currentTimeMillis();
                if (PREV_TIME + 60000 < CURRENT_TIME) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("click_time_battery", CURRENT_TIME);
                    editor.commit();
                    intent = new Intent(getContext(), SmartActivity.class);
                } else {
                    FLAG_Battery = true;
                    intent = new Intent(getContext(), CompletedActivity.class);
                }
            }
            break;
            case R.id.junk_btn: {
                // Same 60-second rule as the boost button, kept under its own "click_time_cache"
                // key.
                long PREV_TIME = preferences.getLong("click_time_cache", 0);
                long CURRENT_TIME = System.currentTimeMillis();
                if (PREV_TIME + 60000 < CURRENT_TIME) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("click_time_cache", CURRENT_TIME);
                    editor.commit();
                    intent = new Intent(getContext(), CacheScanningActivity.class);
                } else {
                    FLAG_CACHE = true;
                    intent = new Intent(getContext(), CompletedActivity.class);
                }
            }
            break;
            case R.id.cool_btn: {
                // Same rule again under "click_time_cool"; a repeat click opens CompletedActivity
                // with FLAG_COOL set.
                long PREV_TIME = preferences.getLong("click_time_cool", 0);
                long CURRENT_TIME = System.currentTimeMillis();
                if (PREV_TIME + 60000 < CURRENT_TIME) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("click_time_cool", CURRENT_TIME);
                    editor.commit();
                    intent = new Intent(getContext(), CoolingActivity.class);
                } else {
                    FLAG_COOL = true;
                    intent = new Intent(getContext(), CompletedActivity.class);
                }
            }
            break;
            // The antivirus row and the scan image both open AntiVirusMainActivity at once, with
            // no cooldown.
            case R.id.antivirus_btn: {

                intent = new Intent(getContext(), AntiVirusMainActivity.class);
            }
            break;
            case R.id.scan_main_gif: {
                intent = new Intent(getContext(), AntiVirusMainActivity.class);
            }
            break;
            default:
                return;
        }
        getContext().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius.
                temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            }
        };
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state soon after registering and then each later change.
        getContext().registerReceiver(broadcastReceiver, intentFilter);

        // Holds the four click_time_* timestamps that onClick compares against the clock.
        preferences = getContext().getSharedPreferences("duration", Context.MODE_PRIVATE);
        boostButton = (FloatingActionButton) view.findViewById(R.id.fab_boost);
        junkButton = (LinearLayout) view.findViewById(R.id.junk_btn);
        coolButton = (LinearLayout) view.findViewById(R.id.cool_btn);
        batterySavingButton = (LinearLayout) view.findViewById(R.id.battery_saving_btn);
        antivirusButton = (LinearLayout) view.findViewById(R.id.antivirus_btn);

        final Animation rotate, pulse;
        pulse = AnimationUtils.loadAnimation(getContext(), R.anim.main_pulse);
        rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_clockwise);

        // The try only catches InflateException. scanGif is assigned inside it and still used when
        // the listeners are set below.
        try {
            scanGif = (AppCompatImageView) view.findViewById(R.id.scan_main_gif);
            scanGif.startAnimation(rotate);
            //start pulse animation after rotate animation completed

            rotate.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    scanGif.startAnimation(pulse);
                    pulse.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            scanGif.startAnimation(rotate);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }

                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (InflateException e) {
            // ignored
        }

        boostButton.setOnClickListener(this);
        junkButton.setOnClickListener(this);
        coolButton.setOnClickListener(this);
        batterySavingButton.setOnClickListener(this);
        antivirusButton.setOnClickListener(this);
        scanGif.setOnClickListener(this);


        // The bottom-to-top entry animation runs on the boost button each time this view is built.
        final Animation animationBottom = AnimationUtils
                .loadAnimation(getContext(), R.anim.bottomtop);
        boostButton.startAnimation(animationBottom);


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
