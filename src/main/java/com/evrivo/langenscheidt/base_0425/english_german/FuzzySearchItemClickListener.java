/*
 * Opens the translation of a tapped fuzzy-search result, first mapping its word id back to the
 * unfiltered dictionary when needed.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;
import android.widget.AdapterView;

import com.evrivo.engine.IFilteredDictionary;

final class FuzzySearchItemClickListener implements AdapterView.OnItemClickListener
{
	final FuzzySearch	fuzzySearch;

	FuzzySearchItemClickListener(FuzzySearch fuzzySearch) {
		this.fuzzySearch = fuzzySearch;
	}

	@Override
	final public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		WordItem wi = (WordItem) fuzzySearch.adapter.getItem(i);
		if (wi != null) {
			final Dictionary dc = FuzzySearch.dictionary;
			int id = wi.getWordId();
			// A filtered engine numbers words differently, so the original id is what goes into
			// extraId.
			if(dc.engine instanceof IFilteredDictionary) {
				id = ((IFilteredDictionary)dc.engine).getOriginalWordId(id); 
			}
			// Throws IllegalArgumentException if the item has been locked.
			wi.setExtraId(id);
			Utils.openTranslation(fuzzySearch, wi);
		}
	}
}
