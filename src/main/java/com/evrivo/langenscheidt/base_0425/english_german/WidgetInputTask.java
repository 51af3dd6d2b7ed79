package com.evrivo.langenscheidt.base_0425.english_german;

final class WidgetInputTask implements Runnable {
    final Start start;
    final WidgetInput input;

    WidgetInputTask(Start start1, WidgetInput widgetinput) {
        start = start1;
        input = widgetinput;
    }

	@Override
	public final void run() {
        input.showKeyboard();
    }
}
