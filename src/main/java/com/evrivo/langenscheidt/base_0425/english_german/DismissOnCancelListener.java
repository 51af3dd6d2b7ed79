/*
 * Sends a cancelled dialog through Mobile.closeDialog, which is the same close path
 * AcceptLoadListener uses after a click.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;

    DismissOnCancelListener(Activity activity) {
        this.activity = activity;
    }

	@Override
	public final void onCancel(DialogInterface dialoginterface) {
        Mobile.closeDialog(dialoginterface);
    }
}
