package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

import com.evrivo.engine.IBrandDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;

/**
 * Collects the article that the translator listeners render for a service: bound to the HTML
 * builders as their progress listener, it gives them the current word when they begin and keeps
 * their page in ClientState.article when they are done.
 */
public abstract class Translation implements ITranslationProgress {

	protected final Context context;
	private HtmlBuilder builder;

	public Translation(Context context) {
		this.context = context;
	}

	protected abstract Dictionary getDictionary();

	/**
	 * Renders a word that has no plain article: the word-forms page of a base form, or an info
	 * page. Returns the page's HTML, or null when it could not be rendered.
	 */
	public String getTranslationText(WordItem word) {
		ClientState.article = null;
		if (word.isBaseForm()) {
			HtmlBuilder pageBuilder = new HtmlBuilder(RegistrationHandler.getInstance(context), context);
			pageBuilder.bindProgress(this);
			pageBuilder.setWordItem(word);
			pageBuilder.renderWordPage(word);
		} else {
			Dictionary dictionary = getDictionary();
			try {
				if (dictionary.engine instanceof IBrandDictionary) {
					((IBrandDictionary) dictionary.engine).getInfoText(word.getIndex());
				}
			} catch (sldExceptionResource e) {
				return null;
			} catch (sldExceptionInternal e) {
				return null;
			}
		}
		return ClientState.article != null ? ClientState.article.getHtml().toString() : null;
	}

	@Override
	public void setProgress(int progress) {
	}

	@Override
	public void onBuilderReady(BaseBuilder b) {
		if (b instanceof HtmlBuilder) {
			builder = (HtmlBuilder) b;
			if (ClientState.getCurrentWord() != null) {
				builder.setWordItem(ClientState.getCurrentWord());
			}
		}
	}

	/** Called when a page is written: keeps it as the current article. */
	@Override
	public void onStart() {
		if (builder != null) {
			ClientState.article = new ClientState.Article(builder.getHeader(), builder.getFooter());
		}
	}

	@Override
	public void onComplete() {
	}

	@Override
	public boolean isCancelled() {
		return false;
	}
}
