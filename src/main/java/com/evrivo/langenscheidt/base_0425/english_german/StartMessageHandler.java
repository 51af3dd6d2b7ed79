package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Message;

final class StartMessageHandler extends Handler {
	final Start start;

	StartMessageHandler(Start start1) {
		start = start1;
	}

	@Override
	public final void handleMessage(Message message) {
		String s = message.getData().getString("word");
		int i = message.getData().getInt("position");
		switch (message.what) {
		case 3:
			start.showResults();
			break;

		case 6:
			Start.restoreState(start);
			break;
		case 4:
			if (!start.busy)
				Start.showWord(start, s);
			break;
		case 5:
			Start.openWord(start, s);
			break;
		case 9:
			Start.selectPosition(start, i);
			break;
		case 8:
			start.updateWidget();
			break;
		case 10:
			WordItem worditem = (WordItem) start.getAdapter().getItem(i);
			Utils.openWordItem(start, worditem);
			break;
		case 1:
			Start.clearInput(start);
			start.refreshList();
			break;
		default:
			super.handleMessage(message);
			break;
		}
	}
}
