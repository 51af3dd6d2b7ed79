package com.evrivo.langenscheidt.base_0425.english_german;

/**
 * Re-enables the soft keyboard. It is posted on touch-up and cancelled by the next touch-down.
 */
final class ShowKeyboardRunnable implements Runnable {

    final InputTouchListener touchListener;

    ShowKeyboardRunnable(InputTouchListener inputTouchListener) {
        this.touchListener = inputTouchListener;
    }

    @Override
    public final void run() {
        this.touchListener.widgetInput.editText.setSoftInputEnabled(true);
    }
}
