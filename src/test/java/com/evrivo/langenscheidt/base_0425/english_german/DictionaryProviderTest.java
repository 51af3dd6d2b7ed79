/*
 * Checks that DictionaryProvider, set up under its authority with the test bases installed,
 * returns a single entry's headword and page for a dictId/wordId URI.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dictionary provider answers an entry's headword and page. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryProviderTest {

    @Test
    public void entryPage() {
        TestBases.install(RuntimeEnvironment.getApplication());
        String authority = "com.evrivo.langenscheidt.base_0425.english_german.dictionary";
        DictionaryProvider provider = Robolectric.setupContentProvider(DictionaryProvider.class, authority);
        // The path /1/9 asks for entry 9 of dictionary 1; column 0 holds the headword and column 1
        // the page.
        Cursor cursor = provider.query(Uri.parse("content://" + authority + "/1/9"), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("house", cursor.getString(0));
        // The page is checked only for containing "Haus", because it holds markup around the
        // translation.
        assertTrue(cursor.getString(1).contains("Haus"));
        cursor.close();
    }
}
