/*
 * Measures and clears each installed app's cache folder under external storage. GetPackegeData
 * picks up the loading indicator on the UI thread and fills the parallel junkApps and junkSizes
 * lists in the background through loadPackageData. It then hides the indicator and builds the list
 * and Clean button with onPackageDataLoaded. Both lists are written only on the background thread
 * and read only after it ends. Clean deletes files on the UI thread and reports the size measured
 * by the scan, not a new measurement.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.Models.ListInstalledAppModel;
import com.mobile.antivirus.secuirityproo.R;
import com.mobile.antivirus.secuirityproo.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

/**
 * Junk cleaner: finds the files under each installed app's external cache folder, lists the apps
 * with junk and their sizes, and deletes them on Clean.
 */
public class CacheScanningActivity extends AppCompatActivity {
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Kept index-aligned with junkSizes: entry i here belongs with size i there, so add to both or
     * neither.
     */
    final ArrayList<ListInstalledAppModel> junkApps = new ArrayList<>();
    final ArrayList<Long> junkSizes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_scanning);
        Toolbar toolbar = (Toolbar) findViewById(R.id.cache_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new GetPackegeData(this).execute();
    }

    static File cacheDir(String packageName) {
        // Builds <external storage>/Android/data/<package>/cache, e.g.
        // .../Android/data/com.app/cache for com.app.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
    }

    static long sizeOf(File file) {
        // listFiles returns null for a plain file and for a folder that is missing or cannot be
        // listed, so those cases end the recursion.
        File[] children = file.listFiles();
        if (children == null) {
            // A missing path has length 0, which is how apps without a cache folder get size 0.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before delete is called on them, since a folder is only removed
            // once it is empty; the folder passed in as dir is itself kept.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Runs in the background: the bytes under each installed app's external cache folder.
     */
    static void loadPackageData(CacheScanningActivity activity) {
        ArrayList<ListInstalledAppModel> apps = new ArrayList<>();
        Utils.initListInstalledApps(activity, apps);
        for (ListInstalledAppModel app : apps) {
            // sizeOf sums file lengths through every subfolder, e.g. a 4096-byte file and a
            // 6144-byte file in a subfolder give 10240.
            long size = sizeOf(cacheDir(app.getPackageName()));
            // Only apps with at least one byte under their cache folder are listed.
            if (size > 0) {
                activity.junkApps.add(app);
                activity.junkSizes.add(size);
            }
        }
    }

    /**
     * Runs on the UI thread: lists the apps with junk, the total, and the Clean button.
     */
    static void onPackageDataLoaded(final CacheScanningActivity activity) {
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.junk_list);
        final TextView totalText = (TextView) activity.findViewById(R.id.junk_total);
        final Button cleanButton = (Button) activity.findViewById(R.id.clean_btn);
        long total = 0;
        for (int i = 0; i < activity.junkApps.size(); i++) {
            TextView row = new TextView(activity);
            row.setText(activity.junkApps.get(i).getLabel() + "  " + Formatter.formatShortFileSize(activity, activity.junkSizes.get(i)));
            list.addView(row);
            total += activity.junkSizes.get(i);
        }
        // With nothing found, the Clean button keeps its layout visibility and no listener is set.
        if (total == 0) {
            totalText.setText("No junk found");
            return;
        }
        // Copied into a final local so the click listener can report it.
        final long junkTotal = total;
        totalText.setText("Junk found: " + Formatter.formatShortFileSize(activity, total));
        cleanButton.setVisibility(View.VISIBLE);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ListInstalledAppModel app : activity.junkApps) {
                    deleteContents(cacheDir(app.getPackageName()));
                }
                cleanButton.setVisibility(View.GONE);
                totalText.setText("Junk cleaned: " + Formatter.formatShortFileSize(activity, junkTotal) + " freed");
            }
        });
    }

    /**
     * Loads the package data in the background and hides the loading indicator once done.
     */
    class GetPackegeData extends AsyncTask<Void, Void, Void> {
        final CacheScanningActivity activity;

        private GetPackegeData(CacheScanningActivity cacheScanningActivity) {
            super();
            this.activity = cacheScanningActivity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            CacheScanningActivity.loadPackageData(this.activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The completion callback runs while the indicator is still visible, even when the
            // screen itself is in the background.
            if (this.activity.loadingIndicator.getVisibility() == View.VISIBLE) {
                this.activity.loadingIndicator.setVisibility(View.GONE);
                // Since the indicator is hidden first, this branch, and so the list building, runs
                // at most once per task.
                CacheScanningActivity.onPackageDataLoaded(this.activity);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the indicator field is set before
            // onPostExecute reads it.
            this.activity.loadingIndicator = (AVLoadingIndicatorView) this.activity.findViewById(R.id.avi);
        }
    }
}
