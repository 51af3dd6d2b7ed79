/*
 * Carries out the requests that EvrivoService queues and answers each by broadcasting to the reply
 * action derived from the request. Message 1 reports info for the default dictionary and its
 * reverse. Message 2 returns article text for a word or id, 4 returns a headword by id, and 5
 * returns the article ids for a word. Message 3 is the shared error reply, which the other cases
 * post back onto this handler. Every request sets service.dictionary, which findWord and
 * ServiceTranslation read, so requests depend on running one at a time on this looper.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.langenscheidt.base_0425.english_german.ClientState;
import com.evrivo.langenscheidt.base_0425.english_german.Dictionary;
import com.evrivo.langenscheidt.base_0425.english_german.Direction;
import com.evrivo.langenscheidt.base_0425.english_german.Language;
import com.evrivo.langenscheidt.base_0425.english_german.WordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

final class ServiceHandler extends Handler {

    final EvrivoService service;
    /**
     * Set by findDictionary when neither the id nor the direction matched, and reset at the start
     * of every message. It makes findWord search all directions and makes cases 2 and 5 switch to
     * the found word's dictionary.
     */
    boolean dictionaryFallback;
    /**
     * Set when an engine call throws in case 2 or 4. Each case resets it before use.
     */
    boolean errorFlag;

    public ServiceHandler(EvrivoService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    /**
     * A dictionary id takes precedence over dir. dir must split on '-' into exactly two ISO codes,
     * as in "en-de". A different shape, such as "en" or "en-de-x", or an id or direction with no
     * match, falls back to the default dictionary and sets dictionaryFallback. Requires dataBundle
     * to be loaded.
     */
    private Dictionary findDictionary(int dictionaryId, String dir) {
        Dictionary dictionary = null;
        if (dictionaryId != -1) {
            dictionary = service.dataBundle.getDictionary(dictionaryId);
        } else if (dir != null) {
            String[] parts = dir.split("-");
            if (parts.length == 2) {
                dictionary = service.dataBundle.getDictionary(new Direction(Language.fromIsoCode(parts[0]).getCode(),
                        Language.fromIsoCode(parts[1]).getCode()));
            }
        }
        if (dictionary == null) {
            dictionary = service.dataBundle.getDefaultDictionary();
            dictionaryFallback = true;
        }
        return dictionary;
    }

    private WordItem findWord(String word, int wordId) {
        if (dictionaryFallback) {
            return service.dictionary.searchWordInAllDirections(word, wordId, true);
        }
        return service.dictionary.searchWord(word, wordId, true);
    }

    /**
     * Text fields are read for langId, the engine code of the requested language. The package name
     * is fixed to this app.
     */
    private static DictionaryInfo buildDictionaryInfo(Dictionary dictionary, int langId) {
        DictionaryInfo dictionaryInfo = new DictionaryInfo();
        IDictionaryInfo iDictionaryInfo = dictionary.getInfo();
        dictionaryInfo.packageName = "com.evrivo.langenscheidt.base_0425.english_german";
        dictionaryInfo.author = iDictionaryInfo.getText(langId, 9);
        dictionaryInfo.dictId = iDictionaryInfo.getDictID();
        dictionaryInfo.dictName = iDictionaryInfo.getText(langId, 2);
        dictionaryInfo.dir = dictionary.getDirection().getCode();
        dictionaryInfo.countArticles = iDictionaryInfo.getNumberOfWords();
        dictionaryInfo.shortName = iDictionaryInfo.getText(langId, 3);
        dictionaryInfo.version = dictionary.getVersion();
        dictionaryInfo.webUrl = iDictionaryInfo.getText(langId, 10);
        return dictionaryInfo;
    }

    /**
     * The error is queued as message 3 instead of broadcast directly, so it goes out after the
     * current message finishes, in order with other queued work. arg1 carries the code and obj
     * carries the reply action.
     */
    private void sendError(String action, int errorCode) {
        Message msg = Message.obtain(this, 3, errorCode, 0);
        msg.obj = action;
        msg.sendToTarget();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages not built by createMessage (1 and 3) have no such keys, so their ids read as 0.
        // Those cases never use them, and case 3 takes its action from obj.
        super.handleMessage(msg);
        android.os.Bundle data = msg.getData();
        int dictionaryId = data.getInt("dictId");
        String dir = data.getString("dir");
        int wordId = data.getInt("wordId");
        String word = data.getString("word");
        String action = EvrivoService.actionForRequest(msg.getData().getString("action"));
        dictionaryFallback = false;
        switch (msg.what) {
            case 1: {
                String language = (String) msg.obj;
                // A null language defaults to "en".
                int langId = Language.fromIsoCode(language != null ? language : "en").getCode();
                service.dictionary = service.dataBundle.getDefaultDictionary();
                HashMap dictionaryinfos = new HashMap(2);
                // Key ".1" is the default dictionary and ".2" is its reverse, present only when
                // one exists. The reply lists these keys under "names" and puts one bundle under
                // each key; each bundle's "action" entry holds the package name.
                dictionaryinfos.put("com.evrivo.langenscheidt.base_0425.english_german.1", buildDictionaryInfo(service.dictionary, langId));
                if (service.dictionary.hasReverse()) {
                    dictionaryinfos.put("com.evrivo.langenscheidt.base_0425.english_german.2",
                            buildDictionaryInfo(service.dictionary.getReverse(), langId));
                }

                Intent intent = new Intent(action);
                String[] dicts = (String[]) dictionaryinfos.keySet().toArray(new String[
                        dictionaryinfos.keySet().size()]);
                intent.putExtra("names", dicts);
                for (String dictionaryKey : (Set<String>) dictionaryinfos.keySet()) {
                    DictionaryInfo dictionaryinfo = (DictionaryInfo) dictionaryinfos.get(
                            dictionaryKey);
                    android.os.Bundle bundle = new android.os.Bundle();
                    bundle.putString("action", dictionaryinfo.packageName);
                    bundle.putInt("dictId", dictionaryinfo.dictId);
                    bundle.putString("dictName", dictionaryinfo.dictName);
                    bundle.putString("shortName", dictionaryinfo.shortName);
                    bundle.putString("author", dictionaryinfo.author);
                    bundle.putString("webUrl", dictionaryinfo.webUrl);
                    bundle.putString("version", dictionaryinfo.version);
                    bundle.putInt("countArticles", dictionaryinfo.countArticles);
                    bundle.putString("dir", dictionaryinfo.dir);
                    intent.putExtra(dictionaryKey, bundle);
                }
                service.sendBroadcast(intent);
                break;
            }
            case 2: {
                String contentType = data.getString("type");
                // A request is valid only when the content type is text/plain or text/html and at
                // least one of word or id is given; otherwise it gets error 1.
                boolean queryAnyCorrect = (contentType != null && (contentType.equals("text/plain")
                        || contentType.equals("text/html")))
                        ? (word != null || wordId != -1) : false;
                if (!queryAnyCorrect) {
                    sendError(action, 1);
                    break;
                }
                service.dictionary = findDictionary(dictionaryId, dir);
                // An id of -1 means "not given"; any other id must lie in [0, wordCount). With 500
                // words, 499 passes, while 500 and -2 get error 1.
                if ((wordId >= service.dictionary.getWordCount() || wordId < 0) && wordId != -1) {
                    sendError(action, 1);
                    return;
                }
                if (word != null) {
                    word = word.trim();
                }
                WordItem wordItem = findWord(word, wordId);
                if (wordItem == null) {
                    sendError(action, 2);
                    return;
                }
                // After an all-directions search, the service switches to the dictionary of the
                // direction where the word was found, so article ids and translations come from
                // that dictionary.
                if (dictionaryFallback) {
                    service.dictionary = service.dataBundle.getDictionary(wordItem.getDirection());
                }
                errorFlag = false;
                // No exact article: answer with a list of similar words instead
                if (wordItem.getIndex() == -1 && wordItem.getMorpho() == null) {
                    try {
                        // The reply carries error "4" and up to 10 similar words. If the engine
                        // throws, the reply is error 2 instead.
                        Dictionary dictionary = service.dictionary.getSimilarWords(wordItem.getWord(), 10);
                        int foundCount = dictionary.getWordCount();
                        ArrayList list = new ArrayList(foundCount);
                        for (int pos = 0; pos < foundCount; pos++) {
                            list.add(dictionary.getWord(pos));
                        }

                        Intent intent = new Intent(action);
                        intent.putExtra("error", Integer.toString(4));
                        intent.putStringArrayListExtra("data", list);
                        service.sendBroadcast(intent);

                    } catch (sldExceptionResource ex) {
                        errorFlag = true;
                    } catch (sldExceptionInternal ex) {
                        errorFlag = true;
                    }
                    if (errorFlag) {
                        sendError(action, 2);
                    }
                    return;
                }
                // Each translate call below renders into ClientState.article, which is read right
                // after the call, so translating and then reading must stay in that order.
                wordItem.mark();
                wordItem.setSelected(true);
                ClientState.setCurrentWord(wordItem);
                ArrayList originalTranslations = service.dictionary.getArticleIds(wordItem);
                ArrayList<String> result = new ArrayList(originalTranslations.size());

                // Ordinary headwords get one text per article id. Base forms and info items get a
                // single text from service.translation, which reads service.dictionary through
                // ServiceTranslation.
                if (!wordItem.isBaseForm() && !wordItem.isInfo()) {
                    for (Integer originalTranslation : (ArrayList<Integer>) originalTranslations) {
                        int translation = originalTranslation;
                        try {
                            service.dictionary.translate(translation);
                        } catch (sldExceptionResource ex) {
                            errorFlag = true;
                        } catch (sldExceptionInternal ex) {
                            errorFlag = true;
                        }
                        // One failing article aborts the whole reply with error 2, and no partial
                        // list is sent.
                        if (errorFlag) {
                            sendError(action, 2);
                            return;
                        }
                        String item = contentType.equals("text/plain") ?
                                ClientState.article.getPlainText().toString() :
                                ClientState.article.getHtml().toString();
                        result.add(item);
                    }
                } else {
                    String item = service.translation.getTranslationText(wordItem);
                    result.add(item);
                }

                Intent intent = new Intent(action);
                intent.putStringArrayListExtra("data", result);
                service.sendBroadcast(intent);
                break;
            }
            case 3: {
                // The code is sent as a decimal string under "error". EvrivoService posts this
                // message directly, with code 3, when the engine fails to load.
                String errorAction = (String) msg.obj;
                int errorCode = msg.arg1;
                Intent intent = new Intent(errorAction);
                intent.putExtra("error", Integer.toString(errorCode));
                service.sendBroadcast(intent);
                break;
            }
            case 4: {
                errorFlag = false;
                service.dictionary = findDictionary(dictionaryId, dir);
                // Unlike case 2, -1 is rejected here, so a request without an id gets error 1.
                if (wordId >= service.dictionary.getWordCount() || wordId < 0) {
                    sendError(action, 1);
                    return;
                }
                String item = null;
                try {
                    item = service.dictionary.getWord(wordId);
                } catch (sldExceptionResource ex) {
                    errorFlag = true;
                } catch (sldExceptionInternal ex) {
                    errorFlag = true;
                }
                if (!errorFlag) {
                    Intent intent = new Intent(action);
                    intent.putExtra("data", item);
                    service.sendBroadcast(intent);
                } else {
                    sendError(action, 2);
                }
                break;
            }
            case 5: {
                service.dictionary = findDictionary(dictionaryId, dir);
                // findDictionary runs first, but a missing word still ends with error 1.
                if (word == null) {
                    sendError(action, 1);
                    return;
                }
                word = word.trim();
                // Searches by text only, since -1 means no id.
                WordItem wordItem = findWord(word, -1);
                if (wordItem == null) {
                    sendError(action, 2);
                    return;
                }
                if (dictionaryFallback) {
                    service.dictionary = service.dataBundle.getDictionary(wordItem.getDirection());
                }
                // The reply is the list of integer article ids.
                ArrayList articles = service.dictionary.getArticleIds(wordItem);
                Intent intent = new Intent(action);
                intent.putIntegerArrayListExtra("data", articles);
                service.sendBroadcast(intent);
                break;
            }
        }
    }

}
