/*
 * Button handler that advances the load screen: step 2 shows the options, step 3 shows a storage
 * message and moves to step 4, and step 4 checks external storage before running task 4.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Environment;
import android.view.View;

final class StorageButtonListener
    implements android.view.View.OnClickListener
{

    final LoadBase base;

    StorageButtonListener(LoadBase base)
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

        case 3:
            base.resetViews();
            base.messageText.setText(base.getString(2131165262));
            base.step = 4;
            return;

        case 2:
            base.resetViews();
            // Unlike case 3, step is not assigned here.
            base.showOptionsStep();
            return;

        case 4:
            // Unmounted storage shows dialog 3 and short space shows dialog 4. Otherwise task 4
            // runs.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                // hasFreeSpace decides between running task 4 and showing dialog 4, which
                // RetryListener later removes.
                if(base.hasFreeSpace())
                {
                    base.runTask(4);
                    return;
                } else
                {
                    base.showDialog(4);
                    return;
                }
            } else
            {
                base.showDialog(3);
                return;
            }
        }
    }
}
