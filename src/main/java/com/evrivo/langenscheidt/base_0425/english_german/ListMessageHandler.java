/*
 * Turns message 0 into a load of one list row through the activity's loader, using the dictionary
 * id, the position and the row's current text.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Message;

final class ListMessageHandler extends Handler {
    final BaseActivity activity;

    ListMessageHandler(BaseActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int position = message.getData().getInt("position");
        switch(message.what) {
        default:
        	break;
        case 0:
            int dictId = message.getData().getInt("dictId");
            // The view is looked up by this exact Message object, so the sender must have put it
            // into pendingViews under that same Message before it is handled.
            ViewHolderList list = activity.pendingViews.remove(message);
            activity.loader.load(dictId, position, list.text.getText().toString(), list);
            break;
        }
    }
}
