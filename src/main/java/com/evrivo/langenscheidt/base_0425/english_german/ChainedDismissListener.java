/*
 * Wraps another dialog button handler: a click first runs the wrapped handler, if one was given,
 * and then always dismisses the dialog, so a null handler yields a plain close button.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class ChainedDismissListener implements DialogInterface.OnClickListener {

    final DialogInterface.OnClickListener chainedHandler;

    ChainedDismissListener(DialogInterface.OnClickListener chainedHandler) {
        this.chainedHandler = chainedHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.chainedHandler != null) {
            this.chainedHandler.onClick(dialog, which);
        }
        dialog.dismiss();
    }
}
