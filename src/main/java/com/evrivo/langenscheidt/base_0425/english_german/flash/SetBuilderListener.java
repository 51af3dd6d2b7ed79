/*
 * Receives the builder reported by a flash translation progress and stores it in the provider's
 * builder field, replacing any builder stored there before.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import com.evrivo.langenscheidt.base_0425.english_german.translation.FlashTranslationProgress;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;

final class SetBuilderListener implements FlashTranslationProgress.OnSetBuilderListener {
    final FlashCardContentProvider provider;

    SetBuilderListener(FlashCardContentProvider flashCardContentProvider) {
        this.provider = flashCardContentProvider;
    }

    @Override
    public final void onSetBuilder(BaseBuilder baseBuilder) {
        this.provider.builder = baseBuilder;
    }
}
