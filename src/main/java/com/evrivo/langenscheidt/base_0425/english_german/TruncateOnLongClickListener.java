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
        int i = editText.getSelectionEnd();
        String s = start.getDictionary().getWordText(ClientState.getCurrentIndex());
        if(!TextUtils.isEmpty(s)) {
            String s1;
            if(i < s.length() && editText.isFocused())
            	s1=s.substring(i);
            else
            	s1="";
            editText.setText(s1);
            start.updateSearch(s1);
        }
        return true;
    }
}
