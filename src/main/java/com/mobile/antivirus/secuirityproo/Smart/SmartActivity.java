/*
 * Reads the current battery level once in onCreate. On a button press it runs
 * Utils.stopRunningApps and reports how many processes were in the shared list when the stop task
 * finished.
 */
package com.mobile.antivirus.secuirityproo.Smart;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.utils.Utils;

/**
 * Battery saver: shows the battery level, and stops the running background apps.
 */
public class SmartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart);
        ((Toolbar) findViewById(R.id.smart_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With a null receiver, registerReceiver registers nothing and just returns the last
        // sticky battery broadcast, or null if there is none.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            // The percentage is level * 100 / scale in integer maths, e.g. level 45 of scale 50
            // gives 90%, and 2 of 3 gives 66%.
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            ((TextView) findViewById(R.id.battery_level)).setText(level * 100 / scale + "%");
        }
        final TextView result = (TextView) findViewById(R.id.saver_result);
        findViewById(R.id.save_battery_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Disabled for the rest of the visit so a second press cannot start an overlapping
                // run.
                button.setEnabled(false);
                result.setText("Optimizing...");
                Utils.stopRunningApps(getApplicationContext(), new Runnable() {
                    @Override
                    public void run() {
                        result.setText("Battery optimized\nApps stopped: " + Utils.runningProcesses.size());
                    }
                });
            }
        });
    }
}
