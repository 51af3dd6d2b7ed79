/*
 * Dialog button listener that only closes the dialog it belongs to, whichever button index is
 * passed; the manager reference is just stored.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final FlashCardManager manager;

    DismissClickListener(FlashCardManager flashCardManager) {
        this.manager = flashCardManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
