package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * The backspace button of the keyboard.
 * 
 */
public class WidgetBtnBackSpace
{
	ImageButton		button;

	EditText		editText;

	View.OnLongClickListener	longClickListener;

	/**
	 * Looks up the button in the activity's current layout, so the content view must already be
	 * set; deletions act on the given text box.
	 */
	public WidgetBtnBackSpace(Activity activity, int buttonResId, EditText editText) {
		button = (ImageButton) activity.findViewById(buttonResId);
		this.editText = editText;

		button.setFocusable(true);
		button.setOnClickListener(new BackspaceClickListener(this));
		button.setOnLongClickListener(new BackspaceLongClickListener(this));
	}

	/**
	 * Requests focus only when the text box lacks it, so repeated calls cause no extra focus
	 * change.
	 */
	protected final void focusEditText() {
		if (!editText.isFocused()) {
			editText.requestFocus();
		}
	}

	/**
	 * Before the deletion: an unfocused text box deletes at its end.
	 */
	final void onPressed() {
		if (!editText.isFocused()) {
			editText.setSelection(editText.length());
		}
	}

	/**
	 * Sets the long click listener for the button.
	 */
	public final void setLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	public final ImageButton getButton() {
		return button;
	}
}
