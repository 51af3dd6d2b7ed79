/*
 * Forwards a long press on the backspace button to the long-click listener stored on the backspace
 * widget, and reports false, meaning not consumed, when none is set.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class BackspaceLongClickListener implements View.OnLongClickListener {

    final WidgetBtnBackSpace backspace;

    BackspaceLongClickListener(WidgetBtnBackSpace backspace) {
        this.backspace = backspace;
    }

    @Override
    public final boolean onLongClick(View v) {
        return this.backspace.longClickListener != null ? this.backspace.longClickListener.onLongClick(v) : false;
    }
}
