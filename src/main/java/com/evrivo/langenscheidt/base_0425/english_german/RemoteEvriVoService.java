/*
 * Bound service that lets other apps look up translations. onCreate starts a handler thread,
 * creates the binders and the HTML and locked-entry builders reporting to one progress listener,
 * makes sure ClientState is set up, and opens the base through StartThread. onBind picks the
 * callback binder or the main binder from the intent action. translate turns a dict Uri into a
 * WordItem, runs the dictionary's translation, and stores the resulting text pair in the static
 * cache under that Uri. Remote callbacks are kept in a RemoteCallbackList, which is killed on
 * destroy along with the handler's looper.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.WrongBuilder;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Bound service for other apps: translations by dict Uri (last path segment the dictionary id,
 * fragment the headword, or query parameter id the entry), sounds and callbacks.
 */
public class RemoteEvriVoService extends Service {
    /** Uri to {html, plain text}. */
    static final Map<Uri, CharSequence[]> cache = new HashMap<Uri, CharSequence[]>();

    Dictionaries dictionaries;
    BaseBuilder builder;
    ServiceHandler handler;
    Uri pendingUri;
    /**
     * RemoteCallbackList tracks registered remote callbacks and drops those whose process dies.
     */
    final RemoteCallbackList<IRemoteServiceCallback> callbacks = new RemoteCallbackList<IRemoteServiceCallback>();
    private HtmlBuilder htmlBuilder;
    private HtmlBuilder wrongBuilder;
    private RemoteEvriVoServiceBinder serviceBinder;
    private RemoteServiceCallbackBinder callbackBinder;

    /** The opened dictionaries: the current (default) one and any by id. */
    static final class Dictionaries {
        private final Bundle bundle;

        Dictionaries(Bundle bundle) {
            this.bundle = bundle;
        }

        Dictionary getCurrent() {
            return bundle.getDefaultDictionary();
        }

        Dictionary get(int id) {
            return bundle.getDictionaryById(id);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Service work is handled on this thread's looper instead of the main thread; onDestroy
        // quits it.
        HandlerThread thread = new HandlerThread("remote service thread");
        thread.start();
        handler = new ServiceHandler(this, thread.getLooper());
        serviceBinder = new RemoteEvriVoServiceBinder(this);
        callbackBinder = new RemoteServiceCallbackBinder(this);

        RegistrationHandler registration = RegistrationHandler.getInstance(this);
        TranslationProgressListener progress = new TranslationProgressListener(this);
        htmlBuilder = new DictionaryHtmlBuilder(this, registration, this);
        wrongBuilder = new WrongBuilder(registration, this);
        // Both builders report to the same listener, so either kind of page reaches the service
        // the same way.
        htmlBuilder.bindProgress(progress);
        wrongBuilder.bindProgress(progress);
        builder = htmlBuilder;
        // Initialised only once per process; a client state already set up elsewhere is kept.
        if (!ClientState.isInitialized()) {
            ClientState.init(Start.createClientState(this));
        }
        StartThread startThread = new StartThread(this, new sldTranslatorListener[]{htmlBuilder, wrongBuilder});
        startThread.runStartup();
        // dictionaries stays null when no base could be opened.
        if (startThread.getBundle() != null) {
            dictionaries = new Dictionaries(startThread.getBundle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callbacks.kill();
        handler.getLooper().quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding with the IRemoteService descriptor as the action returns callbackBinder; any
        // other intent gets serviceBinder.
        if (IRemoteService.Stub.DESCRIPTOR.equals(intent.getAction())) {
            return callbackBinder;
        }
        return serviceBinder;
    }

    Dictionary getDictionary(WordItem wordItem) {
        // Looks up by the word's dictId only, with no fallback; an unknown id gives whatever the
        // bundle returns for it.
        return dictionaries.get(wordItem.getDictId());
    }

    /**
     * Translates the entry the Uri names and keeps its html and plain text in the cache; an
     * unknown word keeps empty texts.
     */
    void translate(Uri uri) {
        // Example: a Uri ending in path segment 3, with fragment "house" and query id=42, uses
        // dictionary 3. If findWordIndex returns -1, index 42 from the query is used, and "house"
        // becomes the word.
        Dictionary dictionary = dictionaries.get(Integer.parseInt(uri.getLastPathSegment()));
        int index = serviceBinder.findWordIndex(uri);
        if (index == -1 && uri.getQueryParameter("id") != null) {
            index = Integer.parseInt(uri.getQueryParameter("id"));
        }
        WordItem wordItem = new WordItem();
        wordItem.setWord(uri.getFragment());
        // With neither a found word nor an id parameter, the index stays -1.
        wordItem.setWordId(index);
        wordItem.setDictId(dictionary.id);
        htmlBuilder.setWordItem(wordItem);
        // Both builders get the word before translating, because the engine may report to either
        // of them.
        wrongBuilder.setWordItem(wordItem);
        // Kept as a pair of empty strings when the translation throws, so callers still find an
        // entry for the Uri.
        CharSequence[] texts = {"", ""};
        try {
            dictionary.translate(index);
            HtmlBuilder result = (HtmlBuilder) builder;
            // The header goes to slot 0 and the footer to slot 1 of the cached pair.
            texts = new CharSequence[]{result.getHeader(), result.getFooter()};
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored even after a failure, replacing any earlier result for the same Uri.
        cache.put(uri, texts);
    }
}
