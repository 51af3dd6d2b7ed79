/*
 * Bridge between the pen reader panel and the screen: recognised text is written into the input
 * box, and other touches are handed to the adapter.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.MotionEvent;
import android.widget.EditText;

/**
 * What the pen reader panel calls: recognised text goes into the input box, touches that are not
 * writing go to the list.
 */
public class PenreaderCallback
{
	private final IPenreaderAdapter	adapter;

	public PenreaderCallback(IPenreaderAdapter adapter) {
		this.adapter = adapter;
	}

	/** Puts the text in place of the input box's selection. */
	public final void onTextRecognized(EditText input, String text) {
		// A negative selection (none set) is clamped to 0, so with no cursor the text is inserted
		// at the start.
		int a = Math.max(input.getSelectionStart(), 0);
		int b = Math.max(input.getSelectionEnd(), 0);
		// min and max cover a selection made backwards. Example: start 7 and end 3 replace
		// characters 3 to 7.
		input.getText().replace(Math.min(a, b), Math.max(a, b), text);
	}

	public final void onMotionEvent(MotionEvent event) {
		adapter.handleMotionEvent(event);
	}
}
