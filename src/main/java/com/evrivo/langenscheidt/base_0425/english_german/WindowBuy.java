/*
 * Chooses the purchase URL for the current product and opens URLs in an external viewer. getBuyUrl
 * either returns a fixed store link picked by the serial prefix, or builds a shop link from the
 * publisher's number, the serial prefix and the client language. The last link it builds is kept
 * in static fields shared by all callers.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

/**
 * Builds the purchase URL and opens URLs in an external viewer.
 * 
 */
public class WindowBuy
{
	private static String	buyUrl;

	/**
	 * Maps publisher names, as stored in the app's publisher string resource, to the shell number
	 * sent in the shop link.
	 */
	public static final HashMap	publisherIds;

	
	static {
		publisherIds = new HashMap();
		publisherIds.put("Van Dale", 4830);
		publisherIds.put("Duden", 4355);
		publisherIds.put("Harrap", 4360);
		publisherIds.put("Merriam-Webster", 4356);
		publisherIds.put("Oxford", 4357);
		publisherIds.put("PONS", 4358);
		publisherIds.put("VOX", 4359);
		publisherIds.put("EvriVo", 3733);
		publisherIds.put("AKADEMIAI KIADO", 4771);
		publisherIds.put("Langenscheidt", 4895);
		publisherIds.put("Berlitz", 4894);
		publisherIds.put("Slovari_XXI_veka", 5779);
		publisherIds.put("Mondadori", 5780);
		publisherIds.put("Enciclopedia_Catalana", 5781);
		publisherIds.put("Collins", 5959);
		publisherIds.put("AlMAWRID", 6905);
	}

	private static String	publisherId;
	private static String	language;

	private static Uri stripInvalidChars(Uri uri) {
		final String inputAsString = uri.toString();
		final int inputLength = inputAsString.length();
		char[] outputBuffer = new char[inputLength];
		int read = 0;
		int write = 0;

		while (read < inputLength) {
			// Keeps characters below 255 except spaces, so "a b" becomes "ab".
			if (inputAsString.charAt(read) < 255 && inputAsString.charAt(read) != ' ') {
				outputBuffer[write++] = inputAsString.charAt(read);
			}
			read++;
		}

		return Uri.parse(new String(outputBuffer, 0, write));
	}

	public static String getBuyUrl(Context context) {
		boolean	isDirectSales = Utils.getBoolean(context, 2131165341);
		final String publisher = context.getString(2131165310);
		// Drops the leading "A1" that getSerialPrefix always adds, leaving the product part.
		final String sn = WindowRegister.getSerialPrefix(context).substring(2);
		if(isDirectSales) {
			if(publisher.equals("Langenscheidt")) {
				if(sn.equals("02AD")||sn.equals("02AE")) {
					return "http://store.example/123203";
				} else if(sn.equals("02AF")||sn.equals("02B0")) {
					return "http://store.example/123204";
				} else if(sn.equals("02B1")||sn.equals("02B2")) {
					return "http://store.example/123205";
				} else if(sn.equals("02B3")||sn.equals("02B4")) {
					return "http://store.example/123206";
				}
			}
		} else {
			// A publisher missing from the map yields the string "null" here, by way of
			// String.valueOf.
			final String shell = String.valueOf(publisherIds.get(publisher));
			final String lang = ClientState.getInstance().getLanguage();
			WindowBuy.publisherId = shell;
			WindowBuy.language = lang;

			buyUrl = String.format(
					"http://go.shop.example/fcgid/go.fcg?shell=%s&base=%s&lang=%s", publisherId, sn,
					language);
		}
		return buyUrl;
	}

	public static void openUrl(Context context, String url) {
		final Uri uri = Uri.parse(url);
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// The view intent receives the URL only after stripInvalidChars has removed spaces and
		// characters with code 255 or above.
		intent.setData(WindowBuy.stripInvalidChars(uri));
		context.startActivity(intent);
	}
}
