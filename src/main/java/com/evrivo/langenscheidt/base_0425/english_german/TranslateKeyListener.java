package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.KeyEvent;
import android.view.View;

final class TranslateKeyListener implements View.OnKeyListener {

    final WindowTranslate windowTranslate;

    TranslateKeyListener(WindowTranslate translate) {
        this.windowTranslate = translate;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // A printable key closes the translation with result 1 and keeps the typed character as
        // pending input. This does not happen when the translation is the task's root.
        if (event.isPrintingKey() && !this.windowTranslate.taskRoot) {
            ClientState.setPendingInput(String.valueOf((char) event.getUnicodeChar()));
            this.windowTranslate.activity.setResult(1);
            this.windowTranslate.activity.finish();
        }
        return false;
    }
}
