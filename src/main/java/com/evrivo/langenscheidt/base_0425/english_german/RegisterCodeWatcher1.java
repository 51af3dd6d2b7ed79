/*
 * Moves focus to WindowRegister.codeFields[1] as soon as the watched field holds exactly five
 * characters, such as right after the fifth is typed; any other length leaves focus alone.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterCodeWatcher1 implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 5) {
            WindowRegister.codeFields[1].requestFocus();
        }
    }
}
