package com.evrivo.langenscheidt.base_0425.english_german;

/**
 * Implements the flag callback by setting the translate activity's flagEnabled field to false or
 * true, letting page loading code toggle it.
 */
final class TranslateFlagListener implements TranslateFlagCallback {

    final TranslateActivity activity;

    TranslateFlagListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void disableFlag() {
        this.activity.flagEnabled = false;
    }

    @Override
    public final void enableFlag() {
        this.activity.flagEnabled = true;
    }
}
