/*
 * Sets up the main screen's entry box. At construction it applies the current dictionary's input
 * language to the keyboard, sets the app typeface and attaches touch, text, key and focus
 * listeners that each receive this wrapper. Later calls show or hide the keyboard, or re-apply the
 * language, through the same KeyboardManager.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.view.EditText;

/**
 * The text entry box of the main window.
 * 
 */
public class WidgetInput
{
	EditText	editText;

	private boolean ready;

	Start	activity;

	private KeyboardManager	keyboardManager;

	public WidgetInput(Start start) {
		this.ready = false;

		this.activity = start;

		editText = (EditText) start.findViewById(R.id.MyEditText);

		keyboardManager = new KeyboardManager(this.activity);
		keyboardManager.applyLanguageIme(editText, this.activity.getDictionary().getInputLanguage());

		editText.setTypeface(Utils.getTypeface(this.activity));

		editText.setOnTouchListener(new InputTouchListener(this));
		editText.addTextChangedListener(new InputTextWatcher(this));
		editText.setOnKeyListener(new InputKeyListener(this));
		editText.setOnFocusChangeListener(new InputFocusListener(this));
	}

	public final EditText getEditText() {
		return editText;
	}

	/**
	 * A null argument leaves the current text in place.
	 */
	public final void setText(String text) {
		if (text != null) {
			editText.setText(text);
		}
	}

	public final void hideKeyboard() {
		if (keyboardManager != null) {
			keyboardManager.hideKeyboard(editText);
		}
	}

	public final void showKeyboard() {
		if (keyboardManager != null) {
			keyboardManager.showKeyboard(editText);
		}
	}

	/**
	 * Applies the input settings for the language of the current dictionary again.
	 */
	public final void updateLanguage() {
		// The constructor reads the input language only once, so without this call a newly chosen
		// dictionary keeps the old keyboard settings.
		if (keyboardManager != null) {
			keyboardManager.applyLanguageIme(editText, activity.getDictionary().getInputLanguage());
		}
	}
}
