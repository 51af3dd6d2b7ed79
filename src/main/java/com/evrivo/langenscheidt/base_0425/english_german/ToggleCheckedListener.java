/*
 * Check listener for the first box: unless ignoreChecks is set, it stores firstChecked, adds or
 * removes firstSizes[0] from totalSize, refreshes the total and reapplies the selection.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.widget.CompoundButton;

final class ToggleCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final LoadBase base;

    ToggleCheckedListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(!base.ignoreChecks)
        {
            base.firstChecked = flag;
            // E.g. a total of 300 with firstSizes[0] at 200 gives 500 on check and returns to 300
            // on uncheck.
            int i = flag ? 1 : -1;
            base.totalSize = base.totalSize + i * base.firstSizes[0];
            base.updateTotal();
            base.setSelection(base.selection);
        }
    }
}
