package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.app.Application;

/**
 * Keeps the one Launcher of the process: the opened base and the translation builders.
 */
public class EvriVoApplication extends Application
{
	private Launcher	launcher;

	/**
	 * The launcher, now serving the given activity (its dialogs and started screens).
	 */
	public final Launcher getLauncher(Activity activity) {
		Launcher l = getLauncher();
		l.activity = activity;
		l.ownerActivity = activity;
		return l;
	}

	public final synchronized Launcher getLauncher() {
		if (launcher == null) launcher = new Launcher(this);
		return launcher;
	}
}
