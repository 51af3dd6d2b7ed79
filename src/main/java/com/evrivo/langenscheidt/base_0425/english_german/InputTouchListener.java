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
        // Only while the pen reader is active: touch-down cancels any pending re-enable and
        // disables the soft keyboard, and touch-up re-enables it 100 ms later.
        if (this.widgetInput.activity.isPenreaderActive()) {
            EditText input = this.widgetInput.editText;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    input.removeCallbacks(this.showKeyboard);
                    input.setSoftInputEnabled(false);
                    break;
                case MotionEvent.ACTION_UP:
                    input.postDelayed(this.showKeyboard, 100);
                    break;
            }
        }
        return false;
    }
}
