/*
 * Click handler for the incoming-message dialog that closes it with the keyboard flag set to
 * false, the counterpart of the accept handler.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class DeclineClickListener implements View.OnClickListener {
    final IncomingMessageDialog dialog;

    DeclineClickListener(IncomingMessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Set before finishWithResult runs, so the result reflects the decline.
        dialog.showVirtualKeyboard = false;
        dialog.finishWithResult();
    }
}
