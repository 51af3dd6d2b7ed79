/*
 * Reads the primary clip's first item as text, splits it at whitespace and punctuation, and hands
 * the tokens and the trimmed text to SearchTask. searchWords keeps the distinct tokens the
 * dictionary finds, in the order they appear.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Looks up the words of the clipboard text in the dictionary (see {@link SearchTask}).
 */
final class ClipboardManager
{
	/**
	 * Tokens are split at each of these characters, so e.g. "don't" yields "don" and "t".
	 */
	private static final String	DELIMITERS	= " \t\n\r\f.,;:!?\"'()[]{}<>/\\";

	final Activity	activity;

	ClipboardManager(Activity activity) {
		this.activity = activity;
	}

	/** Starts the search of the clipboard words; nothing happens while the clipboard holds no text. */
	final void search(Dictionary dictionary) {
		ClipData clip = ((android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
		// With no clip, no items or a first item without text, nothing is searched.
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
			return;
		}
		String text = clip.getItemAt(0).getText().toString();
		new SearchTask(this, dictionary, new StringTokenizer(text, DELIMITERS), text.trim()).execute();
	}

	/** The distinct tokens that are headwords of the dictionary; all of them, or only the first if not searchAll. */
	static ArrayList<String> searchWords(ClipboardManager manager, Dictionary dictionary, boolean searchAll, StringTokenizer tokens) {
		ArrayList<String> words = new ArrayList<String>();
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			try {
				// The contains check keeps only the first occurrence of a token; findWord returns
				// -1 for tokens that are not headwords.
				if (!words.contains(token) && dictionary.findWord(token) != -1) {
					words.add(token);
					// With searchAll false the loop stops at the first word found, so the result
					// holds at most one word.
					if (!searchAll) {
						break;
					}
				}
			} catch (Exception e) {
				// A failed lookup skips only that token, and the scan goes on.
				e.printStackTrace();
			}
		}
		return words;
	}
}
