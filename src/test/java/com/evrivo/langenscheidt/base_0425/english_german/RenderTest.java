/*
 * Checks how entries of the sample base turn into output through the launcher's two builders.
 * builders[0] produces an HTML page plus a plain-text footer, and builders[1], a WrongBuilder,
 * produces the unavailable page for locked entries. setUp copies and opens the bases; render runs
 * a TranslationTask on the test thread and reads the header of whichever builder the launcher
 * chose. The word-forms page is rendered directly on the HTML builder. The spanned-text test wires
 * its own SimpleSpannableBuilder into a separate StartThread.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StyleSpan;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.SimpleSpannableBuilder;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.WrongBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Entries render to HTML pages, word-forms pages and spanned text; the demo lock. */
@RunWith(RobolectricTestRunner.class)
public class RenderTest {
    private EvriVoApplication app;
    private Launcher launcher;

    @Before
    public void setUp() {
        app = (EvriVoApplication) RuntimeEnvironment.getApplication();
        TestBases.install(app);
        launcher = app.getLauncher();
        // Every test needs the base open, so setUp fails at once if it does not open.
        assertTrue(launcher.tryOpenBase(false, false));
    }

    /** Renders the word as the translation window does; returns the page of the builder used. */
    private String render(String word) {
        // run() is called directly rather than started, so the translation is complete before the
        // builder's header is read.
        WordItem item = launcher.getCurrentDictionary().getWordItem(word, -1, true);
        new TranslationTask(launcher, item, launcher).run();
        return launcher.getBuilder().getHeader();
    }

    @Test
    public void entryRendersToHtmlPage() {
        String page = render("house");
        // assertSame shows the launcher chose the HTML builder for an unlocked entry.
        assertSame(launcher.builders[0], launcher.getBuilder());
        assertTrue(page.startsWith("<HTML>\n<script>function g(w,l){var d=1;"));
        assertTrue(page.endsWith("</body></HTML>"));
        // one .S class per distinct style, used by the spans
        assertTrue(page.contains(".S0 {\n\tcolor:#000000;\tfont-weight: bold;\n\tfont-size: 130%;\n}"));
        assertTrue(page.contains("<span class='S0'>house</span>"));
        assertTrue(page.contains("<span class='S1'>[haʊs]</span>"));
        assertTrue(page.contains(".S4 {\n\tcolor:#0000ff;\tfont-size: 100%;\n}"));
        // The missing .S5 means the house page uses no class beyond S4.
        assertFalse(page.contains(".S5 "));
        // link to another headword, picture, sound icon
        assertTrue(page.contains("<a href=\"javascript:g('home',0)\"><span class='S4'>home</span></a>"));
        assertTrue(page.contains("<a href=\"image://dict/IMAG0\">[Picture]</a>"));
        assertTrue(page.contains("<img class='sound' src=\"data:image/png;base64,iVBORw0KGgo"));
        // The sound link carries dictionary id 1 and word index 9, the index findWordIndex gives
        // for house.
        assertTrue(page.contains("window.location='sound://evrivo/1?id=9'"));
        // the plain text goes to the alternative output
        assertTrue(launcher.getBuilder().getFooter().startsWith("house [haʊs] n Haus n; pl Häuser. See also home."));

        // dog has no sound, so its page has no sound icon.
        assertFalse(render("dog").contains("class='sound'"));
    }

    @Test
    public void wordFormsPage() {
        HtmlBuilder builder = (HtmlBuilder) launcher.builders[0];
        WordItem go = launcher.getCurrentDictionary().getWordItem("go", -1, true);
        // The word item is set on the builder before renderWordPage, the order this test uses; the
        // page is then read from getHeader.
        builder.setWordItem(go);
        builder.renderWordPage(go);
        String page = builder.getHeader();
        // the two morphology styles come first
        assertTrue(page.contains(".S0 {\n\tcolor:#000080;\tfont-weight: bold;\n\tfont-size: 100%;\n}"));
        assertTrue(page.contains("<span class='S0'>Forms of go</span>"));
        // a form that is a headword links to it, the others don't
        assertTrue(page.contains("<a href=\"javascript:g('gone',0)\"><span class='S0'> gone,</span></a>"));
        assertTrue(page.contains("<span class='S0'> went,</span><span class='S1'> past tense.<br/></span>"));
        // went gets no link, unlike gone.
        assertFalse(page.contains("g('went'"));
        assertTrue(page.endsWith("</body></HTML>"));
    }

    @Test
    public void spannedTextDropsPhonetics() throws Exception {
        RegistrationHandler rh = RegistrationHandler.getInstance(app);
        SimpleSpannableBuilder spannable = new SimpleSpannableBuilder(rh, app, 1000);
        // The StartThread gets both listeners; load opens the base on this thread, and translate
        // feeds the entry to the spannable builder.
        StartThread thread = new StartThread(app, new sldTranslatorListener[] { spannable, new WrongBuilder(rh, app) });
        thread.load();
        Dictionary dictionary = thread.getBundle().getDefaultDictionary();
        dictionary.translate(dictionary.findWord("dog"));
        Spanned text = spannable.getSpannedResult();
        // The two spaces after "dog" are where the phonetics were dropped; the rest of the entry
        // stays as plain text.
        assertEquals("dog  n Hund m", text.toString());
        // Only the headword, characters 0 to 3, carries the single bold span.
        StyleSpan[] bold = text.getSpans(0, 3, StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(0, text.getSpanStart(bold[0]));
        assertEquals(3, text.getSpanEnd(bold[0]));
    }

    @Test
    public void lockedEntryRendersUnavailablePage() {
        // water is locked in the sample base, so the launcher switches to builders[1].
        String page = render("water");
        WrongBuilder wrong = (WrongBuilder) launcher.getBuilder();
        assertSame(launcher.builders[1], wrong);
        assertTrue(page.startsWith("<html><body><font size=5>\n<div align=center>\nThis entry is available in the full version only. "));
        assertTrue(page.contains("<a href=\"http://Registration/com.evrivo.langenscheidt.base_0425.english_german\">Register</a>"));
        assertTrue(page.contains("\">Buy now</a>"));
        assertTrue(page.contains("<a href=\"http://www.vendor.example/support\">www.vendor.example/support</a>"));
        // The footer is the plain form of the page: link texts stay and their targets are dropped.
        assertEquals("This entry is available in the full version only. Register or Buy now. Help: www.vendor.example/support",
                wrong.getFooter());
        // the page builder never began
        assertNull(((HtmlBuilder) launcher.builders[0]).getHeader());
    }
}
