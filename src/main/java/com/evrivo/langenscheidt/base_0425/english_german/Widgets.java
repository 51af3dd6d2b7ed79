/*
 * Builds the main screen's controls in dependency order and keeps them until clear is called. The
 * entry box is created first because the PenReaderView and the backspace button both work on its
 * EditText.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

import com.application.PenReaderInApp.PenReaderView;

/**
 * This class holds the UI components of the main screen: the title text, the backspace button,
 * the text entry box and the PenReader view.
 * 
 */
public class Widgets
{
	private PenReaderView	penReaderView;

	private WidgetInput		input;
	private WidgetBtnBackSpace		backSpace;

	private WidgetTitle		title;

	private boolean			initialized	= false;

	public Widgets(Start start) {
		input = new WidgetInput(start);

		// prepare PenReader
		String libPath = Utils.getLibPath(start);
		String data = start.getFilesDir().getAbsolutePath() + "/lib/"; 

     		penReaderView = new PenReaderView(start, new PenreaderCallback(new PenReaderAdapter(this, start)),
    		libPath, true, 2130837571, 2130837511);
    		
    		// Connects the pen reader view to the same EditText that the keyboard edits.
    		penReaderView.setExternalEditText(input.getEditText());

		backSpace = new WidgetBtnBackSpace(start, R.id.DelButton, input.getEditText());

		title = new WidgetTitle(start);

		initialized = true;
	}


	public final boolean isInitialized() {
		return initialized;
	}


	/**
	 * After clear, getInput, getBackSpace and getTitle return null, and isInitialized stays false
	 * until a new Widgets is built.
	 */
	public final void clear() {
		input = null;
		backSpace = null;
		title = null;
		initialized = false;
	}

	public final WidgetTitle getTitle() {
		return title;
	}

	public final WidgetInput getInput() {
		return input;
	}

	public final WidgetBtnBackSpace getBackSpace() {
		return backSpace;
	}

	public final View getPenReaderView() {
		return penReaderView;
	}
}
