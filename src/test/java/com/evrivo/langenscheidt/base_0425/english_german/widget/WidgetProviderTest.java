package com.evrivo.langenscheidt.base_0425.english_german.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.evrivo.langenscheidt.base_0425.english_german.TestBases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home-screen widget's content provider. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {
    private static final String AUTHORITY = "com.evrivo.langenscheidt.base_0425.english_german.widget";
    /**
     * Robolectric gives each test a fresh application, so bases installed in one test are absent
     * in failures.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Cursor query(String path) {
        // Every call sets up a new provider instance and moves to the first row; on an empty
        // cursor moveToFirst just returns false.
        WidgetProvider provider = Robolectric.setupContentProvider(WidgetProvider.class, AUTHORITY);
        Cursor cursor = provider.query(Uri.parse("content://" + AUTHORITY + path), null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Each pair of hex digits becomes one byte (for example "4a" gives 74); the bytes are
     * unmarshalled into a Parcel, rewound to position 0 and read with CHAR_SEQUENCE_CREATOR, which
     * restores the text with its spans.
     */
    private static CharSequence unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        CharSequence text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return text;
    }

    @Test
    public void entryRow() {
        TestBases.install(app);
        Cursor cursor = query("/1/9");
        assertEquals("house", cursor.getString(cursor.getColumnIndex("title")));
        assertEquals("dict://evrivo/1?id=9", cursor.getString(cursor.getColumnIndex("dict_uri")));
        String definition = unhex(cursor.getString(cursor.getColumnIndex("definition"))).toString();
        // The definition leaves out the headword and starts with the part of speech.
        assertTrue(definition, definition.startsWith("n Haus n;"));
    }

    @Test
    public void randomEntryAndDirection() {
        TestBases.install(app);
        // Column 2 holds the dict URI; only its dictionary part is fixed, because the entry is
        // random.
        assertTrue(query("/2").getString(2).startsWith("dict://evrivo/2?id="));
        // an entry just past the last one (12 words) gives a random entry too
        assertTrue(query("/1/12").getString(2).startsWith("dict://evrivo/1?id="));
        assertTrue(query("").getString(2).startsWith("dict://evrivo/1?id="));
        // commit writes synchronously, so the next query already sees direction "de-en" and picks
        // dictionary 2.
        app.getSharedPreferences("PREFS_STATE", Context.MODE_PRIVATE).edit().putString("ActiveDirection", "de-en").commit();
        assertTrue(query("").getString(2).startsWith("dict://evrivo/2?id="));
    }

    /** A locked entry after another shows none of that entry's text. */
    @Test
    public void lockedEntryShowsNoOtherEntrysText() {
        TestBases.install(app);
        // Entry 9 is rendered first, so the empty definition of locked entry 11 shows that nothing
        // from "house" remains.
        app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/1/9"), null, null, null, null);
        Cursor water = app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/1/11"), null, null, null, null);
        water.moveToFirst();
        assertEquals("water", water.getString(0));
        assertEquals("", unhex(water.getString(1)).toString());
    }

    @Test
    public void failures() {
        // No bases are installed here, so the provider reports failure instead of an entry.
        Cursor cursor = query("/1/9");
        assertArrayEquals(new String[]{"failure"}, cursor.getColumnNames());
        assertEquals(0, cursor.getCount());
    }
}
