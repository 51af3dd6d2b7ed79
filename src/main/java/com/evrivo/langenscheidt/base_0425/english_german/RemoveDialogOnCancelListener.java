/*
 * Removes managed dialog 2 on cancel, so Start builds it afresh the next time it is shown instead
 * of reusing the old one.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class RemoveDialogOnCancelListener implements android.content.DialogInterface.OnCancelListener {
    final Start start;

    RemoveDialogOnCancelListener(Start start) {
        this.start = start;
    }

	@Override
	public final void onCancel(DialogInterface dialoginterface) {
        start.removeDialog(2);
    }
}
