/*
 * Dialog button handler that only removes dialog 0 from the load screen, leaving any load in
 * progress untouched.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoadBase base;

    DismissDialogListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        base.removeDialog(0);
    }
}
