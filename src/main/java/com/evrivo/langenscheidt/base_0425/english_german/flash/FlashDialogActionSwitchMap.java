/*
 * Gives case number 1 to ADD_CARD_TO_FLASH_CARD and 2 to RUN_FLASH_CARD by ordinal; any slot whose
 * constant is missing at run time stays 0.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

final class FlashDialogActionSwitchMap {
    static final int[] ACTION_CASES = new int[FlashCardManager.FlashDialogAction.values().length];

    static {
        try {
            ACTION_CASES[FlashCardManager.FlashDialogAction.ADD_CARD_TO_FLASH_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ACTION_CASES[FlashCardManager.FlashDialogAction.RUN_FLASH_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
