/*
 * Static helpers shared by the boost, cooling, battery and screen-off paths. runningProcesses is
 * the shared state: stopRunningApps fills it, SysRamCleanTask reads it, and callers read its size
 * afterwards as the count. The RAM getters ask ActivityManager for fresh MemoryInfo on every call,
 * and initListInstalledApps appends one model per installed package.
 */
package com.mobile.antivirus.secuirityproo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.Formatter;

import com.mobile.antivirus.secuirityproo.Models.ListInstalledAppModel;
import com.mobile.antivirus.secuirityproo.ProcessManager.ProcessManager;
import com.mobile.antivirus.secuirityproo.ProcessManager.SysRamCleanTask;
import com.mobile.antivirus.secuirityproo.callback.ICleanCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * RAM figures, the running processes to stop, and the installed apps.
 */
public class Utils {
    /**
     * The running processes found last; SysRamCleanTask stops their packages.
     */
    public static List<ProcessManager.Process> runningProcesses = new ArrayList<>();

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long RAM_Capacity(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long free_RAM(Context context) {
        return memoryInfo(context).availMem;
    }

    public static long ramUsagePercentage(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        // Gives the used share of RAM in whole percent, e.g. 4,000,000,000 total and 1,000,000,000
        // free give 75; a zero total returns 0 rather than being divided by.
        return info.totalMem == 0 ? 0 : (info.totalMem - info.availMem) * 100 / info.totalMem;
    }

    /**
     * True where the running processes are read the KitKat way, through ActivityManager.
     */
    public static boolean isBeforeLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static void kitkat_runningprocess(Context context) {
        List<ProcessManager.Process> processes = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> running =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                // Only a process named exactly like this package is left out; this app's processes
                // with a ":" suffix stay in.
                if (!info.processName.equals(context.getPackageName())) {
                    processes.add(new ProcessManager.Process(info.processName, info.pid));
                }
            }
        }
        // A new list replaces the old one instead of the old one being cleared, so a task already
        // iterating the previous list is not disturbed.
        runningProcesses = processes;
    }

    /**
     * Finds the running apps as BoostActivity.Execute does, then stops them with SysRamCleanTask;
     * onDone runs on the UI thread after, when runningProcesses holds how many were stopped.
     */
    public static void stopRunningApps(final Context context, final Runnable onDone) {
        // Only onFinish does anything; begin and progress events are ignored.
        final ICleanCallback callback = new ICleanCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress() {
            }

            @Override
            public void onFinish() {
                onDone.run();
            }
        };
        if (isBeforeLollipop()) {
            // Before Lollipop the list is built on the calling thread, and the stop task starts at
            // once.
            kitkat_runningprocess(context);
            new SysRamCleanTask(callback, context).execute();
            return;
        }
        new AsyncTask<Void, Void, List<ProcessManager.Process>>() {
            @Override
            protected List<ProcessManager.Process> doInBackground(Void... voids) {
                // On Lollipop and later, /proc is read off the UI thread, and the list is only
                // published in onPostExecute, before the stop task that reads it is started.
                return ProcessManager.getRunningApps();
            }

            @Override
            protected void onPostExecute(List<ProcessManager.Process> processes) {
                runningProcesses = processes;
                new SysRamCleanTask(callback, context).execute();
            }
        }.execute();
    }

    public static String formatShortFileSize(Context context, long size) {
        return Formatter.formatShortFileSize(context, size);
    }

    public static void initListInstalledApps(Context context, ArrayList<ListInstalledAppModel> apps) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 and no filtering mean system apps are included. The label and icon are loaded
        // for every package up front, and the given list is appended to, never cleared.
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            apps.add(new ListInstalledAppModel(info.loadLabel(packageManager).toString(),
                    info.packageName, info.loadIcon(packageManager)));
        }
    }
}
