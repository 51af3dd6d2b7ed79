/*
 * Renders a dictionary entry as one HTML document, written piece by piece into an output consumer
 * whose text getHeader returns, next to a second consumer whose text getFooter returns.
 * beginTranslation resets the consumers and style cache, writes the document head and installs a
 * CacheBlockCollector so parsed blocks add their styles to the cache. handleInfo then writes the
 * numbered style classes and fixed stylesheet, an optional title, word forms and sound icon, and
 * runs a TranslationFormatter over the collected blocks. appendHead, appendStyles and
 * appendStyleSheet must run in that order because the style element opens in the first and closes
 * in the last.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.builder;

import android.content.Context;
import android.os.Build;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.langenscheidt.base_0425.english_german.Cache;
import com.evrivo.langenscheidt.base_0425.english_german.ClientState;
import com.evrivo.langenscheidt.base_0425.english_german.Dictionary;
import com.evrivo.langenscheidt.base_0425.english_german.ITranslationProgress;
import com.evrivo.langenscheidt.base_0425.english_german.Launcher;
import com.evrivo.langenscheidt.base_0425.english_german.MorphoState;
import com.evrivo.langenscheidt.base_0425.english_german.MorphologyTree;
import com.evrivo.langenscheidt.base_0425.english_german.R;
import com.evrivo.langenscheidt.base_0425.english_german.RegistrationHandler;
import com.evrivo.langenscheidt.base_0425.english_german.EvriVoApplication;
import com.evrivo.langenscheidt.base_0425.english_german.Start;
import com.evrivo.langenscheidt.base_0425.english_german.TranslationUtils;
import com.evrivo.langenscheidt.base_0425.english_german.Utils;
import com.evrivo.langenscheidt.base_0425.english_german.WordItem;
import com.evrivo.langenscheidt.base_0425.english_german.translation.BlockContainer;
import com.evrivo.langenscheidt.base_0425.english_german.translation.StringBuilderTranslationConsumer;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationConsumer;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock;
import com.evrivo.langenscheidt.base_0425.english_german.translation.formatter.BaseFormatter;
import com.evrivo.langenscheidt.base_0425.english_german.translation.formatter.TranslationFormatter;
import com.evrivo.morphology.WordForm;

import java.util.List;

public class HtmlBuilder extends BaseBuilder {

	/** Document works in this mode. */
	public enum FormattedMode {

		/** Default fonts, used on API levels 5 to 7. */
		MODE_NORMAL,

		/** Bundled DejaVu Sans font. */
		MODE_CUSTOM_FONT
	}

	/**
	 * Styles in the order the document numbers them: a style's position here becomes its .S class
	 * number. It is replaced by initConsumers and cleared in onFinish.
	 */
	Cache cache;
	protected ITranslationProgress progress;
	private WordItem wordItem;
	protected Launcher launcher;
	private BaseFormatter formatter;
	private TranslationConsumer output;

	/** Alternative text processor. */
	private TranslationConsumer altOutput;

	private FormattedMode formattedMode = FormattedMode.MODE_NORMAL;

	/** Used to limit size of generated content. */
	private int tableLimit = 0;

	/** Flag of wordtype if need to generate extended styles. */
	private int wordType;

	/**
	 * Create instance of builder.
	 * 
	 * @param rh
	 *            registration handler
	 * @param c
	 *            context whose application provides the launcher
	 */
	public HtmlBuilder(RegistrationHandler rh, Context c) {
		super(rh, c);
		// The application context must be a EvriVoApplication; any other class makes this cast
		// throw.
		launcher = ((EvriVoApplication) c.getApplicationContext()).getLauncher();
	}

	/**
	 * Format given string as a token preceded by a space and followed by a comma,
	 * or by a period and a line break for the last token.
	 * 
	 * @param t
	 *            text to format
	 * @param last
	 *            flag if we are in last token
	 * @return formatted token
	 */
	private static String formatEntry(final String t, final boolean last) {
		// For example, "ging" gives " ging," and, as the last entry, " ging.\n".
		return new StringBuilder(" ").append(t).append(last ? ".\n" : ",").toString();
	}

	/**
	 * Builds a private block container of word forms and formats it straight away. The title block
	 * and each form word go into the word tree, and form names go into the declension tree.
	 */
	private void appendWordForms(final WordItem wordItem) {
		final MorphoState morph = wordItem.getMorpho();
		if (wordItem.isTitleShown()) {
			appendTitle(Utils.getTitle(context, getDictionary().getTitleId()));
		}
		final StringBuffer title = new StringBuffer(context.getString(R.string.s_link_to_entry, morph.word));

		final MorphologyTree word = new MorphologyTree(false);
		final MorphologyTree decl = new MorphologyTree(true);

		final BlockContainer container = new BlockContainer();
		container.append(word, title.toString().toCharArray(), Integer.valueOf(11));

		// A form's word gets value 0 only when it is marked translate and the morphology type is
		// not 5; otherwise it gets 11. Its form names follow, and the last name closes the run
		// with a period and a newline.
		for (WordForm o : morph.wordForms) {
			container.append(word, formatEntry(o.word, false).toCharArray(), Integer
					.valueOf(o.translate && morph.getType() != 5 ? 0 : 11));
			for (int k = 0; k < o.formNames.length; k++) {
				container.append(decl, formatEntry(o.formNames[k], k == o.formNames.length - 1).toCharArray(),
						Integer.valueOf(11));
			}
		}

		// The formatter here is local, and prepare, formatAll and finish run on it in that order.
		// The formatter field, which renderTable relies on, is left untouched.
		final TranslationFormatter f = new TranslationFormatter(this, container);
		f.prepare();
		f.formatAll();
		f.finish();
	}

	/**
	 * Append cornered box with given string in title view mode (bold and centered).
	 * 
	 * @param title
	 *            specified text for title box
	 */
	private void appendTitle(String title) {
		// Uses the div.line.title rule that appendStyleSheet writes, so a title placed before that
		// stylesheet has no box styling.
		appendOutput("<div class='line title'>");
		appendOutput(title);
		appendOutput("</div>\n");
	}

	/**
	 * Create the style cache and text processors per instance of builder.
	 */
	private void initConsumers() {
		// Also discards any consumer set earlier through setOutputConsumer or
		// setAltOutputConsumer, so those setters only take effect after this runs.
		cache = new Cache();
		output = new StringBuilderTranslationConsumer();
		altOutput = new StringBuilderTranslationConsumer();
	}

	/**
	 * Append all collected styles to output.
	 */
	private void appendStyles() {
		// Each style is written as a class named .S plus its list position: the third style
		// becomes .S2. This is the index getStyleIndex returns for the first occurrence of that
		// style. It must run while the style element opened by appendHead is still open.
		List<TranslationStyledBlock.Style> allStyles = cache.getStyles();
		int stylesCount = allStyles.size();
		for (int i = 0; i < stylesCount; i++) {
			TranslationStyledBlock.Style style = allStyles.get(i);
			appendOutput(".S");
			appendOutput(String.valueOf(i));
			appendOutput(" ");
			appendOutput(style.toString());
			appendOutput("\n");
		}
	}

	/**
	 * Setup html header with default language link and page hyperlink definition.
	 */
	private void appendHead() {
		// Leaves the style element open after the link rule; appendStyles and appendStyleSheet
		// must follow.
		appendOutput("<HTML>\n");
		appendOutput("<script>");
		// g(w,l) navigates to a dict: URI built from this dictionary's id, with l as the lang
		// parameter and w as the fragment.
		appendOutput("function g(w,l)");
		appendOutput("{");
		appendOutput("var d=");
		appendOutput(String.valueOf(getDictionary().getId()));
		appendOutput(";");
		appendOutput("window.location='dict:/' + d +'?lang=' + l + '#' + w;");
		appendOutput("}");
		appendOutput("</script>");
		appendOutput("<style>\n");
		appendOutput("a {\n");
		appendOutput(" color: #000000;\n");
		appendOutput(" text-decoration: none;\n");
		appendOutput("}\n");
	}

	/**
	 * Closes the style element and opens body, so any later style text would end up in the page
	 * body.
	 */
	private void appendStyleSheet() {
		appendOutput("div.line {\n");
		appendOutput("   border-width: 6px 6px 6px 6px;\n");
		appendOutput("   max-width: 100%\n");
		appendOutput("}\n\n");

		appendOutput("div.line.title {\n");
		appendOutput("  border-width: 6px 6px 6px 6px;\n");
		appendOutput("  -webkit-border-image: url('");
		appendOutput("data:image/png;base64,");
		appendOutput("iVBORw0KGgoAAAANSUhEUgAAABQAAAAnCAYAAAAPZ2gOAAAABGdBTUEAAK/INwWK6QAAABl0RVh0U29mdHdhcmUAQWRvYmUgSW1hZ2VSZWFkeXHJZTwAAAHBSURBVHja7JdLLwNRFMfPfbRTivFINK0iyNhYiUjsSCQW1tZ2NpY+gq/hK/gEEgs7ImLBqp7R0pAI1U7MdHrvdc5UhUWlWss5d/7zODnnl/vY/Icdnd0BxvTTY3EDteC9e7ZStRi0EELIINGVKA2n0oeoHUzlJN4Gb64utqtBsDQx6Qwlk0kZi7XEgyAIwHXdWqGQd9xKZXRiytmUt9eX64nunlUnO9JLRQaltQETvjUPhkNICbZtS1QqX7hfJRZ/KZW2RjKZXm0MKAQppfGpQ+hvopp6LX5jLzGIJe3+gXQ4F0waA38O89XEgFhSciFNO6Qf0PpmEYvjhOG/glic9r7TGX4tHS8O/xwRMAJGwAgYASNgBOwEaD49V+e+gcQbbqoT90C9DQ4PajiqVTC6fY9DvcQgFi+Xy8ee70EVE7oNKPVQLzGIxc5zeZG7unPj8bhlJSyIxyzgnAPjLPR8zfbLhEtEWOCD7/kE9aenxpJyxsmq55fS+EPx6dT33tNCCOAoxnhTW0x22Bh0uUqhi1UIrRUz6eFZYrHvh7F3cDL/+lZZ01oto8O3flsq/in4nIv9/r6e3ZXFueNG/kOAAQCrsxKgdYqGXAAAAABJRU5ErkJggg==");
		appendOutput("') 6 6 6 6;\n");
		appendOutput("  font: bold 12pt Droid, sanserif, sans;\n");
		appendOutput("  margin-left: auto;\n");
		appendOutput("  margin-right: auto;\n");
		appendOutput("  text-align: center;\n");
		appendOutput("  min-height: 22px;\n");
		appendOutput("  clear: both;\n");
		appendOutput("}\n\n");

		// The icon size scales with screen width; a width of 480 gives 30 * (576 / 124) = 139.35,
		// truncated to 139 px.
		int iconSize = (int) (30 * (ClientState.getScreenWidth() * 1.2f / 124));
		appendOutput("img.sound { float: right; margin:0px 0px 0px 2px; width: ");
		appendOutput(String.valueOf(iconSize));
		appendOutput("px; height: ");
		appendOutput(String.valueOf(iconSize));
		appendOutput("px;}\n\n");

		if (formattedMode == FormattedMode.MODE_CUSTOM_FONT) {
			appendOutput("@font-face {");
			appendOutput("\tfont-family: 'DejaVu Sans';");
			appendOutput("\tsrc: url('file:///android_asset/fonts/DejaVuSans.ttf');");
			appendOutput("\tfont-weight: normal;");
			appendOutput("\tfont-style: normal;");
			appendOutput("\tfont-variant: normal;");
			appendOutput("}");
		}

		{ // Append useful styles available for many nodes.
			appendOutput(".rtl { direction: rtl; }");
		}

		appendOutput("body {\n");
		appendOutput("  font-size: 12pt;\n");
		appendOutput("  font-family: 'DejaVu Sans',Droid, sanserif, sans;\n");
		appendOutput("}\n</style>\n\n");
		// Reads the wordItem field, so that field must be set. A non-null label makes the page
		// jump to that anchor once it loads.
		appendOutput("<body");
		String anchor = wordItem.getLabel();
		if (anchor != null) {
			appendOutput(" onload=\"location.href='#");
			appendOutput(anchor);
			appendOutput("';\"");
		}
		appendOutput(">\n\n");
	}

	/**
	 * Add default styles to cache.
	 */
	private void addDefaultStyles() {
		// Adds one style per MorphologyTree flag: the same false and true pair that
		// appendWordForms builds its blocks with.
		cache.add(new TranslationStyledBlock.Style(new MorphologyTree(false)));
		cache.add(new TranslationStyledBlock.Style(new MorphologyTree(true)));
	}

	/**
	 * Returns style index assigned by cache for specified style.<br/>
	 * In case of same style lowest index is return.
	 * 
	 * @param style
	 *            style to lookup
	 * @return index of document style ranging from 0
	 */
	public final int getStyleIndex(TranslationStyledBlock.Style style) {
		// The cache position is the same one appendStyles numbers, so the returned index names the
		// matching .S class.
		return cache.indexOf(style);
	}

	public Dictionary getDictionary() {
		// Looked up on every call for the current wordItem field, so the result follows
		// setWordItem.
		return launcher.getDictionary(wordItem);
	}

	@Override
	public final void bindProgress(ITranslationProgress progress) {
		this.progress = progress;
	}

	public final void setWordItem(WordItem wordItem) {
		this.wordItem = wordItem;
	}

	public final void setOutputConsumer(TranslationConsumer out) {
		this.output = out;
	}

	public final void appendOutput(String s) {
		output.append(s);
	}

	@Override
	protected final boolean beginTranslation(int i) {
		// Runs before any block is parsed. It resets the mode, consumers and cache, then writes
		// the head while the style element is still open.
		super.beginTranslation(i);

		// configureFormatMode also calls onComplete and onBuilderReady on a bound progress before
		// anything is written.
		configureFormatMode();

		// Prepare text oriented targets and properties.
		initConsumers();

		// wordType decides where word forms go: type 5 before the translation and type 1 after it.
		// Both types get the default styles unless the item is compact or its morphology is
		// hidden.
		wordType = wordItem != null && wordItem.getMorpho() != null ? wordItem.getMorpho().getType() : (0);
		tableLimit = wordItem.getTableLimit();

		appendHead();

		if (null != progress) {
			progress.setProgress(i);
		}
		if (!wordItem.isCompact() && !wordItem.isMorphologyHidden()) {
			switch (wordType) {
			case 1:
			case 5:
				addDefaultStyles();
				break;
			default:
				break;
			}
		}
		// The collector is set after the default styles, so each block created from here on adds
		// its style to the cache behind them.
		setBlockListener(new CacheBlockCollector(this));
		return true;
	}

	@Override
	protected final boolean handleInfo(sldInfo info, BlockContainer container) {
		// Called once parsing is done, so the cache now holds every collected block style to be
		// written out.
		super.handleInfo(info, container);

		appendStyles();
		appendStyleSheet();

		if (!wordItem.isCompact()) {
			if (!wordItem.isMorphologyHidden()) {
				switch (wordType) {
				case 5:
					appendWordForms(wordItem);
					break;
				default:
					break;
				}
			}
			// Show headword title if requested.
			if (wordItem.isTitleShown()) {
				// Text field 2 of info is the headword. When the headword resource string equals
				// one particular value, field 5 with its spaces removed is wrapped in nobr inside
				// it. Otherwise field 2 is read at the index that Utils.resolveTextIndex returns.
				final String sW = info.getText(ClientState.getInstance().getTextIndex(), 2);
				String displayHeadword;
				if (context.getString(R.string.headword).equals("Van Dale")) {
					final String toReplace = info.getText(ClientState.getInstance().getTextIndex(), 5).replace(" ", "");
					displayHeadword = sW.replace(toReplace, "<nobr>" + toReplace + "</nobr>");
				} else {
					displayHeadword = info
							.getText(Utils.resolveTextIndex(context, ClientState.getInstance().getTextIndex()), 2);
				}
				appendTitle(displayHeadword);
			}

			// A sound id of -1 means no sound icon is written.
			int soundId = -1;

			if (wordItem == null) {
				soundId = -1;
			} else {
				soundId = wordItem.getSoundId();
			}

			if (soundId != -1) {
				int dictionaryId = wordItem.getDictId();
				appendOutput("<img class='sound' src=\"data:image/png;base64,");

				// The icon is inlined as base64, so the page needs no extra file. Tapping it
				// navigates to a sound URI built from the dictionary id and the sound id.
				appendOutput(TranslationUtils.toBase64(TranslationUtils.getSoundIcon(context.getResources())));
				appendOutput("\" onclick=\"javascript: " + "window.location='");
				appendOutput(Start.buildUri("sound", dictionaryId, soundId).toString());
				appendOutput("'\"/>");
			}

		}
		// formatting output
		formatter = new TranslationFormatter(this, container);
		((TranslationFormatter) formatter).setTableState(TranslationFormatter.TableState.GONE);
		((TranslationFormatter) formatter).prepare();
		// The formatter is created with tables set to GONE and kept in a field. renderTable can
		// then reuse its table provider, and onFinish finishes it later.
		formatter.formatAll();
		// append word forms after the translation
		if (wordType == 1) {
			if (!wordItem.isCompact() && !wordItem.isMorphologyHidden()) {
				appendWordForms(wordItem);
			}
		}
		// Closes body and the document; only after this does getHeader return a complete page.
		appendOutput("</body></HTML>");
		((TranslationFormatter) formatter).cleanup();

		// Signals completion through progress.onStart, as finishProgress does.
		finishProgress();
		return true;
	}

	@Override
	protected final boolean handleText(sldTree tree, char[] carr, BlockContainer container) {
		// Stop collecting text once the limit is reached.
		if (tableLimit > 0) {
			// With a positive tableLimit, text is forwarded only while the container is shorter
			// than the limit. For example, a limit of 500 with a length of 500 drops the text but
			// still returns true. A limit of zero or below forwards all text.
			if (container.getLength() < tableLimit) {
				return super.handleText(tree, carr, container);
			}
		} else {
			return super.handleText(tree, carr, container);
		}
		return true;
	}

	@Override
	public final void onFinish() {
		// After this, getHeader and getFooter fall back to the base class, and renderTable returns
		// null because formatter is null.
		if (formatter != null) {
			formatter.finish();
			formatter = null;
		}

		if (output != null) {
			output = null;
		}

		if (altOutput != null) {
			altOutput = null;
		}

		if (cache != null) {
			cache.clear();
			cache = null;
		}
	}

	/** Render just a word page. */
	public final void renderWordPage(WordItem singleWord) {
		// Reads the wordItem field, not singleWord, for the dictionary id and the body anchor, so
		// setWordItem must come first. No block collection runs here, so the default styles are
		// added directly before being written.
		configureFormatMode();

		// Prepare output for text (and utility) printing.
		initConsumers();

		appendHead();

		// Collect and write styles.
		addDefaultStyles();
		appendStyles();
		appendStyleSheet();

		appendWordForms(singleWord);

		appendOutput("</body></HTML>");

		// Notify progress listener that the work is done.
		finishProgress();
	}

	public final void setAltOutputConsumer(TranslationConsumer altOutput) {
		this.altOutput = altOutput;
	}

	public final void appendAltOutput(String s) {
		// Needs altOutput to be set; after onFinish it is null.
		altOutput.append(s);
	}

	/**
	 * Filter blocks based on options values.
	 * 
	 * @param b
	 *            block to filter
	 * @return true if given block passes the filter
	 */
	public final boolean shouldRenderBlock(final TranslationStyledBlock b) {
		// Passes only selected text blocks whose language is neither 4 nor 11. Language 1 passes
		// only when the dictionary shows its main language. The word item must also be non-compact
		// and come from a filter.
		return b.selected && b.type == TranslationStyledBlock.StyledBlockType.BlockTypeText && b.language != 4
				&& b.language != 11 && !(b.language == 1 && !getDictionary().isMainLanguageShown()) && !wordItem
				.isCompact() && wordItem.isFromFilter();
	}

	@Override
	public final String getHeader() {
		// Returns the HTML built so far, or the base header once output has been dropped.
		return output != null ? output.getContent().toString() : super.getHeader();
	}

	/** Render given table as autonomous document. */
	public final String renderTable(String tableId) {
		// Replace output consumer before rendering.
		output = new StringBuilderTranslationConsumer();

		// The fresh output means getHeader now returns only this table document; the earlier page
		// text is no longer reachable through it.
		String result = null;
		// Works only between handleInfo and onFinish, while formatter holds a
		// TranslationFormatter; otherwise the result stays null.
		if (formatter instanceof TranslationFormatter) {
			TranslationFormatter f = (TranslationFormatter) formatter;
			TranslationUtils.TableProvider provider = f.getTableProvider();

			// Tables were set to GONE for the main page; VISIBLE lets formatTable write this one
			// between its start and end.
			f.setTableState(TranslationFormatter.TableState.VISIBLE);
			TranslationUtils.Table table = provider.findTable(tableId);
			provider.loadTable(table);

			appendHead();
			appendStyles();
			appendStyleSheet();
			f.formatTable(table.getStart(), table.getEnd());
			appendOutput("</body></HTML>");
			result = getHeader();
		}

		return result;
	}

	@Override
	public final String getFooter() {
		// In WrongBuilder this carries the plain-text form of the message.
		return altOutput != null ? altOutput.getContent().toString() : super.getFooter();
	}

	protected final void configureFormatMode() {
		// Stop progress, if exist.
		if (progress != null) {
			progress.onComplete();
			progress.onBuilderReady(this);
		}

		// The SDK string is parsed as an integer; for example, "8" falls outside 5 to 7 and
		// selects MODE_CUSTOM_FONT.
		int version = Integer.parseInt(Build.VERSION.SDK);
		formattedMode = version >= 5 && version <= 7 ? FormattedMode.MODE_NORMAL : FormattedMode.MODE_CUSTOM_FONT;
	}

	protected final void finishProgress() {
		if (progress != null) {
			// Called once a document is complete, after beginning was signalled in
			// configureFormatMode.
			progress.onStart();
		}
	}

	public final Context getHostContext() {
		return context;
	}

	public final WordItem getWordItem() {
		return wordItem;
	}

	public final FormattedMode getFormattedMode() {
		return formattedMode;
	}
}
