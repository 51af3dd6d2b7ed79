/*
 * Background service that answers dictionary requests from other apps. onStart maps each incoming
 * action to a numbered message and posts it to a ServiceHandler on a dedicated HandlerThread,
 * which does the lookup and broadcasts the reply. The engine is loaded in onCreate and, if that
 * produced no data bundle, again on the next start; a second failure answers with error code 3.
 * The public dictionary field is shared state: ServiceHandler sets it for each request and
 * ServiceTranslation reads it.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.langenscheidt.base_0425.english_german.Bundle;
import com.evrivo.langenscheidt.base_0425.english_german.ClientState;
import com.evrivo.langenscheidt.base_0425.english_german.Dictionary;
import com.evrivo.langenscheidt.base_0425.english_german.PhoneticRenderer;
import com.evrivo.langenscheidt.base_0425.english_german.Start;
import com.evrivo.langenscheidt.base_0425.english_german.StartThread;
import com.evrivo.langenscheidt.base_0425.english_german.Translation;
import com.evrivo.lvl.EvrivoLicenseChecker;

public class EvrivoService extends Service {

    Bundle dataBundle;
    public Dictionary dictionary;
    Translation translation;
    private sldTranslatorListener[] translatorListeners;
    private ServiceHandler handler;

    /**
     * Copies the request extras into the message data under the keys ServiceHandler reads. Missing
     * ids become -1, which the handler treats as "not given". "action" keeps the raw request
     * action, which the handler later maps to its reply action.
     */
    private static Message createMessage(Intent intent, int msg, String action) {
        String word = intent.getStringExtra("word");
        String type = intent.getStringExtra("contentType");
        int wordId = intent.getIntExtra("articleId", -1);
        int dictionaryId = intent.getIntExtra("dictId", -1);
        String dir = intent.getStringExtra("dir");

        Message message = new Message();
        message.what = msg;
        android.os.Bundle b = message.getData();
        b.putString("word", word);
        b.putString("type", type);
        b.putInt("wordId", wordId);
        b.putInt("dictId", dictionaryId);
        b.putString("dir", dir);
        b.putString("action", action);
        return message;
    }

    /**
     * Sets the global ClientState config, screen width and phonetic renderer only on the first
     * initialisation in the process. It returns false when StartThread yields no bundle, and
     * onStart uses that to decide whether to retry. Internet updates are enabled only when
     * licensing is on and the check reports a licence.
     */
    private boolean startEngine() {
        translation = new ServiceTranslation(this, this);
        boolean internetUpdates = Start.isLicensingEnabled(this) && EvrivoLicenseChecker.getInstance(getBaseContext()).isLicensed();
        translatorListeners = Start.createTranslatorListeners(this, translation, internetUpdates);
        if (!ClientState.isInitialized()) {
            ClientState.setConfig(Start.getConfig(this));
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            ClientState.setScreenWidth(display.getWidth());
            PhoneticRenderer.init(this);
        }
        StartThread startThread = new StartThread(this, translatorListeners);
        startThread.load();
        dataBundle = startThread.getBundle();
        return dataBundle != null;
    }

    public EvrivoService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("evrivo thread");
        thread.start();
        // The handler runs on the new thread's looper, so dictionary lookups stay off the main
        // thread and are processed one at a time in arrival order.
        handler = new ServiceHandler(this, thread.getLooper());
        startEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the worker thread, and any requests still queued are dropped.
        handler.getLooper().quit();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // If the engine still will not load, the request gets message 3 with error code 3 on its
        // reply action. Actions with no known reply get no answer.
        if (dataBundle == null) {
            if (!startEngine()) {
                String action = actionForRequest(intent.getAction());
                if (action != null) {
                    Message msg = Message.obtain(handler, 3, 3, 0);
                    msg.obj = action;
                    msg.sendToTarget();
                }
                return;
            }
        }

        String action = intent.getAction();

        // Actions are this package name plus an enum constant, for example
        // "...english_german.GET_ARTICLE". GET_INFO and GET_ALL_INFO share message 1, and the
        // stored action string selects which reply action is used. Any other action is ignored.
        if (action.equals("com.evrivo.langenscheidt.base_0425.english_german." + ServiceAction.GET_INFO) ||
                action.equals("com.evrivo.langenscheidt.base_0425.english_german." + ServiceAction.GET_ALL_INFO)) {
            String language = intent.getStringExtra("language");
            Message msg = new Message();
            msg.what = 1;
            msg.obj = language;
            msg.getData().putString("action", action);
            handler.sendMessage(msg);
        } else if (action.equals("com.evrivo.langenscheidt.base_0425.english_german." + ServiceAction.GET_ARTICLE)) {
            handler.sendMessage(createMessage(intent, 2, action));
        } else if (action.equals("com.evrivo.langenscheidt.base_0425.english_german." + ServiceAction.GET_ARTICLE_NAME)) {
            handler.sendMessage(createMessage(intent, 4, action));
        } else if (action.equals("com.evrivo.langenscheidt.base_0425.english_german." + ServiceAction.FIND_ARTICLES)) {
            handler.sendMessage(createMessage(intent, 5, action));
        }
    }

    /**
     * Maps a request action to its reply action by suffix; null or an unknown suffix gives null.
     * No suffix ends another, so the order of the checks does not matter: "GET_ALL_INFO" does not
     * end with "GET_INFO".
     */
    static String actionForRequest(String action) {
        if (action == null) return null;
        if (action.endsWith("GET_INFO")) {
            return "com.paragon.evrivo.action.RECEIVE_INFO";
        } else if (action.endsWith("GET_ALL_INFO")) {
            return "com.paragon.evrivo.action.RECEIVE_ALL_INFO";
        } else if (action.endsWith("GET_ARTICLE")) {
            return "com.paragon.evrivo.action.RECEIVE_ARTICLE";
        } else if (action.endsWith("GET_ARTICLE_NAME")) {
            return "com.paragon.evrivo.action.RECEIVE_ARTICLE_NAME";
        } else if (action.endsWith("FIND_ARTICLES")) {
            return "com.paragon.evrivo.action.RECEIVE_FIND_ARTICLES";
        } else return null;
    }
}
