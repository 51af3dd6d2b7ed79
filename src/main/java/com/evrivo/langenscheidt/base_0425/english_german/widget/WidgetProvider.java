/*
 * Answers each query with a single-row cursor for one dictionary entry: the entry's headword, its
 * translation as hex-encoded marshalled styled text, and the internal URI of the entry. The first
 * query starts the dictionary engine through StartThread and keeps the resulting bundle, and later
 * queries reuse it. The URI path picks the dictionary and entry, createCardFact turns them into a
 * headword and an internal URI, and the dictionary's translate call fills the shared spannable
 * builder, whose text query then trims and serialises. Most failures yield an empty cursor whose
 * only column is "failure". Insert, update, delete and getType do nothing.
 */
package com.evrivo.langenscheidt.base_0425.english_german.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.langenscheidt.base_0425.english_german.Bundle;
import com.evrivo.langenscheidt.base_0425.english_german.ClientState;
import com.evrivo.langenscheidt.base_0425.english_german.Dictionary;
import com.evrivo.langenscheidt.base_0425.english_german.Direction;
import com.evrivo.langenscheidt.base_0425.english_german.RegistrationHandler;
import com.evrivo.langenscheidt.base_0425.english_german.Start;
import com.evrivo.langenscheidt.base_0425.english_german.StartThread;
import com.evrivo.langenscheidt.base_0425.english_german.TranslationUtils;
import com.evrivo.langenscheidt.base_0425.english_german.Utils;
import com.evrivo.langenscheidt.base_0425.english_german.flash.CardFact;
import com.evrivo.langenscheidt.base_0425.english_german.flash.CardFact.EntryItem;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.SimpleSpannableBuilder;
import com.evrivo.view.TextView.TextViewFormatter;

import java.net.URLDecoder;
import java.util.Random;

public class WidgetProvider extends ContentProvider {
    /**
     * Columns of a successful row, in the order query fills objArr.
     */
    private static final String[] columnNames;
    /**
     * A cursor with only this column and no rows is how query reports failure.
     */
    private static final String[] failureColumns;
    /**
     * Stays null until startup succeeds, so it also works as the "already initialised" flag
     * checked in query.
     */
    private Bundle appBundle;
    private SimpleSpannableBuilder spannableBuilder;
    private sldTranslatorListener[] sldListeners;

    static {
        columnNames = new String[3];
        columnNames[0] = "title";
        columnNames[1] = "definition";
        columnNames[2] = "dict_uri";
        failureColumns = new String[1];
        failureColumns[0] = "failure";
    }

