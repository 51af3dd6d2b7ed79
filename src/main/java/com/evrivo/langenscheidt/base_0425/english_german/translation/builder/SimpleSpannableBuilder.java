/*
 * Formats parsed dictionary blocks into a SpannableStringBuilder instead of HTML, stopping early
 * once enough text is collected. Each handleText call adds text through the base builder and then
 * checks the container length against the limit; at the limit it formats what it has and returns
 * false. handleInfo formats the container again, replacing any earlier formatter, before passing
 * on to the base class. getSpannedResult returns null until one of these has run.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.langenscheidt.base_0425.english_german.RegistrationHandler;
import com.evrivo.langenscheidt.base_0425.english_german.translation.BlockContainer;
import com.evrivo.langenscheidt.base_0425.english_german.translation.formatter.BaseFormatter;
import com.evrivo.langenscheidt.base_0425.english_german.translation.formatter.SpannableFormatter;

public class SimpleSpannableBuilder extends BaseBuilder {

	private int limit;
	private BaseFormatter formatter;

	// Constructor
	public SimpleSpannableBuilder(RegistrationHandler rh, Context c, int limit) {
		super(rh, c);
		this.limit = limit;
	}

	/**
	 * The formatter is kept in a field so getSpannedResult can read its text after finish.
	 */
	private void createFormatter(BlockContainer container) {
		formatter = new SpannableFormatter(this, container);
		formatter.formatAll();
		formatter.finish();
	}

	@Override
	protected final boolean handleInfo(sldInfo info, BlockContainer container) {
		createFormatter(container);

		return super.handleInfo(info, container);
	}

	@Override
	protected final boolean handleText(sldTree tree, char[] carr, BlockContainer container) {
		super.handleText(tree, carr, container);

		// With a limit of 200, a length of 150 returns true; a length of 200 formats now and
		// returns false. A limit of zero or below stops on the first call.
		boolean need = container.getLength() < limit;
		if (!need) {
			createFormatter(container);
		}
		return need;
	}

	@Override
	public final SpannableStringBuilder getSpannedResult() {
		return formatter != null ? ((SpannableFormatter) formatter).getText() : null;
	}

}
