/*
 * Builds an HTML page for one extra and shows it in a WebView that fills the screen. A table is
 * rendered by the launcher's HtmlBuilder. A picture is read from the current word's dictionary and
 * inlined as base64.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture (extra tag "img") or a table (tag "table") of the current article; extra url
 * names the picture or the table.
 */
public class WebImage extends Activity
{
	WebView	webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		Launcher launcher = ((EvriVoApplication) getApplication()).getLauncher();
		String url = getIntent().getStringExtra("url");
		String page;
		if ("table".equals(getIntent().getStringExtra("tag"))) {
			// For the "table" tag the url is handed unchanged to HtmlBuilder.renderTable.
			page = ((HtmlBuilder) launcher.getBuilder()).renderTable(url);
		} else {
			IResourceProvider provider = new ImageResourceProvider(launcher.getDictionary(ClientState.getCurrentWord()));
			// The bytes are inlined as a data URI, so the page needs no file or network access;
			// NO_WRAP keeps line breaks out of the src attribute.
			page = "<html><body><img src=\"data:" + provider.getMimeType() + ";base64,"
					+ Base64.encodeToString(read(provider.openResource(Uri.parse(url).getLastPathSegment())), Base64.NO_WRAP)
					+ "\"/></body></html>";
		}
		// Without a base URL the page carries everything it shows inline.
		webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
	}

	private static byte[] read(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null stream yields an empty byte array, so the page gets an img with empty data.
		if (in != null) try {
			byte[] buf = new byte[4096];
			// Reading stops when read returns -1 at end of stream.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
