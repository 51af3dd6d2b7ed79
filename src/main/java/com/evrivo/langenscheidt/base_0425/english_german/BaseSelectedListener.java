/*
 * Check listener that, once its button turns on, enables the load screen's next button and records
 * selection 2.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.widget.CompoundButton;

final class BaseSelectedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final LoadBase base;

    BaseSelectedListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // An uncheck event is ignored, so the selection changes only when this button turns on.
        if(flag)
        {
            base.nextButton.setEnabled(true);
            base.setSelection(2);
        }
    }
}
