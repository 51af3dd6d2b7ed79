/*
 * Click handler for the incoming-message dialog that closes it with the keyboard flag set to true.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class AcceptClickListener implements View.OnClickListener {
    final IncomingMessageDialog dialog;

    AcceptClickListener(IncomingMessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Set first, so the flag is already in place when finishWithResult runs.
        dialog.showVirtualKeyboard = true;
        dialog.finishWithResult();
    }
}
