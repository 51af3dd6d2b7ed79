/*
 * Callbacks for a translation run: an int progress, start, a ready builder, completion, and a
 * cancellation query.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;

public interface ITranslationProgress {

    void setProgress(int aProgress);

    void onStart();

    void onBuilderReady(BaseBuilder builder);

    void onComplete();

    boolean isCancelled();
}
