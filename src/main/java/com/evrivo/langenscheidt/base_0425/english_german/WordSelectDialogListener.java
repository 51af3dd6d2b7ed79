/*
 * Closes word dialog 2 and selects the word at the clicked index of start.words, so that list must
 * be in the same order as the dialog rows.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class WordSelectDialogListener implements android.content.DialogInterface.OnClickListener {
    final Start start;

    WordSelectDialogListener(Start start) {
        this.start = start;
    }

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
        start.removeDialog(2);
        Start.selectWord(start, start.words.get(i));
    }
}
