package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Message;

final class ListMessageHandler extends Handler {
    final BaseActivity activity;

    ListMessageHandler(BaseActivity baseactivity) {
    	activity = baseactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.getData().getInt("position");
        switch(message.what) {
        default:
        	break;
        case 0:
            int j = message.getData().getInt("dictId");
            ViewHolderList list = activity.pendingViews.remove(message);
            activity.loader.load(j, i, list.text.getText().toString(), list);
            break;
        }
    }
}
