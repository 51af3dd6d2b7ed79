/*
 * Runs one fuzzy search off the UI thread and then notifies FuzzySearchHandler.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Message;
import android.os.Process;

final class FuzzySearchTask implements Runnable
{
	final FuzzySearch	fuzzySearch;
	final int			viewId;
	final String		text;

	FuzzySearchTask(FuzzySearch fuzzySearch, String text, int viewId) {
		this.fuzzySearch = fuzzySearch;
		this.text = text;
		this.viewId = viewId;
	}

	@Override
	public final void run() {
		// Background priority keeps the search from competing with the UI thread.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		FuzzySearch.runSearch(fuzzySearch, text, viewId);
		// FuzzySearchHandler treats message 1 as "search finished".
		fuzzySearch.resultHandler.sendMessage(Message.obtain(fuzzySearch.resultHandler, 1));
	}
}
