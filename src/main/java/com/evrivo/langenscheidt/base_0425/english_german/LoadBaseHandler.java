/*
 * Handler that maps loader message codes onto the current load screen: 0 hides progress, 1 runs
 * task 3, 3 completes loading, and 2 shows the error dialog. It works through the static
 * LoadBase.instance, which must be set before messages arrive.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Message;

final class LoadBaseHandler extends Handler
{

    LoadBaseHandler()
    {
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 0:
            LoadBase.instance.hideProgress();
            break;

        case 1:
            LoadBase.instance.runTask(3);
            break;

        case 3:
            LoadBase.instance.onLoadComplete();
            break;

        case 2:
            LoadBase.instance.hideProgress();
            // Stored before showDialog(2), so the text is set when that dialog is created.
            LoadBase.instance.errorText = message.getData().getString("Error");
            LoadBase.instance.showDialog(2);
            break;
        }
        super.handleMessage(message);
    }
}
