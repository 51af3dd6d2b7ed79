/*
 * Caches a row's views so the adapter does not look them up again, and shows the headword once it
 * is loaded.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;
import android.widget.TextView;

/**
 * One list row: its text, its sound icon (absent in some row layouts) and the headword loaded for
 * it.
 */
public class ViewHolderList
{
	TextView	text;
	View		sound;
	String		word;

	ViewHolderList(View row) {
		text = (TextView) row.findViewById(android.R.id.text1);
		sound = row.findViewById(R.id.sound);
	}

	/** Shows the loaded headword. */
	public final void refresh() {
		// The word field must be filled before this call; a null word leaves the row empty.
		text.setText(word);
	}
}
