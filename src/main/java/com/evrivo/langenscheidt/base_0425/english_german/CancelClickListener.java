/*
 * Dialog button handler whose click only dismisses the dialog it was pressed in, while holding a
 * reference to the dialog helper given at construction.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final DialogUtils dialogUtils;

    CancelClickListener(DialogUtils dialogUtils) {
        this.dialogUtils = dialogUtils;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
