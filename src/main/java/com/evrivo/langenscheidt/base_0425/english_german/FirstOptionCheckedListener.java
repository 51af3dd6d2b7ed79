/*
 * Check listener that, when its button turns on, enables the load screen's next button and records
 * selection 1; unchecking is ignored.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.widget.CompoundButton;

final class FirstOptionCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final LoadBase base;

    FirstOptionCheckedListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
        {
            base.nextButton.setEnabled(true);
            // BaseSelectedListener records 2 for the other choice in the same way.
            base.setSelection(1);
        }
    }
}
