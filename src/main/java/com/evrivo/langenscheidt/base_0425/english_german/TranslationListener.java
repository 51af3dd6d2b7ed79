package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;

/**
 * Loads the page the launcher's builder has written into the translation window, on the UI
 * thread, and ends the progress dialog.
 */
final class TranslationListener implements ITranslationProgress, Runnable
{
	final WindowTranslate	window;

	TranslationListener(WindowTranslate window) {
		this.window = window;
	}

	@Override
	public final void setProgress(int progress) {
	}

	/**
	 * Called when the page is written, or when the translation failed.
	 */
	@Override
	public final void onStart() {
		window.activity.runOnUiThread(this);
	}

	@Override
	public final void onBuilderReady(BaseBuilder builder) {
	}

	@Override
	public final void onComplete() {
	}

	@Override
	public final boolean isCancelled() {
		return window.activity.isFinishing();
	}

	@Override
	public final void run() {
		window.getProgressHandler().removeMessages(13);
		window.getProgressHandler().sendEmptyMessage(14);
		BaseBuilder builder = window.launcher.getBuilder();
		if (builder != null && builder.getHeader() != null) window.loadHtml(builder.getHeader());
	}
}
