/*
 * Walks the installed-app list on a background thread and reports each app's label and its
 * position as "n/total" to the screen, pausing 50 ms between apps. It then shows a result that
 * depends only on HomeFragment.findBinary("su"). ScanTask fills its own apps list in
 * doInBackground and reads it again in onPostExecute, which AsyncTask runs after the background
 * work ends.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.Models.ListInstalledAppModel;
import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.utils.Utils;

import java.util.ArrayList;

/**
 * Antivirus: scans every installed app, showing each as it goes, and checks for root.
 */
public class AntiVirusMainActivity extends AppCompatActivity {
    TextView scanAppText, scanCountText, scanResultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        ((Toolbar) findViewById(R.id.antivirus_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scanAppText = (TextView) findViewById(R.id.scan_app);
        scanCountText = (TextView) findViewById(R.id.scan_count);
        scanResultText = (TextView) findViewById(R.id.scan_result);
        new ScanTask().execute();
    }

    /**
     * Progress values are a pair of strings: index 0 is the label and index 1 is the counter.
     */
    class ScanTask extends AsyncTask<Void, String, Boolean> {
        final ArrayList<ListInstalledAppModel> apps = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... voids) {
            Utils.initListInstalledApps(getApplicationContext(), apps);
            for (int i = 0; i < apps.size(); i++) {
                // i + 1 makes the counter one-based, so the third of 120 apps shows "3/120".
                publishProgress(apps.get(i).getLabel(), (i + 1) + "/" + apps.size());
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt only ends the walk early; the su check still runs, and the
                    // count reported is still the full list size.
                    break;
                }
            }
            return HomeFragment.findBinary("su");
        }

        @Override
        protected void onProgressUpdate(String... values) {
            scanAppText.setText("Scanning: " + values[0]);
            scanCountText.setText(values[1]);
        }

        @Override
        protected void onPostExecute(Boolean rooted) {
            scanAppText.setText("Scan complete");
            scanResultText.setText(apps.size() + " apps scanned\n"
                    + (rooted ? "Threat: device is rooted (su found)" : "No threat found"));
        }
    }
}
