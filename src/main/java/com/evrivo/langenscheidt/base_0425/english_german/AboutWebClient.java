/*
 * Sends each link the about page's WebView would follow to an external viewer through
 * WindowBuy.openUrl, instead of loading it in place.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutWebClient extends WebViewClient
{
	final AboutActivity	activity;

	AboutWebClient(AboutActivity aboutActivity) {
		super();
		activity = aboutActivity;
	}

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        WindowBuy.openUrl(activity, url);
        return true;
    }
}
