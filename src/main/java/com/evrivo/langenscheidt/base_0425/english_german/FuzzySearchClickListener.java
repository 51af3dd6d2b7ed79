package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class FuzzySearchClickListener implements android.view.View.OnClickListener
{
	final FuzzySearch	fuzzySearch;

	FuzzySearchClickListener(FuzzySearch fuzzySearch) {
		this.fuzzySearch = fuzzySearch;
	}

	@Override
	final public void onClick(View view) {
		String s = fuzzySearch.searchInput.getText().toString();
		// Empty or whitespace-only input starts no search; the clicked view's id is passed on.
		if (!s.trim().equals("")) 
			FuzzySearch.startSearch(fuzzySearch, s, view.getId());
	}
}
