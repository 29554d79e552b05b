/*
 * Shows six on/off settings. Each one is a row with a switch, backed by a boolean in the mainDb
 * preferences that defaults to true. onCreate copies each stored value into its switch and gives
 * each row a click handler. Each handler calls a toggle method that reads the stored value, writes
 * its negation, sets the switch to match and commits. The switches and mainDb are static, so the
 * static methods screenLock and smartCharge can be called from elsewhere. They need onCreate to
 * have assigned those fields first.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.mobile.antivirus.secuirityproo.Constant.Constant;
import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.ReceiversAndServices.ScreenOnOffService;
import com.mobile.antivirus.secuirityproo.utils.Adds;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Static, and assigned in onCreate; every toggle method, including the static ones, writes to
     * these switches.
     */
    public static SwitchCompat screen_lock_boost_switch, scan_memory_cache_switch,
            auto_clean_cache_switch, show_result_switch, smart_charge_switch, screen_lock_switch;

    RelativeLayout smartChargeDiv, showResultDiv,
            autoCleanCacheDiv, screenLockBoostDiv, scanCacheDiv, screenLockDiv;
    /**
     * Static handle on the Constant.MAIN_DB_PREFERENCE file, assigned in onCreate and read by
     * every toggle method.
     */
    public static SharedPreferences mainDb;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and toolbar navigation both call Adds.showInterstitialAd before closing.
        Adds.showInterstitialAd(getApplicationContext());
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preference);

        Toolbar toolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Settings");


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adds.showInterstitialAd(getApplicationContext());
                finish();
            }
        });

        mainDb = getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);

        screenLockBoostDiv = (RelativeLayout) findViewById(R.id.screenlock_boost_div);
        showResultDiv = (RelativeLayout) findViewById(R.id.show_result_div);
        scanCacheDiv = (RelativeLayout) findViewById(R.id.scan_cache_div);
        autoCleanCacheDiv = (RelativeLayout) findViewById(R.id.auto_clean_cache_div);
        screenLockDiv = (RelativeLayout) findViewById(R.id.screen_lock_Div);
        smartChargeDiv = (RelativeLayout) findViewById(R.id.smart_charge_div);


        screen_lock_boost_switch = (SwitchCompat) findViewById(R.id.screenlock_boost_Switch);
        show_result_switch = (SwitchCompat) findViewById(R.id.show_result_switch);
        scan_memory_cache_switch = (SwitchCompat) findViewById(R.id.scan_cache_Switch);
        auto_clean_cache_switch = (SwitchCompat) findViewById(R.id.auto_clean_cache_Switch);
        screen_lock_switch = (SwitchCompat) findViewById(R.id.screen_lock_switch);
        smart_charge_switch = (SwitchCompat) findViewById(R.id.smart_charge_switch);

        // A missing key reads as true, so on first launch all six switches show as on.
        if (mainDb.getBoolean(Constant.SCREEN_LOCK_BOOST, true)) {
            screen_lock_boost_switch.setChecked(true);
        } else {
            screen_lock_boost_switch.setChecked(false);
        }

        screenLockBoostDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLockBoost();
            }
        });

        if (mainDb.getBoolean(Constant.SHOW_RESULT_BOOST, true)) {
            show_result_switch.setChecked(true);
        } else {
            show_result_switch.setChecked(false);
        }
        showResultDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResult();
            }
        });
        if (mainDb.getBoolean(Constant.SCAN_MEMORY_CACHE, true)) {
            scan_memory_cache_switch.setChecked(true);
        } else {
            scan_memory_cache_switch.setChecked(false);
        }
        scanCacheDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanMemoryCache();
            }
        });

        if (mainDb.getBoolean(Constant.AUTO_CLEAN_CACHE, true)) {
            auto_clean_cache_switch.setChecked(true);
        } else {
            auto_clean_cache_switch.setChecked(false);
        }
        autoCleanCacheDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCleanCache();
            }
        });


        if (mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK, true)) {
            screen_lock_switch.setChecked(true);
        } else {
            screen_lock_switch.setChecked(false);
        }
        screenLockDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLock(getApplicationContext());
            }
        });


        if (mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE, true)) {
            smart_charge_switch.setChecked(true);
        } else {
            smart_charge_switch.setChecked(false);
        }
        smartChargeDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartCharge();
            }
        });



    }

    /**
     * The stored preference, not the switch, decides the new state. With the key absent, it reads
     * true, so the switch turns off and false is stored. The next click reads false, so the switch
     * turns on and true is stored.
     */
    public void screenLockBoost() {
        SharedPreferences.Editor editor;
        if (mainDb.getBoolean(Constant.SCREEN_LOCK_BOOST, true)) {
            screen_lock_boost_switch.setChecked(false);
            editor = mainDb.edit().putBoolean(Constant.SCREEN_LOCK_BOOST, false);
        } else {
            screen_lock_boost_switch.setChecked(true);
            editor = mainDb.edit().putBoolean(Constant.SCREEN_LOCK_BOOST, true);
        }
        // commit writes the new value before returning, so the next toggle reads it.
        editor.commit();
    }

    /**
     * Same toggle rule for Constant.SHOW_RESULT_BOOST and show_result_switch.
     */
    public void showResult() {
        SharedPreferences.Editor editor;
        if (mainDb.getBoolean(Constant.SHOW_RESULT_BOOST, true)) {
            show_result_switch.setChecked(false);
            editor = mainDb.edit().putBoolean(Constant.SHOW_RESULT_BOOST, false);
        } else {
            show_result_switch.setChecked(true);
            editor = mainDb.edit().putBoolean(Constant.SHOW_RESULT_BOOST, true);
        }
        editor.commit();
    }

    /**
     * Same toggle rule for Constant.SCAN_MEMORY_CACHE and scan_memory_cache_switch.
     */
    public void scanMemoryCache() {
        SharedPreferences.Editor editor;
        if (mainDb.getBoolean(Constant.SCAN_MEMORY_CACHE, true)) {
            scan_memory_cache_switch.setChecked(false);
            editor = mainDb.edit().putBoolean(Constant.SCAN_MEMORY_CACHE, false);
        } else {
            scan_memory_cache_switch.setChecked(true);
            editor = mainDb.edit().putBoolean(Constant.SCAN_MEMORY_CACHE, true);
        }
        editor.commit();
    }

    /**
     * Same toggle rule for Constant.AUTO_CLEAN_CACHE and auto_clean_cache_switch.
     */
    public void autoCleanCache() {
        SharedPreferences.Editor editor;
        if (mainDb.getBoolean(Constant.AUTO_CLEAN_CACHE, true)) {
            auto_clean_cache_switch.setChecked(false);
            editor = mainDb.edit().putBoolean(Constant.AUTO_CLEAN_CACHE, false);
        } else {
            auto_clean_cache_switch.setChecked(true);
            editor = mainDb.edit().putBoolean(Constant.AUTO_CLEAN_CACHE, true);
        }
        editor.commit();
    }

    /**
     * Toggles Constant.ENABLE_SCREEN_LOCK and also drives ScreenOnOffService through the given
     * context: turning the setting off stops the service, and turning it on starts it.
     */
    public static void screenLock(Context applicationContext) {
        SharedPreferences.Editor editor;
        if (mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK, true)) {
            screen_lock_switch.setChecked(false);
            Intent service_intent = new Intent(applicationContext, ScreenOnOffService.class);
            applicationContext.stopService(service_intent);
            editor = mainDb.edit().putBoolean(Constant.ENABLE_SCREEN_LOCK, false);
        } else {
            screen_lock_switch.setChecked(true);
            Intent service_intent = new Intent(applicationContext, ScreenOnOffService.class);
            applicationContext.startService(service_intent);
            editor = mainDb.edit().putBoolean(Constant.ENABLE_SCREEN_LOCK, true);
        }
        editor.commit();
    }

    /**
     * Toggles Constant.ENABLE_SMART_CHARGE and smart_charge_switch by the same rule, with no
     * service started or stopped.
     */
    public static void smartCharge() {
        SharedPreferences.Editor editor;
        if (mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE, true)) {
            smart_charge_switch.setChecked(false);
            editor = mainDb.edit().putBoolean(Constant.ENABLE_SMART_CHARGE, false);
        } else {
            smart_charge_switch.setChecked(true);
            editor = mainDb.edit().putBoolean(Constant.ENABLE_SMART_CHARGE, true);
        }
        editor.commit();
    }
}
