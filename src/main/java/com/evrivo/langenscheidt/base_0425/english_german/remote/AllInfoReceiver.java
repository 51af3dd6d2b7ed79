/*
 * Gathers the replies that dictionary apps send to ManagerService's all-info request and
 * rebroadcasts them once every expected app has answered. Each reply's per-package bundles are
 * stored in the service's infoByPackage, and the reply then counts toward responseCount. When
 * responseCount reaches expectedCount, requested is cleared and a single RECEIVE_SERVICES intent
 * goes out, using the same names-plus-bundles layout as the replies.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class AllInfoReceiver extends BroadcastReceiver {

    final ManagerService service;

    AllInfoReceiver(ManagerService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.paragon.evrivo.action.RECEIVE_ALL_INFO")) {
            if (intent.getStringExtra("error") == null) {
                String[] packNames = intent.getStringArrayExtra("names");
                if (packNames != null && service.infoByPackage != null) {
                    for (String pack : packNames) {
                        if (pack == null) continue;
                        service.infoByPackage.put(pack, intent.getBundleExtra(pack));
                    }
                }
            }
            // An error reply still counts toward the total, so one failing app cannot hold up the
            // round. Replies that arrive after the round has closed (requested false) are dropped.
            if (!service.requested || service.infoByPackage == null) return;
            service.responseCount++;
            if (service.responseCount >= service.expectedCount) {
                service.requested = false;
                Intent intent2 = new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES");
                intent2.putExtra("names", (String[]) service.infoByPackage.keySet().toArray(
                        new String[service.infoByPackage.keySet().size()]));
                for (Object key : service.infoByPackage.keySet()) {
                    intent2.putExtra((String) key, (Bundle) service.infoByPackage.get(key));
                }
                service.sendBroadcast(intent2);
            }
        }
    }
}
