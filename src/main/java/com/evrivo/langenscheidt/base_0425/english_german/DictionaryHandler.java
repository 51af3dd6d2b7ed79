/*
 * Handler bound to the given Looper that keeps a reference to the dictionary provider and
 * overrides no message handling.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Looper;

final class DictionaryHandler extends Handler {

    final DictionaryProvider provider;

    public DictionaryHandler(DictionaryProvider provider, Looper looper) {
        super(looper);
        this.provider = provider;
    }
}
