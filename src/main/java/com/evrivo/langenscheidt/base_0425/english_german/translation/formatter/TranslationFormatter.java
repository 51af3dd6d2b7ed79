/*
 * Walks the container's linked blocks by index and writes HTML for each one to the HtmlBuilder.
 * Plain text goes to the builder's alternative output. prepare must run first, because formatTable
 * reads the TableProvider when tables are GONE. Table blocks are then replaced by a single link,
 * while hidden, empty and non-picture metadata blocks write nothing.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.formatter;

import com.evrivo.langenscheidt.base_0425.english_german.TranslationUtils;
import com.evrivo.langenscheidt.base_0425.english_german.translation.BlockContainer;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock.StyledBlockType;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Writes the blocks of a container to the builder as HTML: each block a span of its .S style
 * class, a block with a link style (language 11 excepted) a g(w,l) link to its headword, a
 * picture (metadata IMAG + hex index) an image: link, a table (metadata "table" to "/table") a
 * table: link while tables are GONE. The plain text of the text and phonetic blocks goes to the
 * builder's alternative output.
 */
public class TranslationFormatter extends BaseFormatter {

	public enum TableState {
		GONE, VISIBLE
	}

	private final HtmlBuilder builder;
	/**
	 * VISIBLE by default, so tables are written inline until setTableState says GONE.
	 */
	private TableState tableState = TableState.VISIBLE;
	private TranslationUtils.TableProvider tableProvider;

	public TranslationFormatter(HtmlBuilder builder, BlockContainer container) {
		super(container);
		this.builder = builder;
	}

	/** Finds the tables of the container; needed before any formatting. */
	public final void prepare() {
		// The provider stays null until this runs, and formatTable with tables GONE would fail.
		tableProvider = new TranslationUtils.TableProvider(container.getFirst());
	}

	public final void setTableState(TableState state) {
		tableState = state;
	}

	public final TranslationUtils.TableProvider getTableProvider() {
		return tableProvider;
	}

	@Override
	public final void formatAll() {
		// MAX_VALUE as the end means the walk stops only at the end of the list.
		formatTable(0, Integer.MAX_VALUE);
	}

	/** Formats the blocks from index start (inclusive) to end (exclusive). */
	public final void formatTable(int start, int end) {
		// Skipped blocks are counted too, so indexes are always counted from the first block.
		int index = 0;
		for (TranslationStyledBlock b = container.getFirst(); b != null && index < end; b = b.next, index++) {
			if (index < start) {
				continue;
			}
			if (tableState == TableState.GONE) {
				TranslationUtils.Table table = tableProvider.tableAt(index);
				if (table != null) {
					// Only one link is written per table, at the block one before getStart: for
					// getStart 5 it comes at block 4, and every block that tableAt maps to the
					// table is left out.
					if (index == table.getStart() - 1) {
						builder.appendOutput("<a href=\"table:/" + table.getId() + "\">[Table]</a>");
					}
					continue;
				}
			}
			appendBlock(b);
		}
	}

	/** The blocks and tables stay until finish, so renderTable can still use them. */
	public final void cleanup() {
	}

	private void appendBlock(TranslationStyledBlock b) {
		// Hidden or zero-length blocks write to neither output.
		if (b.hidden || b.length == 0) {
			return;
		}
		String text = b.getText();
		// Metadata blocks never reach the alternative output; any metadata other than a picture is
		// dropped.
		if (b.type == StyledBlockType.BlockTypeMetaData) {
			// A picture: resource type IMAG and its hex index, shown by WebImage.
			if (text.startsWith("IMAG")) {
				builder.appendOutput("<a href=\"image://dict/" + text + "\">[Picture]</a>");
			}
			return;
		}
		StringBuilder sb = new StringBuilder();
		// No link when the style has link type 0 or the block's language is 11.
		String target = b.style.getLinkType() != 0 && b.language != 11 ? linkTarget(text) : "";
		if (target.length() > 0) {
			// The text " house," in language 1 gives javascript:g('house',1).
			sb.append("<a href=\"javascript:g('").append(target).append("',").append(b.language).append(")\">");
		}
		// A negative index means the style has no class, so the span is written without one.
		int n = builder.getStyleIndex(b.style);
		sb.append(n >= 0 ? "<span class='S" + n + "'>" : "<span>");
		sb.append(escape(text));
		sb.append("</span>");
		if (target.length() > 0) {
			sb.append("</a>");
		}
		builder.appendOutput(sb.toString());
		// The alternative output gets the raw text, not escaped.
		builder.appendAltOutput(text);
	}

	/** The block's words without surrounding blanks and punctuation, URL-encoded. */
	private static String linkTarget(String text) {
		int s = 0;
		int e = text.length();
		// Blanks, tabs, newlines and , . ; : are stripped from both ends.
		while (s < e && " \t\n,.;:".indexOf(text.charAt(s)) >= 0) {
			s++;
		}
		while (e > s && " \t\n,.;:".indexOf(text.charAt(e - 1)) >= 0) {
			e--;
		}
		try {
			// URLEncoder writes spaces as +; replacing them gives "ice cream" → ice%20cream, and a
			// ' becomes %27, which keeps it from ending the quoted g() argument.
			return URLEncoder.encode(text.substring(s, e), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException ex) {
			return "";
		}
	}

	/**
	 * Each character is mapped once, so an existing "&amp;" becomes "&amp;amp;" and is never left
	 * half-escaped.
	 */
	private static String escape(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '\n':
				sb.append("<br/>");
				break;
			default:
				sb.append(c);
				break;
			}
		}
		return sb.toString();
	}
}
