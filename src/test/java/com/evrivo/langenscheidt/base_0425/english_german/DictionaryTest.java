/*
 * Opens the two sample bases through StartThread, as the app does at start, and checks the Bundle
 * it returns. The checks cover the default en-de dictionary and its de-en reverse, the headword
 * order of the de-en list, prefix scrolling through ClientState, and exact lookup with findWord.
 * setUp installs the sample base files before each test, so every open() starts from the same
 * files. The second test then overwrites or deletes them to see which dictionaries are kept.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.evrivo.engine.sldTranslatorListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Bases open from their files, the word list, prefix and exact find, broken bases. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestBases.install(context);
    }

    /**
     * Runs the load on the calling thread with no translator listeners, so the bundle can be read
     * as soon as load returns; the second test shows it is null when no base could be opened.
     */
    private Bundle open() {
        StartThread thread = new StartThread(context, new sldTranslatorListener[0]);
        thread.load();
        return thread.getBundle();
    }

    @Test
    public void basesOpenAndFindWords() throws Exception {
        Bundle bundle = open();
        Dictionary en = bundle.getDefaultDictionary();
        Dictionary de = bundle.getDictionary(new Direction("de-en"));
        assertEquals("en-de", en.getDirection().getCode());
        // The directions are linked: the reverse of the default dictionary is the very object the
        // bundle hands out for de-en.
        assertSame(de, en.getReverse());

        // the engine's order: case and accents ignored, "ß" as "ss"
        String[] words = new String[de.getWordCount()];
        for (int i = 0; i < words.length; i++)
            words[i] = de.getWord(i);
        // "ähnlich" comes first because it compares as "ahnlich", and "h" sorts before the "p" of
        // "Apfel"; likewise "Wasser" precedes "weg" because "a" sorts before "e".
        assertArrayEquals(new String[] {"ähnlich", "Apfel", "Bank", "Buch", "gehen", "Haus", "Hund", "Straße", "Ufer",
                "Wasser", "weg", "Zuhause"}, words);

        // a typed prefix scrolls to the closest headword; exact find gives -1 when absent
        ClientState.dictionary = de;
        ClientState.setQuery("strass");
        assertEquals("Straße", de.getWordText(ClientState.getCurrentIndex()));
        // "Hat" is no headword; it sorts between "gehen" and "Haus" ("t" before "u"), so the index
        // lands on "Haus", the first entry after it.
        ClientState.setQuery("Hat");
        assertEquals("Haus", de.getWordText(ClientState.getCurrentIndex()));
        // Index 7 is "Straße" in the list above, counted from 0, found although the query is upper
        // case and spells ß as SS.
        assertEquals(7, de.findWord("STRASSE"));
        assertEquals(-1, de.findWord("Xylophon"));
    }

    @Test
    public void brokenOrMissingBaseIsLeftOut() throws Exception {
        File dir = StartThread.getBaseDir(context);
        // The en-de base is replaced by a header plus one line the loader does not accept; the
        // bundle still loads, only without that dictionary.
        Files.write(new File(dir, "en_de.base").toPath(), "id=1\nfrom=engl\nto=germ\nhouse\t{b house\n".getBytes("UTF-8"));
        Bundle bundle = open();
        assertNull(bundle.getDictionary(1));
        // With id 1 left out, the default falls to the remaining base, id 2.
        assertEquals(2, bundle.getDefaultDictionary().id);

        // With one base deleted and the other unusable, open() gives no bundle at all.
        new File(dir, "de_en.base").delete();
        assertNull(open());
    }
}
