/*
 * Sets FLAG_MAIN, shows the layout holding the pager fragment, and starts ScreenOnOffService
 * unless the screen-lock option has been saved as false.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mobile.antivirus.secuirityproo.Constant.Constant;
import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.ReceiversAndServices.ScreenOnOffService;

/**
 * The launcher: holds the three-tab PagerMainActivity fragment, and starts the screen-lock
 * service while that option is on.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Read and cleared by PagerMainActivity when it builds its first view.
     */
    public static boolean FLAG_MAIN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so it is already true when the layout's fragment is created.
        FLAG_MAIN = true;
        setContentView(R.layout.activity_main);
        if (getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE)
                .getBoolean(Constant.ENABLE_SCREEN_LOCK, true)) {
            // Runs on every creation; while the service is already running, a repeated start
            // reaches onStartCommand only, so its receiver is not registered twice.
            startService(new Intent(this, ScreenOnOffService.class));
        }
    }
}
