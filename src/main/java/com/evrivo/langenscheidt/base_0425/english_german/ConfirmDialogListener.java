/*
 * Dialog button handler that first aborts the running load on the load screen, then removes dialog
 * 0 so a later showDialog rebuilds it.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class ConfirmDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoadBase base;

    ConfirmDialogListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        base.abortLoading();
        base.removeDialog(0);
    }
}
