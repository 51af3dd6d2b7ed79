/*
 * Dialog button handler that removes dialog 2, the error dialog LoadBaseHandler shows, and then
 * dialog 0, closing both with one click.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class DismissDialogsListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoadBase base;

    DismissDialogsListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        base.removeDialog(2);
        base.removeDialog(0);
    }
}
