/*
 * Keeps process-wide state in static fields that screens and services read and write directly,
 * plus one replaceable instance holding settings taken from a Configuration. getInstance returns
 * null until init or setConfig has run; setConfig builds a new instance from the configuration and
 * installs it. setQuery depends on the static dictionary having been set, and otherwise leaves the
 * current index unchanged.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.res.Configuration;

/**
 * State shared by the screens and services of one process: the current word, the list position,
 * the pending input, the screen width and the last rendered article. The instance part (user
 * interface language and text index) exists once init or setConfig has run.
 * <p>
 * Start.createClientState(Context) returns a ClientState (for init); Start.getConfig(Context)
 * returns the context's android.content.res.Configuration (for setConfig).
 */
public class ClientState {

	/** The last article rendered for a service request; filled by Translation.onStart. */
	public static Article article;

	private static ClientState instance;
	private static WordItem currentWord;
	private static int currentIndex;
	private static String pendingInput;
	/**
	 * Used until setScreenWidth is called.
	 */
	private static int screenWidth = 320;
	/**
	 * Starts at 100, and nothing in this class changes it.
	 */
	private static int fontSizePercent = 100;

	/** ISO code of the user interface language, e.g. "en". */
	private final String language;
	private final int textIndex;

	public ClientState(Configuration config) {
		// The language is read from the configuration's locale once; a later locale change takes
		// effect only through setConfig.
		language = config.locale.getLanguage();
		// Always 0 for states built from a configuration.
		textIndex = 0;
	}

	public static void init(ClientState state) {
		instance = state;
	}

	public static void setConfig(Configuration config) {
		init(new ClientState(config));
	}

	public static boolean isInitialized() {
		return instance != null;
	}

	public static ClientState getInstance() {
		return instance;
	}

	public final String getLanguage() {
		return language;
	}

	/** Index of the entry texts shown as title (sldInfo.getText's first argument). */
	public final int getTextIndex() {
		return textIndex;
	}

	public static WordItem getCurrentWord() {
		return currentWord;
	}

	public static void setCurrentWord(WordItem word) {
		currentWord = word;
	}

	public static int getCurrentIndex() {
		return currentIndex;
	}

	public static void setCurrentIndex(int index) {
		currentIndex = index;
	}

	/** The dictionary the query is looked up in (the main screen's current one). */
	static Dictionary dictionary;

	/** Makes the headword closest to the query the current index. */
	public static void setQuery(String q) {
		// The query itself is not stored; only the index the engine returns replaces currentIndex.
		if (dictionary != null) currentIndex = dictionary.engine.getClosestWord(q);
	}

	public static void setPendingInput(String input) {
		pendingInput = input;
	}

	public static String getPendingInput() {
		return pendingInput;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	public static int getFontSizePercent() {
		return fontSizePercent;
	}

	/** One rendered article as HTML and as plain text. */
	public static final class Article {
		private final CharSequence html;
		private final CharSequence plainText;

		public Article(CharSequence html, CharSequence plainText) {
			this.html = html;
			this.plainText = plainText;
		}

		public CharSequence getHtml() {
			return html;
		}

		public CharSequence getPlainText() {
			return plainText;
		}
	}
}
