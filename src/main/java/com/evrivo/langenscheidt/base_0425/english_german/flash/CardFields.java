/*
 * Holds one flash card's expression and definition, their URIs and sound URIs, and sound data,
 * together with a FlashCardContentProvider reference; any field not set stays null.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

final class CardFields {
    final FlashCardContentProvider provider;
    String expressionSoundUri;
    String definitionUri = null;
    String expressionUri = null;
    String definitionSoundUri = null;
    String expression;
    FlashCardContentProvider.SoundDataExtend soundData = null;
    String definition;

    CardFields(FlashCardContentProvider flashCardContentProvider) {
        this.provider = flashCardContentProvider;
    }
}
