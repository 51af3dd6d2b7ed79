/*
 * On a long press, replaces the input with the part of the current headword after the cursor and
 * searches for it.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class TruncateOnLongClickListener implements android.view.View.OnLongClickListener {
    final Start start;
    final EditText editText;

    TruncateOnLongClickListener(Start start, EditText editText) {
        this.start = start;
        this.editText = editText;
    }

	@Override
	public final boolean onLongClick(View view) {
        int cursor = editText.getSelectionEnd();
        String headword = start.getDictionary().getWordText(ClientState.getCurrentIndex());
        if(!TextUtils.isEmpty(headword)) {
            String rest;
            // Example: the headword apple with the cursor after ap in a focused field gives ple.
            // An unfocused field, or a cursor at or past the end, gives an empty search.
            if(cursor < headword.length() && editText.isFocused())
            	rest=headword.substring(cursor);
            else
            	rest="";
            editText.setText(rest);
            start.updateSearch(rest);
        }
        // The press is always consumed, even when the headword is empty.
        return true;
    }
}
