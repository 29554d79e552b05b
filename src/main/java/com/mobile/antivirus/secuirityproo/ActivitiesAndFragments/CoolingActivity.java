/*
 * Displays HomeFragment.temp with a °C suffix. When the cool-down button is pressed, it runs
 * Utils.stopRunningApps and then writes the number of processes found into cooling_result.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.utils.Utils;

/**
 * CPU cooler: shows the battery temperature HomeFragment read, and stops the running background
 * apps.
 */
public class CoolingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooling);
        ((Toolbar) findViewById(R.id.cooling_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.cpu_temp)).setText(HomeFragment.temp + "°C");
        final TextView result = (TextView) findViewById(R.id.cooling_result);
        findViewById(R.id.cool_down_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View button) {
                // The button is never enabled again on this screen, so one press per visit starts
                // one stop run.
                button.setEnabled(false);
                result.setText("Cooling...");
                // The Runnable runs on the UI thread once the stop task finishes, so it may touch
                // the views.
                Utils.stopRunningApps(getApplicationContext(), new Runnable() {
                    @Override
                    public void run() {
                        // The count comes from the shared Utils.runningProcesses and counts
                        // processes, so a package with two processes counts twice.
                        result.setText("CPU cooled\nApps stopped: " + Utils.runningProcesses.size());
                    }
                });
            }
        });
    }
}
