package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

/**
 * Consumes every long press on the translation view by returning true, so the view's default
 * long-press handling does not run.
 */
final class TranslateLongClickListener implements View.OnLongClickListener {

    final WindowTranslate windowTranslate;

    TranslateLongClickListener(WindowTranslate translate) {
        this.windowTranslate = translate;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
