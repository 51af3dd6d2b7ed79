/*
 * Loads the bundled IPA-capable font through Utils.getTypeface so phonetic texts can be drawn with
 * it.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

/**
 * Phonetic texts need a font with the IPA characters; init loads the bundled one (the one
 * Utils.getTypeface keeps) once per process.
 */
public class PhoneticRenderer {

	public static void init(Context context) {
		Utils.getTypeface(context);
	}
}
