/*
 * Dismisses the dialog that asks about loading over a mobile connection; shared by its accept and
 * cancel listeners.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

/**
 * Closes the "load accepted" question, whether accepted (AcceptLoadListener) or cancelled
 * (DismissOnCancelListener).
 */
final class Mobile {

    private Mobile() {
    }

    static void closeDialog(DialogInterface dialoginterface) {
        dialoginterface.dismiss();
    }
}
