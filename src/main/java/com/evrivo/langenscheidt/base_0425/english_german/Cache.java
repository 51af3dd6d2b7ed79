/*
 * Collects the styles of one page without duplicates, relying on Style's equals. Each style's
 * position in the list serves as its class number while the page is built; clear empties the list
 * for the next page.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The distinct block styles of one page in the order first seen; a style's index names its .S
 * class.
 */
public class Cache {

	private final List<TranslationStyledBlock.Style> styles = new ArrayList<TranslationStyledBlock.Style>();

	/** Adds the style unless an equal one is already kept. */
	public final void add(TranslationStyledBlock.Style style) {
		// contains makes each add a linear scan over the styles already kept.
		if (!styles.contains(style)) {
			styles.add(style);
		}
	}

	/** Lowest index of an equal style, -1 when absent. */
	public final int indexOf(TranslationStyledBlock.Style style) {
		return styles.indexOf(style);
	}

	public final List<TranslationStyledBlock.Style> getStyles() {
		// The live list is returned, so callers see later adds and clears.
		return styles;
	}

	public final void clear() {
		styles.clear();
	}
}
