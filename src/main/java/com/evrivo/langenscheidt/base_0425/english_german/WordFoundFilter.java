/*
 * Search filter for the engine that accepts every candidate word, whatever the search text or its
 * length.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.engine.IRegex;

final class WordFoundFilter implements IRegex {

    final Dictionary dictionary;

    WordFoundFilter(Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public final boolean wordFound(char[] searchWord, int searchLength) {
        return true;
    }
}
