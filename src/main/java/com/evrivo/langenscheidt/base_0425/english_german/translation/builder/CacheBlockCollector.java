/*
 * Collects the style of each block the builder reports into the owning HtmlBuilder's style cache,
 * so the document can emit one numbered style class per collected style.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.builder;

import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock;

final class CacheBlockCollector implements BaseBuilder.IBlockCreated {

	final HtmlBuilder builder;

	CacheBlockCollector(HtmlBuilder htmlBuilder) {
		this.builder = htmlBuilder;
	}

	@Override
	public final void onBlockCreated(TranslationStyledBlock b) {
		builder.cache.add(b.style);
	}
}
