package com.brivomex.power.booster.cleanram.antivirus.memory.master.cooler.junkcleaner.trojan.ActivitiesAndFragments;

import android.os.AsyncTask;

import com.mobile.antivirus.secuirityproo.R;
import com.wang.avi.AVLoadingIndicatorView;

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
        // The completion callback runs only while the indicator is still shown; otherwise nothing
        // happens.
        if (this.activity.loadingIndicator.isShown()) {
            // 8 is View.GONE.
            this.activity.loadingIndicator.setVisibility(8);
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
