/*
 * Static helpers for fonts, translation screens, network checks, messages, string-resource flags
 * and a few dictionary queries. None holds state except the font cache. Screen starts add
 * FLAG_ACTIVITY_NEW_TASK when the given context is not an Activity.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

/**
 * Small helpers shared by the screens.
 */
public final class Utils
{
	/**
	 * Cached for the process once loaded; the synchronized getter makes sure it is created only
	 * once.
	 */
	private static Typeface	typeface;

	private Utils() {
	}

	/** The bundled DejaVu Sans font (assets/fonts/DejaVuSans.ttf). */
	public static synchronized Typeface getTypeface(Context context) {
		// The font is created on the first call only, so later calls return the same instance
		// whatever context they pass.
		if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
		return typeface;
	}

	/** Folder of the app's native libraries (the pen reader's recognizer). */
	public static String getLibPath(Context context) {
		return context.getApplicationInfo().nativeLibraryDir;
	}

	/** True when the item is an entry of the dictionary (a word found in the base). */
	public static boolean isTranslatable(Context context, WordItem wordItem, Dictionary dictionary) {
		// The index must lie in [0, getWordCount()): with 100 words, index 99 is translatable,
		// while 100 and -1 are not; a null item or dictionary gives false.
		return wordItem != null && dictionary != null && wordItem.getIndex() >= 0 && wordItem.getIndex() < dictionary.getWordCount();
	}

	/** Opens the translation screen for the word of dictionary dictId. */
	public static void showTranslation(Context context, String word, int dictId, int wordId) {
		Intent intent = new Intent(context, TranslateActivity.class);
		intent.putExtra("word", word);
		intent.putExtra("dictId", dictId);
		intent.putExtra("wordId", wordId);
		// Android refuses to start an activity from a non-Activity context (an application or
		// service) unless NEW_TASK is set.
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openTranslation(Context context, WordItem wordItem) {
		// The item's list index is passed on as the word id.
		showTranslation(context, wordItem.getWord(), wordItem.getDictId(), wordItem.getIndex());
	}

	public static void openWordItem(Context context, WordItem wordItem) {
		openTranslation(context, wordItem);
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline.
		return info != null && info.isConnected();
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/** A flag resource: a string resource holding "true" or "false". */
	public static boolean getBoolean(Context context, int resId) {
		// parseBoolean accepts "true" in any letter case; every other text, "false" included,
		// gives false.
		return Boolean.parseBoolean(context.getString(resId));
	}

	public static boolean isResourceEnabled(Context context, int resId) {
		return getBoolean(context, resId);
	}

	public static boolean isResourceFlagSet(Context context, int resId) {
		return getBoolean(context, resId);
	}

	public static boolean isNonMarketBuild(Context context) {
		return !Start.isMarketBuild(context);
	}

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** English name of the language code (Dictionary.getTitleId()). */
	public static String getTitle(Context context, int languageCode) {
		// The context is not read; the name comes from the Language looked up by its code.
		return Language.fromCode(languageCode).getEnglishName();
	}

	/** The entry text index for the user interface language: 0 is the only one the bases have. */
	public static int resolveTextIndex(Context context, int textIndex) {
		// The index is returned unchanged.
		return textIndex;
	}

	/** Reads ahead the first headwords of the dictionary. */
	public static Dictionary prepareDictionary(Dictionary dictionary) {
		// The preload runs synchronously on the calling thread and caches at most the first 50
		// headwords before the dictionary is returned.
		new WordPreloadTask(dictionary, 0).run();
		return dictionary;
	}

	/** A word of another dictionary than the shown word's opens in a new view. */
	public static boolean needsNewView(Context context, WordItem wordItem, Dictionary dictionary) {
		WordItem shown = ClientState.getCurrentWord();
		// Only the dictionary ids are compared: with no current word, or a current word from
		// another dictionary id, a new view is needed.
		return shown == null || shown.getDictId() != dictionary.id;
	}
}
