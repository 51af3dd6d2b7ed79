package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.KeyEvent;
import android.view.View;

final class BackspaceClickListener implements View.OnClickListener {

    final WidgetBtnBackSpace backspace;

    BackspaceClickListener(WidgetBtnBackSpace backspace) {
        this.backspace = backspace;
    }

    @Override
    public final void onClick(View btnBackspace) {
        this.backspace.onPressed();
        // Sends a key-down of KEYCODE_DEL to the input. Focus then moves to the focus view.
        this.backspace.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        this.backspace.focusEditText();
    }
}