    /**
     * Returns a card whose question is the headword and whose answer is an internal dict URI, or
     * null when the headword can't be read; an entryIndex that is negative or not below the word
     * count is replaced by a random index in [0, wordCount).
     */
    private CardFact createCardFact(int activeDictIndex, int entryIndex) {
        int factIndex = 0;
        Dictionary dict = Utils.prepareDictionary(this.appBundle.getDictionaryById(activeDictIndex));
        Random random = new Random(System.currentTimeMillis());
        Math.abs(random.nextInt(dict.getWordCount()));
        Math.abs(random.nextInt(dict.getWordCount()));
        if (entryIndex < 0 || entryIndex >= dict.getWordCount()) {
            factIndex = Math.abs(random.nextInt(dict.getWordCount()));
        } else {
            factIndex = entryIndex;
        }
        String headword;
        try {
            headword = dict.getWord(factIndex);
        } catch (Exception e) {
            return null;
        }
        // query later parses this URI back, expecting its last path segment to be the dictionary
        // id and an "id" query parameter to hold the entry index.
        return new CardFact(new EntryItem(headword), new EntryItem(Start.buildUri("dict", dict.getId(), factIndex)), 0);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * Synchronized so that concurrent queries cannot run startup twice or interleave their use of
     * the single spannable builder.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int dictId;
        int entryId;
        CardFact card;
        // Lazy startup; if it yields no bundle, appBundle stays null and the next query tries
        // startup again with a fresh builder.
        if (this.appBundle == null) {
            Context context = getContext();
            this.spannableBuilder = new ProviderSpannableBuilder(this, RegistrationHandler.getInstance(context), context);
            // The same builder fills every listener slot handed to StartThread, so the engine
            // output collected during translate ends up in spannableBuilder.
            this.sldListeners = new sldTranslatorListener[]{this.spannableBuilder, this.spannableBuilder, this.spannableBuilder};
            if (!ClientState.isInitialized()) {
                ClientState.init(Start.createClientState(context));
            }
            StartThread startThread = new StartThread(context, this.sldListeners);
            startThread.runStartup();
            this.appBundle = startThread.getBundle();
            if (this.appBundle == null) {
                return new MatrixCursor(failureColumns);
            }
        }
        // With no path segments, the dictionary comes from the saved "ActiveDirection" preference,
        // or the bundle's default dictionary if none was saved.
        if (uri.getPathSegments().isEmpty()) {
            String lastActiveDirection = getContext().getSharedPreferences("PREFS_STATE", Context.MODE_PRIVATE).getString("ActiveDirection", null);
            if (lastActiveDirection != null) {
                dictId = this.appBundle.getDictionaryByDirection(new Direction(lastActiveDirection)).getId();
            } else {
                dictId = this.appBundle.getDefaultDictionary().getId();
            }
        } else {
            // A non-numeric first segment is not caught here, so NumberFormatException leaves
            // query.
            dictId = Integer.parseInt(uri.getPathSegments().get(0));
        }
        // Example: path "/3/42" gives dictId 3 and entryId 42; "/3/abc" or "/3" gives -1, which
        // makes createCardFact pick a random entry.
        if (uri.getPathSegments().size() > 1) {
            try {
                entryId = Integer.parseInt(uri.getPathSegments().get(1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                entryId = -1;
            }
        } else {
            entryId = -1;
        }
        if (entryId != -1) {
            card = createCardFact(dictId, Integer.parseInt(uri.getPathSegments().get(1)));
        } else {
            card = createCardFact(dictId, -1);
        }
        if (card == null) {
            return new MatrixCursor(failureColumns);
        }
        EntryItem question = card.question;
        EntryItem answer = card.answer;
        SpannableStringBuilder spannable;
        Dictionary dict = null;
        boolean isError = false;
        // A text answer is used as-is; otherwise the answer must be a dict URI, which is
        // translated into styled text.
        if (!answer.isText()) {
            Uri internalCardUri = answer.getUri();
            if (internalCardUri != null && "dict".equals(internalCardUri.getScheme())) {
                int localDictId = Integer.parseInt(internalCardUri.getLastPathSegment());
                int uriEntryId = Integer.parseInt(internalCardUri.getQueryParameter("id"));
                int localEntryId;
                dict = this.appBundle.getDictionaryById(localDictId);
                try {
                    // A missing or unparsable state parameter is ignored and the dictionary keeps
                    // its current state.
                    dict.setState(Integer.parseInt(internalCardUri.getQueryParameter("state")));
                } catch (Exception e2) {
                }
                // The fragment carries the headword; fall back to the entry id if it can't be found
                try {
                    String headword = internalCardUri.getEncodedFragment();
                    if (headword != null) {
                        localEntryId = dict.findWord(URLDecoder.decode(headword));
                        if (localEntryId == -1) {
                            localEntryId = uriEntryId;
                        }
                    } else {
                        localEntryId = uriEntryId;
                    }
                } catch (Exception e4) {
                    localEntryId = uriEntryId;
                }
                try {
                    // translate makes the engine fill spannableBuilder, whose result is read
                    // straight afterwards; any failure becomes the failure cursor.
                    dict.translate(localEntryId);
                    spannable = this.spannableBuilder.getSpannedResult();
                } catch (Exception e5) {
                    e5.printStackTrace();
                    isError = true;
                    spannable = null;
                }
            } else {
                isError = true;
                spannable = null;
            }
        } else {
            spannable = new SpannableStringBuilder(answer.getText());
        }
        if (isError) {
            return new MatrixCursor(failureColumns);
        }
        MatrixCursor cursor = new MatrixCursor(columnNames);
        Object[] objArr = new Object[3];
        // The title column holds the formatted CharSequence, not a String.
        objArr[0] = TextViewFormatter.format(question.getText());
        int cutIdx = -1;
        String questionString = TextViewFormatter.format(question.getText()).toString();
        // Strip the headword from the start of the translation when the translation repeats it
        // after leading whitespace.
        if (spannable != null && questionString != null) {
            String translation = spannable.toString();
            int translationLength = translation.length();
            int index = skipWhitespace(translation, 0);
            boolean isCutFirst = false;
            // A tab-separated headword also counts as matching when its first two parts appear in
            // swapped order; with dict null, the match is a plain startsWith.
            if (!questionString.contains("\t")) {
                isCutFirst = matchesAt(dict, translation, questionString, index);
            } else {
                String[] words = questionString.split("\t");
                String glueString = new StringBuilder(String.valueOf(words[1])).append("\t").append(words[0]).toString();
                isCutFirst = matchesAt(dict, translation, questionString, index) || matchesAt(dict, translation, glueString, index);
            }
            // Drop the leading headword from the translation text
            if (index < translationLength && isCutFirst) {
                index += questionString.length();
                // Example, treating spaces as whitespace: translation "  house [haus]" and
                // question "house" give index 2, then 7, then skipWord adds 1, so cutIdx 8 leaves
                // "[haus]".
                cutIdx = index + skipWord(translation, index);
            }
        }
        if (cutIdx != -1) {
            spannable.delete(0, cutIdx);
        }
        // The styled text is written to a Parcel to keep its spans, then the marshalled bytes are
        // hex-encoded so they fit in a string column.
        Parcel parcel = Parcel.obtain();
        TextUtils.writeToParcel(spannable, parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        objArr[1] = new String(Hex.encode(bytes));
        objArr[2] = answer.getUri().toString();
        cursor.addRow(objArr);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * With a dictionary, comparison is left to its matchesPrefix on char arrays; without one, a
     * literal prefix test from index.
     */
    private static boolean matchesAt(Dictionary dict, String str, String part, int index) {
        if (dict != null) {
            return dict.matchesPrefix(toPaddedCharArray(str.substring(index)), toPaddedCharArray(part));
        }
        return str.substring(index).startsWith(part);
    }

    /**
     * The array is one char longer than the string, so it ends with one zero char.
     */
    private static char[] toPaddedCharArray(String s) {
        char[] buf = new char[(s.length() + 1)];
        s.getChars(0, s.length(), buf, 0);
        return buf;
    }

    /**
     * Returns how many whitespace chars start at index; the result is a count relative to index,
     * not a position in str.
     */
    private static int skipWhitespace(String str, int index) {
        if (index <= str.length()) {
            str = str.substring(index);
        }
        int i;
        for (i = 0; i < str.length() && TranslationUtils.isWhitespace(str.charAt(i)); i++) {
        }
        return i;
    }

    /**
     * Returns the length of the non-whitespace run starting at index plus the whitespace after it,
     * again counted from index.
     */
    private static int skipWord(String part, int index) {
        String word = part.substring(index);
        int i;
        for (i = 0; i < word.length() && !TranslationUtils.isWhitespace(word.charAt(i)); i++) {
        }
        return i + skipWhitespace(word, i);
    }
}
