/*
 * Shows a message for the first set flag among FLAG_BOOST, FLAG_CACHE, FLAG_COOL and FLAG_Battery,
 * checked in that order, and clears just that flag so the next visit checks afresh.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.R;

/**
 * Tells that the tool whose HomeFragment flag is set has already run, then clears that flag.
 */
public class CompletedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        Toolbar toolbar = (Toolbar) findViewById(R.id.completed_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView message = (TextView) findViewById(R.id.completed_message);
        // The checks are exclusive: if two flags are set, only the first is reported and cleared,
        // and the other stays set for a later visit. With none set, completed_message keeps its
        // layout text.
        if (HomeFragment.FLAG_BOOST) {
            message.setText("Phone already boosted");
            HomeFragment.FLAG_BOOST = false;
        } else if (HomeFragment.FLAG_CACHE) {
            message.setText("Junk already cleaned");
            HomeFragment.FLAG_CACHE = false;
        } else if (HomeFragment.FLAG_COOL) {
            message.setText("CPU already cooled");
            HomeFragment.FLAG_COOL = false;
        } else if (HomeFragment.FLAG_Battery) {
            message.setText("Battery already optimized");
            HomeFragment.FLAG_Battery = false;
        }
    }
}
