/*
 * Adapts a History to a ListView: counts and items come straight from the history, and each row
 * shows a word with its label. Rows are recycled through a view holder kept in the view's tag.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lists the words of a {@link History}.
 */
final class HistoryAdp extends BaseAdapter
{
	private final Context	context;
	private final History	history;

	HistoryAdp(Context context, History history) {
		this.context = context;
		this.history = history;
	}

	@Override
	public final int getCount() {
		return history.size();
	}

	@Override
	public final Object getItem(int position) {
		return history.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id; ids are not stable across a reload that reorders the
		// history.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		HistoryAdpViewHolder holder;
		// A new row is built only when no recycled view is passed in. The stub is inflated once
		// per row, and its two text views are cached in the holder so recycled rows skip the
		// lookups.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
			holder = new HistoryAdpViewHolder(this, view);
			View row = holder.stub.inflate();
			holder.text1 = (android.widget.TextView) row.findViewById(android.R.id.text1);
			holder.text2 = (android.widget.TextView) row.findViewById(android.R.id.text2);
			view.setTag(holder);
		} else {
			holder = (HistoryAdpViewHolder) view.getTag();
		}
		// Read at bind time, so a recycled row always shows the current entry at this position.
		WordItem item = history.get(position);
		holder.text1.setText(item.getWord());
		holder.text2.setText(item.getLabel());
		return view;
	}
}
