/*
 * Gives the pen reader access to the start screen: motion events are forwarded to its list view,
 * and dictionary requests return that screen's current dictionary.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.MotionEvent;

final class PenReaderAdapter implements IPenreaderAdapter {

    final Widgets widgets;
    final Start start;

    PenReaderAdapter(Widgets widgets, Start start) {
        this.widgets = widgets;
        this.start = start;
    }

    @Override
    public final void handleMotionEvent(MotionEvent evt) {
        this.start.getListView().dispatchTouchEvent(evt);
    }

    @Override
    public final Dictionary getDictionary() {
        return this.start.getDictionary();
    }
}
