/*
 * Dialog button handler that removes dialog 3 from the load screen, so a later showDialog(3)
 * builds it afresh.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoadBase base;

    CancelDialogListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        base.removeDialog(3);
    }
}
