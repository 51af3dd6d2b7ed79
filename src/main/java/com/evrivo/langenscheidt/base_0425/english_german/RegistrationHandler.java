/*
 * Persists the engine's registration data as comma-separated integers in a private preferences
 * file, one key per dictionary id. One shared instance is kept. An instance made with no context
 * has no storage: it loads nothing, saves nothing, and reports no registration.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the engine's registration data in preferences, one entry per dictionary id. The engine
 * stores data only after it accepted a serial, so without such data nothing is registered.
 */
public class RegistrationHandler {

	private static RegistrationHandler instance;

	private final SharedPreferences prefs;

	private RegistrationHandler(Context context) {
		// Without a context there is no preferences file, and every method below falls back to its
		// empty result.
		prefs = context != null ? context.getSharedPreferences("registration", Context.MODE_PRIVATE) : null;
	}

	/**
	 * The first call with a context makes the shared instance; a null context returns the shared
	 * instance, or one without storage when none exists yet.
	 */
	public static synchronized RegistrationHandler getInstance(Context context) {
		// A storage-less instance is replaced as soon as a context arrives. The application
		// context is used, so the shared instance holds no activity.
		if (instance == null || (instance.prefs == null && context != null)) {
			instance = new RegistrationHandler(context != null ? context.getApplicationContext() : null);
		}
		return instance;
	}

	/** Fills data with the values stored for id; false when none are stored. */
	public final boolean loadData(int id, int[] data) {
		// Keys are "reg" plus the id. Example: id 3 is stored under reg3.
		String stored = prefs != null ? prefs.getString("reg" + id, null) : null;
		if (stored == null) {
			return false;
		}
		String[] parts = stored.split(",");
		// Copies at most data.length values, and fewer if fewer were stored; the remaining slots
		// keep their contents. A non-numeric part makes parseInt throw NumberFormatException.
		for (int i = 0; i < parts.length && i < data.length; i++) {
			data[i] = Integer.parseInt(parts[i]);
		}
		return true;
	}

	public final void saveData(int id, int[] data) {
		if (prefs == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			// Example: {12, 0, 7} is stored as "12,0,7".
			sb.append(i > 0 ? "," : "").append(data[i]);
		}
		prefs.edit().putString("reg" + id, sb.toString()).commit();
	}

	/** True once the engine has stored registration data for any dictionary. */
	public final boolean isRegistered() {
		if (prefs == null) {
			return false;
		}
		// Any key starting with "reg" counts, whatever its value.
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith("reg")) {
				return true;
			}
		}
		return false;
	}
}
