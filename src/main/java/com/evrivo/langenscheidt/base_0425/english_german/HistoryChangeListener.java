/*
 * Redraws the history list by notifying HistoryActivity's adapter whenever the history reports a
 * change.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class HistoryChangeListener implements HistorySimple.ChangeListener
{
	final HistoryActivity	historyActivity;

	@Override
	final public void onChanged() {
		historyActivity.adapter.notifyDataSetChanged();
	}

	HistoryChangeListener(HistoryActivity historyActivity) {
		this.historyActivity = historyActivity;
	}
}
