/*
 * Click handler that hides the result panel, shows the start panel and sets the load screen back
 * to step 1.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class ShowPanelListener
    implements android.view.View.OnClickListener
{

    final LoadBase base;

    ShowPanelListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(View view)
    {
        base.resultPanel.setVisibility(View.GONE);
        base.startPanel.setVisibility(View.VISIBLE);
        // Step 1 is the state that StateButtonListener and StorageButtonListener both ignore.
        base.step = 1;
    }
}
