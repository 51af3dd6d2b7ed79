/*
 * Dialog button handler that removes dialog 4, the space dialog StorageButtonListener shows,
 * resets the load screen to step 1 and shows the start view again.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class RetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoadBase base;

    RetryListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        base.removeDialog(4);
        base.step = 1;
        base.showStart();
    }
}
