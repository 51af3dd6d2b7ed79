/*
 * Lets typing anywhere on the fuzzy-search view restart the query.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.KeyEvent;
import android.view.View;

final class FuzzySearchKeyListener implements android.view.View.OnKeyListener
{
	final FuzzySearch	fuzzySearch;

	FuzzySearchKeyListener(FuzzySearch fuzzySearch) {
		this.fuzzySearch = fuzzySearch;
	}

	@Override
	final public boolean onKey(View view, int keycode, KeyEvent keyevent) {
		if (keyevent.isPrintingKey()) {
			// Replaces the whole input with the typed character, so pressing 'h' sets it to "h".
			fuzzySearch.searchInput.setText(String.valueOf((char) keyevent.getUnicodeChar()));
			fuzzySearch.searchInput.requestFocus();
		}
		// Returning false leaves the key event to further handlers.
		return false;
	}
}
