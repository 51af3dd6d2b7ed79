/*
 * Hides the input widget's soft keyboard whenever its field loses focus; gaining focus does
 * nothing here.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {

    final WidgetInput widgetInput;

    InputFocusListener(WidgetInput input) {
        this.widgetInput = input;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.widgetInput.hideKeyboard();
        }
    }
}
