/*
 * Keeps the recently opened words in a private preferences file so they survive a restart. The
 * constructor loads the saved list. add puts a timestamped copy of a word in front, sorts the
 * list, trims it to MAX_SIZE and writes the whole list back as one Base64-encoded serialized
 * string. load replaces the in-memory list with the decoded one. Both add and load call the change
 * listener, so an attached screen can redraw after either.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The words opened for translation, newest first (see {@link HistoryComparator}), kept in the
 * preferences so that they survive a restart.
 */
final class History
{
	/**
	 * Upper bound on saved entries; add drops everything sorted past this index.
	 */
	private static final int	MAX_SIZE	= 20;

	private final SharedPreferences	prefs;
	private final ArrayList			items	= new ArrayList();
	private HistorySimple.ChangeListener	listener;

	History(Context context) {
		prefs = context.getSharedPreferences("History", Context.MODE_PRIVATE);
		// The listener is still null during this first load, so nobody is notified;
		// HistoryActivity attaches its listener only after construction.
		load();
	}

	/** Puts a copy of the word at the front (once) and saves the history. */
	final void add(WordItem wordItem) {
		SyncWordItem item = new SyncWordItem(wordItem);
		item.setTimeMillis(System.currentTimeMillis());
		// Removes an entry that equals the new copy, so a word opened again moves to the front
		// instead of being listed twice.
		items.remove(item);
		items.add(0, item);
		Collections.sort(items, new HistoryComparator(this));
		if (items.size() > MAX_SIZE) {
			// Example: with 20 words saved, adding a new one makes 21, and the entry left at index
			// 20 after sorting is dropped.
			items.subList(MAX_SIZE, items.size()).clear();
		}
		try {
			// The full list is rewritten on every add, and commit writes synchronously. If
			// encoding fails, memory holds the new word but the stored string keeps the old list,
			// and the listener is still notified.
			prefs.edit().putString("History", Base64.encodeObject(items)).commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
		notifyChanged();
	}

	/** Reads the saved history again. */
	final void load() {
		// Cleared first, so a missing or undecodable string leaves the history empty rather than
		// mixed with stale entries.
		items.clear();
		String s = prefs.getString("History", null);
		if (s != null) {
			try {
				items.addAll((List) Base64.decodeObject(s));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		notifyChanged();
	}

	final int size() {
		return items.size();
	}

	final WordItem get(int index) {
		return (WordItem) items.get(index);
	}

	final void setChangeListener(HistorySimple.ChangeListener changeListener) {
		listener = changeListener;
	}

	private void notifyChanged() {
		if (listener != null) {
			listener.onChanged();
		}
	}
}
