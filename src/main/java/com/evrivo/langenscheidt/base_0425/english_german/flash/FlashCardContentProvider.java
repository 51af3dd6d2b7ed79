/*
 * Serves cards over a read-only content URI whose path is dictId then a comma list of word ids,
 * one cursor row per id. The first query or file request opens the bases through StartThread, with
 * a ProviderHtmlBuilder that receives the engine's translation output. For each card, the word is
 * translated and the builder set during that translation supplies the definition HTML, reduced to
 * plain text. A trailing sound segment makes openFile write that entry's sound to a cache file and
 * hand it out read-only.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.Html;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.langenscheidt.base_0425.english_german.Bundle;
import com.evrivo.langenscheidt.base_0425.english_german.ClientState;
import com.evrivo.langenscheidt.base_0425.english_german.Dictionary;
import com.evrivo.langenscheidt.base_0425.english_german.RegistrationHandler;
import com.evrivo.langenscheidt.base_0425.english_german.Start;
import com.evrivo.langenscheidt.base_0425.english_german.StartThread;
import com.evrivo.langenscheidt.base_0425.english_german.WordItem;
import com.evrivo.langenscheidt.base_0425.english_german.translation.FlashTranslationProgress;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Serves the cards of words (see {@link FlashCardUtils#createUri}): one row per word with its
 * expression, its definition as plain text and its URIs; a card's expression sound URI
 * (.../dictId/id/sound) opens that entry's sound.
 */
public class FlashCardContentProvider extends ContentProvider {
    /**
     * The row in query follows this column order; FlashCardManager copies every column after _id
     * into intent extras under these names.
     */
    private static final String[] COLUMNS = {"_id", "expression", "expression_uri", "expression_sound_uri", "definition", "definition_uri", "definition_sound_uri"};

    /**
     * Set by query and read by getCard, so it holds the dictionary of the latest query.
     */
    Dictionary dictionary;
    /**
     * getCard nulls it before translating and reads it afterwards, so only a builder set during
     * that card's translation is used and the previous card's header is never reused.
     */
    BaseBuilder builder;
    private ProviderHtmlBuilder htmlBuilder;
    private Bundle bundle;

    @Override
    public boolean onCreate() {
        // Nothing is loaded here; the bases open lazily in open on the first query or openFile.
        return true;
    }

    /** Opens the bases on first use; false when there are none. */
    private boolean open() {
        // bundle stays null when startup finds no bases, so every later call runs startup again.
        if (bundle == null) {
            Context context = getContext();
            htmlBuilder = new ProviderHtmlBuilder(this, RegistrationHandler.getInstance(context), context);
            FlashTranslationProgress progress = new FlashTranslationProgress();
            progress.setListener(new SetBuilderListener(this));
            htmlBuilder.bindProgress(progress);
            // ClientState is set up only once per process, even if the app has already done so.
            if (!ClientState.isInitialized()) {
                ClientState.init(Start.createClientState(context));
            }
            // The same htmlBuilder fills all three listener slots, so it receives every engine
            // callback.
            StartThread startThread = new StartThread(context, new sldTranslatorListener[]{htmlBuilder, htmlBuilder, htmlBuilder});
            startThread.runStartup();
            bundle = startThread.getBundle();
        }
        return bundle != null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Without bases the cursor is null; FlashCardManager.sendToApp then starts nothing.
        if (!open()) {
            return null;
        }
        dictionary = bundle.getDictionaryById(Integer.parseInt(uri.getPathSegments().get(0)));
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (String id : uri.getPathSegments().get(1).split(",")) {
            CardFields card = getCard(Integer.parseInt(id));
            cursor.addRow(new Object[]{id, card.expression, card.expressionUri, card.expressionSoundUri, card.definition, card.definitionUri, card.definitionSoundUri});
        }
        return cursor;
    }

    /**
     * Builds one card in order: headword, card URI, entry URI, optional sound URI, then the
     * definition from a fresh translation.
     */
    private CardFields getCard(int id) {
        CardFields card = new CardFields(this);
        card.expression = dictionary.getWordText(id);
        // no sound id: the plain-text definition gets no sound icon
        WordItem wordItem = new WordItem();
        wordItem.setWord(card.expression);
        wordItem.setWordId(id);
        wordItem.setDictId(dictionary.getId());
        card.expressionUri = FlashCardUtils.createUri(getContext(), wordItem, new long[]{id}).toString();
        card.definitionUri = Start.buildUri("dict", dictionary.getId(), id).toString();
        // A sound id of -1 means the entry has no sound, and the sound URI is left unset.
        if (dictionary.createWord(null, id, false).getSoundId() != -1) {
            card.expressionSoundUri = Uri.withAppendedPath(Uri.parse(card.expressionUri), "sound").toString();
        }
        builder = null;
        // The word item has to be set before translate, because the builder produces its output
        // during that call.
        htmlBuilder.setWordItem(wordItem);
        try {
            // A failed translation is only logged; builder stays null and the card goes out
            // without a definition.
            dictionary.translate(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (builder != null && builder.getHeader() != null) {
            // the body only: the page head holds its script and style sheet
            card.definition = Html.fromHtml(builder.getHeader().replaceAll("(?is).*<body>|</body>.*", "")).toString().trim();
        }
        return card;
    }

    /** The sound of the entry .../dictId/id/sound, written to a cache file and opened to read. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        // Path /1/9/sound writes the file card1_9.wav in the cache folder.
        File file = new File(getContext().getCacheDir(), "card" + path.get(0) + "_" + path.get(1) + ".wav");
        // open runs first, so without bases the lookup is never reached; a failed save also throws
        // FileNotFoundException.
        if (!open() || !bundle.getDictionaryById(Integer.parseInt(path.get(0))).saveSound(Integer.parseInt(path.get(1)), file)) {
            throw new FileNotFoundException(uri.toString());
        }
        // The requested mode is not read; the file is always opened read-only.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Cards are read-only: insert, delete and update change nothing.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The sound of a card's word (CardFields.soundData).
     */
    static final class SoundDataExtend {
    }
}
