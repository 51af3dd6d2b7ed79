/*
 * Click handler that forwards the click to the load screen's onStartClicked and does nothing else.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class LoadBaseClickListener
    implements android.view.View.OnClickListener
{

    final LoadBase base;

    LoadBaseClickListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(View view)
    {
        base.onStartClicked();
    }
}
