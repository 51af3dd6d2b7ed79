/*
 * Click handler that stops any loading on the load screen by calling stopLoading, and nothing
 * more.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class ResetListener
    implements android.view.View.OnClickListener
{

    final LoadBase base;

    ResetListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(View view)
    {
        base.stopLoading();
    }
}
