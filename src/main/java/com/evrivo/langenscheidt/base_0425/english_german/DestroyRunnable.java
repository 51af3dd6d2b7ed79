/*
 * Runnable that, when run, destroys the WebView held by the given translate activity.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class DestroyRunnable implements Runnable {

    final TranslateActivity activity;

    DestroyRunnable(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.webView.destroy();
    }
}
