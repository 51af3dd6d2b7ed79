/*
 * Check listener for the second box that mirrors ToggleCheckedListener: it records the state,
 * adjusts the total size and reapplies the current selection.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.widget.CompoundButton;

final class SecondToggleCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final LoadBase base;

    SecondToggleCheckedListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // While ignoreChecks is set, check changes leave the state and the total untouched.
        if(!base.ignoreChecks)
        {
            base.secondChecked = flag;
            int i = flag ? 1 : -1;
            // Adds or subtracts secondSizes[0]; e.g. a total of 500 with a size of 120 becomes 620
            // on check and returns to 500 on uncheck.
            base.totalSize = base.totalSize + i * base.secondSizes[0];
            base.updateTotal();
            base.setSelection(base.selection);
        }
    }
}
