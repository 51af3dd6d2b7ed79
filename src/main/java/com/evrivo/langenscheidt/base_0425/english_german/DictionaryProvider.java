/*
 * Answers content queries for one entry. The lookup runs as a FutureTask on the provider's own
 * HandlerThread while the caller waits, so every lookup, and the one-time opening of the bases,
 * happens on that single thread. The first lookup creates the translation output, makes sure
 * ClientState exists, runs the startup there and keeps the resulting bundle in a static field.
 * Each lookup then translates the entry and reads the page back from ClientState.article, which
 * the translator listeners fill.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Serves an entry's headword and its page (HTML) for /dictId/entryId. The work runs on the
 * handler's thread, where the bases are opened on the first query.
 */
public class DictionaryProvider extends ContentProvider {
    private static final String[] columnNames = new String[]{"word", "translation"};
    /**
     * Static, so it outlives a provider instance; getDictionary relies on a first query having set
     * it.
     */
    private static Bundle bundle;
    private DictionaryHandler handler;

    static Dictionary getDictionary(WordItem wordItem) {
        return bundle.getDictionaryById(wordItem.getDictId());
    }

    @Override
    public boolean onCreate() {
        HandlerThread thread = new HandlerThread("dictionary provider thread");
        thread.start();
        // The handler uses the new thread's looper, so posted tasks run there and not on the
        // caller's thread.
        handler = new DictionaryHandler(this, thread.getLooper());
        return true;
    }

    @Override
    public Cursor query(final Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        FutureTask<Object[]> task = new FutureTask<Object[]>(new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                return lookup(uri);
            }
        });
        handler.post(task);
        MatrixCursor cursor = new MatrixCursor(columnNames);
        try {
            // Blocks the calling thread until the lookup has run on the provider's thread.
            Object[] row = task.get();
            if (row != null) {
                cursor.addRow(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    private Object[] lookup(Uri uri) throws Exception {
        if (bundle == null) {
            DictionaryTranslation translation = new DictionaryTranslation(this, getContext());
            if (!ClientState.isInitialized()) {
                ClientState.init(Start.createClientState(getContext()));
            }
            StartThread startThread = new StartThread(getContext(), Start.createTranslatorListeners(getContext(), translation, false));
            startThread.runStartup();
            bundle = startThread.getBundle();
            // When startup gives no bundle, the field stays null and the next query tries again.
            if (bundle == null) {
                return null;
            }
        }
        List<String> segments = uri.getPathSegments();
        // The path is /dictId/entryId; e.g. /3/120 renders entry 120 of the dictionary with id 3.
        Dictionary dictionary = bundle.getDictionaryById(Integer.parseInt(segments.get(0)));
        int entryId = Integer.parseInt(segments.get(1));
        WordItem wordItem = dictionary.getWordItem(null, entryId, false);
        ClientState.setCurrentWord(wordItem);
        // Cleared first, so an article left from an earlier render cannot be returned for this
        // entry.
        ClientState.article = null;
        dictionary.translate(entryId);
        // If the listeners produced no article, there is no row.
        return ClientState.article != null ? new Object[]{wordItem.getWord(), ClientState.article.getHtml().toString()} : null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
}
