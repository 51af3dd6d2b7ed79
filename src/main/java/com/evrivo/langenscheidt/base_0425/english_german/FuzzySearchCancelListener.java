/*
 * Interrupts the running fuzzy-search thread when its dialog is cancelled.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class FuzzySearchCancelListener implements DialogInterface.OnCancelListener
{
	final FuzzySearch	fuzzySearch;

	FuzzySearchCancelListener(FuzzySearch fuzzySearch) {
		this.fuzzySearch = fuzzySearch;
	}

	@Override
	final public void onCancel(DialogInterface dialoginterface) {
		// Before any search has started, searchThread is null, so cancelling does nothing.
		if (fuzzySearch.searchThread != null) fuzzySearch.searchThread.interrupt();
	}
}
