/*
 * Shows the widget input's keyboard when run, so the request can be posted and carried out later.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class WidgetInputTask implements Runnable {
    final Start start;
    final WidgetInput input;

    WidgetInputTask(Start start, WidgetInput input) {
        this.start = start;
        this.input = input;
    }

	@Override
	public final void run() {
        input.showKeyboard();
    }
}
