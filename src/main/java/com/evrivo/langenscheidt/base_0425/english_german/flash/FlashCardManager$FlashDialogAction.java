package com.evrivo.langenscheidt.base_0425.english_german.flash;

/**
 * What choosing a flash-card app does: add the word as a card to it, or run it.
 */
public enum FlashCardManager$FlashDialogAction {
    ADD_CARD_TO_FLASH_CARD, RUN_FLASH_CARD
}
