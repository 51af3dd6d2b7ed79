/*
 * Steers the translation WebView: it switches the activity flag off while a page loads and back on
 * for translation pages, records the current word in history, and intercepts links by scheme. dict
 * and link open another word, sound plays audio, info opens an info page, image and table open
 * WebImage, mailto opens a mail sender, and http opens the registration dialog or an outside
 * address; other schemes are left to the WebView.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.List;

final class TranslateWebViewClient extends WebViewClient {

    final WindowTranslate windowTranslate;

    TranslateWebViewClient(WindowTranslate translate) {
        this.windowTranslate = translate;
    }

    /**
     * Order matters: the page is cleared and the history is trimmed to position
     * before the new word opens.
     */
    private void navigateTo(String word, boolean isTranscription, int dictId, String label) {
        this.windowTranslate.clear();
        this.windowTranslate.history.trim(this.windowTranslate.position);
        WindowTranslate.beforeNavigate(this.windowTranslate);
        this.windowTranslate.navigator.openWord(word, dictId, isTranscription, label);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The callback may be absent, so each flag toggle checks it for null first.
        if (this.windowTranslate.flagCallback != null) {
            this.windowTranslate.flagCallback.disableFlag();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Only the app's own translation page, an address starting with fake:/translation,
        // switches the flag back on and touches history; other pages leave it off.
        if (url.startsWith("fake:/translation")) {
            if (this.windowTranslate.flagCallback != null) {
                this.windowTranslate.flagCallback.enableFlag();
            }
            WordItem item = ClientState.getCurrentWord();
            // The current word is added to history only when it is set and position is 0.
            if (item != null && this.windowTranslate.position == 0) {
                this.windowTranslate.history.add(item);
            }
            WindowTranslate.onPageLoaded(this.windowTranslate);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean flag;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Every scheme except table ends the builder before it is handled, including schemes that
        // are then passed back unhandled.
        if (!scheme.equals("table")) {
            this.windowTranslate.finishBuilder();
        }
        List<String> paths = uri.getPathSegments();
        // The first path segment is the dictionary id. A missing or non-numeric segment falls back
        // to 0.
        int dictId = 0;
        try {
            dictId = Integer.parseInt(paths.get(0));
        } catch (Exception e) {
            dictId = 0;
        }
        if (scheme.equals("dict")) {
            String lang = uri.getQueryParameter("lang");
            // The transcription flag is true only when the lang value is exactly "1": a missing
            // value gives false, "01" passes the numeric check but fails the string check and also
            // gives false, and a non-numeric value throws NumberFormatException.
            if (lang == null || Integer.valueOf(lang).intValue() != 1) {
                flag = false;
            } else {
                flag = lang.equals(String.valueOf(1));
            }
            navigateTo(URLDecoder.decode(uri.getEncodedFragment()), flag, dictId, null);
            return true;
        } else if (scheme.equals("sound")) {
            // The sound id comes from the id query parameter and the word from ClientState's
            // current word, so a current word must be set when a sound link is clicked.
            this.windowTranslate.navigator.playSound(dictId, Integer.valueOf(uri.getQueryParameter("id")).intValue(), ClientState.getCurrentWord().getWord(), null);
            return true;
        } else if (scheme.equals("link")) {
            String label = uri.getQueryParameter("label");
            navigateTo(URLDecoder.decode(uri.getEncodedFragment()), false, dictId, label);
            return true;
        } else if (scheme.equals("info")) {
            String label2 = uri.getQueryParameter("label");
            // Info pages run only beforeNavigate, without clear or history trimming.
            WindowTranslate.beforeNavigate(this.windowTranslate);
            this.windowTranslate.navigator.openInfo(dictId, uri.getFragment(), label2);
            return true;
        } else if (scheme.equals("image")) {
            Intent intent = new Intent(this.windowTranslate.activity, WebImage.class);
            intent.putExtra("tag", "img");
            intent.putExtra("url", new Uri.Builder().scheme("http").encodedAuthority(uri.getAuthority()).encodedPath(uri.getPath()).build().toString());
            this.windowTranslate.activity.startActivity(intent);
            return true;
        } else if (scheme.equals("table")) {
            Intent intent2 = new Intent(this.windowTranslate.activity, WebImage.class);
            intent2.putExtra("tag", "table");
            intent2.putExtra("url", uri.getPath().substring(1));
            this.windowTranslate.activity.startActivity(intent2);
            return true;
        } else if (scheme.equals("mailto")) {
            this.windowTranslate.activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            return true;
        } else if (scheme.equals("http")) {
            String stringUri = uri.getAuthority();
            // An http link whose host is Registration opens the registration dialog on this
            // activity instead of an outside page.
            if (stringUri.equals("Registration")) {
                DialogUtils dialogUtils = DialogUtils.getInstance();
                dialogUtils.setActivity(this.windowTranslate.activity);
                dialogUtils.showRegisterDialog();
            } else {
                String uri2 = url;
                // A single trailing slash is stripped from the address before it is opened.
                if (uri2.endsWith("/")) {
                    uri2 = uri2.substring(0, uri2.length() - 1);
                }
                WindowBuy.openUrl(this.windowTranslate.activity, uri2);
            }
            return true;
        } else {
            // Returning false leaves any other scheme for the WebView to load itself.
            return false;
        }
    }
}
