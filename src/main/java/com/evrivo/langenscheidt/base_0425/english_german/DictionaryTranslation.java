/*
 * Translation bound to a context whose dictionary is not cached: each call looks it up from the
 * word currently held in ClientState through the static DictionaryProvider.getDictionary.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

final class DictionaryTranslation extends Translation {

    final DictionaryProvider provider;

    public DictionaryTranslation(DictionaryProvider provider, Context context) {
        super(context);
        this.provider = provider;
    }

    @Override
    protected final Dictionary getDictionary() {
        return DictionaryProvider.getDictionary(ClientState.getCurrentWord());
    }
}
