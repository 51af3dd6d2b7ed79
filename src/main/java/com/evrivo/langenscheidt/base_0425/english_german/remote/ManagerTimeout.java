/*
 * Posted as a Runnable, it ends a pending ManagerService request by feeding AllInfoReceiver an
 * intent with a "timeout" error. That makes the receiver finish the request with what has arrived.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import android.content.Intent;

/**
 * Ends a request that some apps left unanswered: the missing answers count as errors, so the
 * info collected so far goes out and the next start request is served.
 */
final class ManagerTimeout implements Runnable {

    final ManagerService service;

    ManagerTimeout(ManagerService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Once the request has been answered in full, the timeout does nothing.
        if (!service.requested) return;
        // The count is set one short of expectedCount, so the timeout intent handled next is taken
        // as the last answer.
        service.responseCount = service.expectedCount - 1;
        new AllInfoReceiver(service).onReceive(service,
                new Intent("com.paragon.evrivo.action.RECEIVE_ALL_INFO").putExtra("error", "timeout"));
    }
}
