package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Phonetic texts need a font with the IPA characters; init loads the bundled one once per
 * process.
 */
public class PhoneticRenderer {

	private static Typeface typeface;

	public static synchronized void init(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
		}
	}
}
