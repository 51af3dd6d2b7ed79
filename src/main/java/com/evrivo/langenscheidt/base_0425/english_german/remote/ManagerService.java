/*
 * Collects dictionary info from every installed app that offers the shared MAIN activity action.
 * onStart sends each app a GET_ALL_INFO service start, and AllInfoReceiver merges the replies.
 * requested, infoByPackage, expectedCount and responseCount are shared with that receiver and with
 * the timeout runnable. requested blocks a new round until the current one ends.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerService extends Service {

    private BroadcastReceiver receiver;
    boolean requested = false;
    /**
     * Maps package name to reply Bundle. A fresh map is made each round, so earlier results never
     * carry over.
     */
    HashMap infoByPackage;
    int expectedCount;
    int responseCount;
    private final Handler handler = new Handler();
    private final Runnable timeout = new ManagerTimeout(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        receiver = new AllInfoReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.paragon.evrivo.action.RECEIVE_ALL_INFO");
        filter.addCategory("com.evrivo.langenscheidt.base_0425.english_german");
        // Only RECEIVE_ALL_INFO broadcasts carrying this package's category reach the receiver. It
        // is exported so that other apps' replies can be delivered.
        registerReceiver(receiver, filter, RECEIVER_EXPORTED);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) unregisterReceiver(receiver);
        handler.removeCallbacks(timeout);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A start that arrives while a round is open is ignored. The flag is cleared once every
        // reply has been counted.
        if (requested) return;
        requested = true;
        List<ResolveInfo> services = getPackageManager().queryIntentActivities(new Intent(
                "com.paragon.all_evrivo.action.MAIN"), 0);
        ArrayList<String> packages = new ArrayList<String>();
        for (ResolveInfo service : services) {
            packages.add(service.activityInfo.packageName);
        }
        expectedCount = packages.size();
        responseCount = 0;
        infoByPackage = new HashMap();
        for (String packageName : packages) {
            // Each request action is the target package plus ".GET_ALL_INFO", the same scheme
            // EvrivoService accepts.
            startService(new Intent(packageName + ".GET_ALL_INFO").setPackage(packageName));
        }
        // Apps that have not answered within five seconds are left out; with none found, the empty
        // list goes out at once.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, expectedCount == 0 ? 0 : 5000);
    }
}
