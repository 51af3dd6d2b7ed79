/*
 * After each edit, rewrites the text into the keyboard layout of the activity's input language and
 * stores the result in the activity. A word search for that text runs only while the field has
 * focus, so edits made while it lacks focus update the text without searching.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {

    final WidgetInput widgetInput;

    InputTextWatcher(WidgetInput input) {
        this.widgetInput = input;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = TranslationUtils.convertToLayout(s.toString(), this.widgetInput.activity.getInputLanguage().getKeyboardLayoutName());
        this.widgetInput.activity.setInputText(text);
        if (this.widgetInput.editText.hasFocus()) {
            this.widgetInput.activity.findWord(text);
        }
    }
}
