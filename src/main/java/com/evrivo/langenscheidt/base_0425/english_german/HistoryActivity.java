/*
 * Shows the saved history as a list and reopens a translation on click. The adapter reads History
 * directly, and History's change listener is wired to this screen so the list can follow reloads.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The words opened for translation, newest first; a click opens the translation again.
 */
public class HistoryActivity extends ListActivity
{
	History		history;
	HistoryAdp	adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		history = new History(this);
		adapter = new HistoryAdp(this, history);
		setListAdapter(adapter);
		history.setChangeListener(new HistoryChangeListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so words added meanwhile through other History instances
		// (Launcher.showInCurrentView creates its own) appear here, and the change listener passes
		// the reload on to the list.
		history.load();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The list position is the history index, because the adapter reads rows straight from the
		// same History.
		Utils.openTranslation(this, history.get(position));
	}
}
