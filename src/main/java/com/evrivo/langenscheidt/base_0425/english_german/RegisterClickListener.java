/*
 * Dialog button handler that starts registration through WindowRegister and dismisses the dialog
 * only after that call returns.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class RegisterClickListener implements DialogInterface.OnClickListener {

    final DialogUtils dialogUtils;

    RegisterClickListener(DialogUtils dialogUtils) {
        this.dialogUtils = dialogUtils;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WindowRegister.startRegistration();
        dialog.dismiss();
    }
}
