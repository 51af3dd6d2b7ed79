/*
 * Creates the Launcher and the ClientState once, when the process starts, and hands the launcher
 * out. getLauncher(Activity) repoints the launcher at the caller each time, so it serves the last
 * activity that asked.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.app.Application;

/**
 * Keeps the one Launcher of the process: the opened base and the translation builders.
 */
public class EvriVoApplication extends Application
{
	private Launcher	launcher;

	@Override
	public void onCreate() {
		super.onCreate();
		// made on the main thread, where its handler runs
		launcher = new Launcher(this);
		// the user interface language for the screens (buy address, mail subject)
		ClientState.init(Start.createClientState(this));
	}

	/**
	 * The launcher, now serving the given activity (its dialogs and started screens).
	 */
	public final Launcher getLauncher(Activity activity) {
		launcher.activity = activity;
		launcher.ownerActivity = activity;
		return launcher;
	}

	public final Launcher getLauncher() {
		return launcher;
	}
}
