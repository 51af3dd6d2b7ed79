/*
 * Records how a word was reached through morphology: the base form, its word forms, and the list
 * and article indexes that WordItem.getIndex reads. The type is fixed at construction, and the
 * copy constructor lets a WordItem carry its own state.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.morphology.WordForm;

/**
 * How a word was reached through morphology: the base form, its word forms and the indexes that
 * WordItem.getIndex reads. Type 1 shows the word forms after the translation.
 */
public class MorphoState {

	/** When true, WordItem.getIndex takes the item's extra index. */
	public boolean useExtraIndex;
	/** Index of the form in the word list; -1 for a base form. */
	public int wordIndex = -1;
	/** Index of the article of this form. */
	public int index = -1;
	/** The base form. */
	public String word;
	public WordForm[] wordForms;
	/**
	 * Set only by the constructors and read through getType.
	 */
	private int type;

	public MorphoState(int type, String word, WordForm[] wordForms) {
		this.type = type;
		this.word = word;
		this.wordForms = wordForms;
	}

	public MorphoState(MorphoState src) {
		useExtraIndex = src.useExtraIndex;
		wordIndex = src.wordIndex;
		index = src.index;
		word = src.word;
		// Copies the array reference, so the copy and the source share the same WordForm elements.
		wordForms = src.wordForms;
		type = src.type;
	}

	public final int getType() {
		return type;
	}
}
