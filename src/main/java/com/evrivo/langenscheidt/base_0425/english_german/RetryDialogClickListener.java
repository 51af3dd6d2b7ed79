/*
 * Dialog button handler that dismisses the current dialog first and only then asks the dialog
 * helper to show the registration dialog, so the two are never open together.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class RetryDialogClickListener implements DialogInterface.OnClickListener {

    final DialogUtils dialogUtils;

    RetryDialogClickListener(DialogUtils dialogUtils) {
        this.dialogUtils = dialogUtils;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.dialogUtils.showRegisterDialog();
    }
}
