/*
 * Calls killBackgroundProcesses for the package of each process in the shared list, one call per
 * process. The callback runs on the UI thread: onBegin before the work, onProgress once per
 * process and onFinish at the end. With an empty list, onBegin is followed straight by onFinish.
 */
package com.mobile.antivirus.secuirityproo.ProcessManager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.mobile.antivirus.secuirityproo.callback.ICleanCallback;
import com.mobile.antivirus.secuirityproo.utils.Utils;

/**
 * Stops the background processes of every package in Utils.runningProcesses, telling the callback
 * on the UI thread before, after each one, and when done.
 */
public class SysRamCleanTask extends AsyncTask<Void, Void, Void> {
    private final ICleanCallback callback;
    private final ActivityManager activityManager;

    public SysRamCleanTask(ICleanCallback callback, Context context) {
        this.callback = callback;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    protected void onPreExecute() {
        callback.onBegin();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Reads the static list as it stands when the task runs, so a package with several
        // processes is stopped once per process.
        for (ProcessManager.Process process : Utils.runningProcesses) {
            activityManager.killBackgroundProcesses(process.getPackageName());
            publishProgress();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        callback.onProgress();
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onFinish();
    }
}
