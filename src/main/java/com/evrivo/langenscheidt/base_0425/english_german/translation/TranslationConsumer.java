/*
 * Sink that accepts translation text piece by piece and returns it whole.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation;

public interface TranslationConsumer
{
    CharSequence getContent();
    void append(CharSequence s);
}
