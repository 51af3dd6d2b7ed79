/*
 * Display style for the word-forms block of a translation, chosen by one flag: declension gives
 * the grey style for form names, otherwise the dark-blue style for the linked forms.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.engine.sldTree;

/**
 * Style of the word-forms block: the forms themselves in bold dark blue, linked to their
 * entries; their form names (declension) in small grey italics.
 */
public class MorphologyTree extends sldTree {

	public MorphologyTree(boolean declension) {
		super(0, declension ? 0x808080 : 0x000080, !declension, declension, false, declension ? 2 : 0, 0, declension ? 0 : 1);
	}
}
