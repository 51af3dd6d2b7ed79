package com.evrivo.langenscheidt.base_0425.english_german;

/**
 * Callback pair that switches a flag off and back on.
 */
interface TranslateFlagCallback {
    void disableFlag();

    void enableFlag();
}
