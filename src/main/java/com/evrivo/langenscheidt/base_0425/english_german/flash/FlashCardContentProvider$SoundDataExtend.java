package com.evrivo.langenscheidt.base_0425.english_german.flash;

/**
 * The sound of a card's word (CardFields.soundData).
 */
final class FlashCardContentProvider$SoundDataExtend {
}
