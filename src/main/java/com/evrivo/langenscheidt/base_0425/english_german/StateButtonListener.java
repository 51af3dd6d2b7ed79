/*
 * Button handler that moves the load screen one step back: step 2 returns to the start, step 3
 * restores the intro message, and step 4 shows the options again.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class StateButtonListener
    implements android.view.View.OnClickListener
{

    final LoadBase base;

    StateButtonListener(LoadBase base)
    {
        this.base = base;
    }

    @Override
    public final void onClick(View view)
    {
        switch(base.step)
        {
        default:
            return;

        case 2:
            base.showStart();
            base.step = 1;
            return;

        case 3:
            base.resetViews();
            base.messageText.setText(base.introMessage);
            base.step = 2;
            return;

        case 4:
            base.resetViews();
            base.showOptionsStep();
            // Unlike the other cases, this one does not assign step itself.
            break;
        }
    }
}
