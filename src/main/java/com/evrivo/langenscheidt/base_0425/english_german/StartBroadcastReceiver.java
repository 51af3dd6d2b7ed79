/*
 * Passes each received intent to Start.onBroadcast, together with two flags fixed when the
 * receiver is created. The context argument is not used.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StartBroadcastReceiver extends BroadcastReceiver {
	final Start start;
	final boolean showUpdate;
	final boolean forceReload;

	StartBroadcastReceiver(Start start, boolean showUpdate, boolean forceReload) {
		this.start = start;
		this.showUpdate = showUpdate;
		this.forceReload = forceReload;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Start.onBroadcast(start, intent, showUpdate, forceReload);
	}
}
