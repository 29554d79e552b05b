/*
 * Registers a receiver for screen-off broadcasts for as long as the service lives. On each
 * broadcast it stops the running background apps through Utils.stopRunningApps and may show a
 * toast with the process count. Both options are read from preferences when the broadcast arrives,
 * so changes take effect without restarting the service.
 */
package com.mobile.antivirus.secuirityproo.ReceiversAndServices;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.Toast;

import com.mobile.antivirus.secuirityproo.Constant.Constant;
import com.mobile.antivirus.secuirityproo.utils.Utils;

/**
 * While running, boosts when the screen turns off (if SCREEN_LOCK_BOOST is on), and shows the
 * result (if SHOW_RESULT_BOOST is on).
 */
public class ScreenOnOffService extends Service {
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final SharedPreferences mainDb = getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
            if (!mainDb.getBoolean(Constant.SCREEN_LOCK_BOOST, true)) {
                return;
            }
            Utils.stopRunningApps(getApplicationContext(), new Runnable() {
                @Override
                public void run() {
                    if (mainDb.getBoolean(Constant.SHOW_RESULT_BOOST, true)) {
                        Toast.makeText(getApplicationContext(), "Boosted\nApps Killed:" + Utils.runningProcesses.size(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-off broadcasts are delivered only to receivers registered at run time, so this
        // registration cannot move to the manifest; it is paired with the unregister in onDestroy.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read, so the null intent passed on a restart is not used.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
