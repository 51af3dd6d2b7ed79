/*
 * Gives the shared list adapter its fuzzy-search sources: the FuzzySearch activity plays sounds,
 * and the static FuzzySearch.dictionary supplies entries to every adapter instance.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

final class FuzzySearchAdapter extends Adp
{
	final FuzzySearch	fuzzySearch;

	@Override
	final protected IPlaySound getPlaySound() {
		return fuzzySearch;
	}

	@Override
	final protected Dictionary getDictionary() {
		return FuzzySearch.dictionary;
	}

	FuzzySearchAdapter(FuzzySearch fuzzySearch, Context context) {
		super(context);
		this.fuzzySearch = fuzzySearch;
	}
}
