/*
 * Stops this ordered broadcast from reaching lower-priority receivers and announces this package
 * as the manager by sending RECEIVE_MANAGER with its package name.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IncommingBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!getAbortBroadcast()) {
            abortBroadcast();
            context.sendBroadcast(new Intent("com.paragon.evrivo.action.RECEIVE_MANAGER")
                    .putExtra("manager", "com.evrivo.langenscheidt.base_0425.english_german"));
        }
    }
}
