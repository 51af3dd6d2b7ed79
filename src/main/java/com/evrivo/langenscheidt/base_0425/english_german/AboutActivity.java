/*
 * Builds an HTML info page from the current dictionary and shows it in a web view made in code.
 * onCreate installs AboutWebClient before loading the page. It takes the dictionary from the
 * application's launcher, which it also points at this activity, and hands buildPage's markup to
 * loadDataWithBaseURL. buildPage wraps each labelled value in a span named after its InfoField
 * constant and HTML-escapes the engine's texts.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evrivo.engine.IDictionaryInfo;

/**
 * The software info page: the current dictionary's info in a web view whose links open outside.
 */
public class AboutActivity extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.setWebViewClient(new AboutWebClient(this));
		setContentView(webView);
		Dictionary dictionary = ((EvriVoApplication) getApplication()).getLauncher(this).getCurrentDictionary();
		// A null base URL gives relative links no origin; the markup is declared as UTF-8 HTML.
		webView.loadDataWithBaseURL(null, buildPage(dictionary), "text/html", "utf-8", null);
	}

	/**
	 * One line per info field the base holds: name, version, word number, author and its web
	 * address as a link.
	 */
	private String buildPage(Dictionary dictionary) {
		StringBuilder out = new StringBuilder("<html><body><div align=center>");
		// With no current dictionary the page is just the empty centred div.
		if (dictionary != null) {
			IDictionaryInfo info = dictionary.getInfo();
			appendField(out, InfoField.name, "<b>" + TextUtils.htmlEncode(info.getText(0, 2)) + "</b>");
			appendField(out, InfoField.version, TextUtils.htmlEncode(dictionary.getVersion()));
			appendField(out, InfoField.word_number, String.valueOf(info.getNumberOfWords()));
			out.append(TextUtils.htmlEncode(info.getText(0, 9))).append("<br>");
			String web = TextUtils.htmlEncode(info.getText(0, 10));
			// The same escaped text serves as both the link target and its visible label.
			out.append("<a href=\"").append(web).append("\">").append(web).append("</a>");
		}
		return out.append("</div></body></html>").toString();
	}

	private static void appendField(StringBuilder out, InfoField field, String value) {
		// The span class is the enum constant's name, e.g. InfoField.version gives
		// class="version"; the value goes in as given, so callers escape it first.
		out.append("<span class=\"").append(field.name()).append("\">").append(value).append("</span><br>");
	}
}
