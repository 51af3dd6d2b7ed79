package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

/**
 * A helper class which holds the views of a row for the {@link HistoryAdp}s.
 * 
 */
final class HistoryAdpViewHolder
{
	final HistoryAdp	adapter;

	TextView			text1;
	TextView			text2;

	ViewStub			stub;

	public HistoryAdpViewHolder(HistoryAdp historyAdp, View view) {
		adapter = historyAdp;
		// Only the stub is looked up here; text1 and text2 are not set by this constructor.
		stub = (ViewStub) view.findViewById(R.id.DictWordStube);
	}
}
