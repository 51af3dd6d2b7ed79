// Stand-in for the handwriting panel (com.application.PenReaderInApp.PenReaderView), a device-level
// recognizer that can't be had: a plain View whose recognised text is given to it by a caller
// (recognize), and which hands it through its callback to the input box set with
// setExternalEditText. Touches go to the callback.
package com.application.PenReaderInApp;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evrivo.langenscheidt.base_0425.english_german.PenreaderCallback;

public class PenReaderView extends View
{
	private final PenreaderCallback	callback;
	private EditText				editText;

	/** libPath, the flag and the background and button drawables configure the real recognizer; unused here. */
	public PenReaderView(Context context, PenreaderCallback callback, String libPath, boolean flag, int backgroundId, int buttonId) {
		super(context);
		this.callback = callback;
	}

	public void setExternalEditText(EditText editText) {
		this.editText = editText;
	}

	/** The recognizer's result: the text written with the pen. */
	public void recognize(String text) {
		callback.onTextRecognized(editText, text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		callback.onMotionEvent(event);
		return true;
	}
}
