/*
 * Listens to a translation for RemoteEvriVoService, and only onBuilderReady has any effect: it
 * stores the builder on the service. isCancelled always returns false, so this listener never
 * stops a translation. The start, progress and complete callbacks do nothing.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;

final class TranslationProgressListener implements ITranslationProgress {
	final RemoteEvriVoService service;

	TranslationProgressListener(RemoteEvriVoService service) {
		this.service = service;
	}

	@Override
	public final boolean isCancelled() {
		return false;
	}

	@Override
	public final void onBuilderReady(BaseBuilder basebuilder) {
		service.builder = basebuilder;
	}

	@Override
	public final void onComplete() {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void setProgress(int i) {
	}
}
