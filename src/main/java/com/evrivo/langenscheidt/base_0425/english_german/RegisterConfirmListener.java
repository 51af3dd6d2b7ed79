/*
 * Dialog button handler that submits the registration through WindowRegister, passing the dialog
 * helper, and dismisses the dialog only after submission returns.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class RegisterConfirmListener implements DialogInterface.OnClickListener {

    final DialogUtils dialogUtils;

    RegisterConfirmListener(DialogUtils dialogUtils) {
        this.dialogUtils = dialogUtils;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WindowRegister.submitRegistration(this.dialogUtils);
        dialog.dismiss();
    }
}
