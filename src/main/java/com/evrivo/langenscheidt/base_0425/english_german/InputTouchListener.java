package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.MotionEvent;
import android.view.View;

import com.evrivo.view.EditText;

final class InputTouchListener implements View.OnTouchListener {

    final WidgetInput widgetInput;
    Runnable showKeyboard = new ShowKeyboardRunnable(this);

    InputTouchListener(WidgetInput input) {
        this.widgetInput = input;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only while the pen reader is active: touch-down (0) cancels any pending re-enable and
        // disables the soft keyboard, and touch-up (1) re-enables it 100 ms later.
        if (this.widgetInput.activity.isPenreaderActive()) {
            EditText input = this.widgetInput.editText;
            switch (event.getAction()) {
                case 0:
                    input.removeCallbacks(this.showKeyboard);
                    input.setSoftInputEnabled(false);
                    break;
                case 1:
                    input.postDelayed(this.showKeyboard, 100);
                    break;
            }
        }
        return false;
    }
}
