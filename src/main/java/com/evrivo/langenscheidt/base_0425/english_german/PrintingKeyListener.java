/*
 * Starts a new search from a printable key press, replacing the query with that single character.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class PrintingKeyListener implements android.view.View.OnKeyListener {
    final Start start;

    PrintingKeyListener(Start start) {
        this.start = start;
    }

	@Override
	public final boolean onKey(View view, int i, KeyEvent keyevent) {
        if(keyevent.isPrintingKey())
        {
            char c = (char)keyevent.getUnicodeChar();
            ClientState.setQuery(String.valueOf(c));
            // Example: pressing b sets the query to b, puts the headword at the client's current
            // index into the field, and notifies Start of the change.
            EditText edittext = start.inputPanel.getInput().getEditText();
        	edittext.setText(start.getDictionary().getWordText(ClientState.getCurrentIndex()));
        	start.onInputChanged();
        	edittext.requestFocus();
        }
        // Returning false lets the key event go on to the default handling, whether or not it was
        // printable.
        return false;
    }
}
