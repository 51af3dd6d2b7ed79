/*
 * Dispatches messages to Start by their what code. A word and a position are read from each
 * message's bundle whether or not the case uses them, so absent keys just give null and 0. Unknown
 * codes go to the base Handler.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Message;

final class StartMessageHandler extends Handler {
	final Start start;

	StartMessageHandler(Start start) {
		this.start = start;
	}

	@Override
	public final void handleMessage(Message message) {
		String word = message.getData().getString("word");
		int position = message.getData().getInt("position");
		switch (message.what) {
		case 3:
			start.showResults();
			break;

		case 6:
			Start.restoreState(start);
			break;
		case 4:
			// Showing a word is dropped while Start is busy, but opening a word (code 5) is not.
			if (!start.busy)
				Start.showWord(start, word);
			break;
		case 5:
			Start.openWord(start, word);
			break;
		case 9:
			Start.selectPosition(start, position);
			break;
		case 8:
			start.updateWidget();
			break;
		case 10:
			WordItem worditem = (WordItem) start.getAdapter().getItem(position);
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
