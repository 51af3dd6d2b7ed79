/*
 * Implements the remote dictionary service interface by delegating to RemoteEvriVoService. It
 * looks up dictionaries by id, serves translations from the service's static cache, and hands
 * translation requests to the service's handler. A translation is made either synchronously in
 * getTranslation, or later through requestTranslation, which ends with a notification to the
 * registered callbacks.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.net.Uri;

import com.paragon.Iservice.IEvrivoService;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

final class RemoteEvriVoServiceBinder extends IEvrivoService.Stub {
	final RemoteEvriVoService service;

    RemoteEvriVoServiceBinder(RemoteEvriVoService service) {
        this.service = service;
    }

    @Override
    public final int getDictionaryId() {
        // Returns -1 until the service has loaded its dictionaries.
        return service.dictionaries != null ? service.dictionaries.getCurrent().id : -1;
    }

    @Override
    public final int getWordFrequency(int word, int dictId) {
        return service.dictionaries.get(dictId).createWord(null, word, false).getScore();
    }

    @Override
    public final String getTranslation(Uri uri, boolean html) {
        // A cache miss is filled synchronously before the read, so the caller waits for the
        // translation. The cached array holds the HTML form at index 0 and the plain form at index
        // 1.
        if(!RemoteEvriVoService.cache.containsKey(uri))
            service.translate(uri);
        return RemoteEvriVoService.cache.get(uri)[html ? 0 : 1].toString();
    }

    @Override
    public final void requestTranslation(Uri uri) {
        // A null or already cached uri skips translation and only triggers the callback
        // notification. Otherwise the uri goes into pendingUri, which the handler reads when it
        // processes message 1, so the last uri stored is the one translated.
        if(uri == null || RemoteEvriVoService.cache.containsKey(uri)) {
            service.handler.sendMessage(service.handler.obtainMessage(2));
            return;
        } else {
            service.pendingUri = uri;
            service.handler.sendMessage(service.handler.obtainMessage(1));
            return;
        }
    }

    @Override
    public final boolean saveSound(String path, int word, int dictId) {
    	return service.dictionaries.get(dictId).saveSound(word, new File(path));
    }

    @Override
    public final int getReverseDictionaryId() {
        if(service.dictionaries != null && service.dictionaries.getCurrent().hasReverse())
            return service.dictionaries.getCurrent().getReverse().id;
        else
            return -1;
    }

    @Override
    public final int findWordIndex(Uri uri) {
        int index = -1;
        // Example: a uri whose last segment is 7 and whose fragment is hello%20world looks up
        // hello world in dictionary 7. Without a fragment, or on an IOException, the result is -1.
        int dictId = Integer.parseInt(uri.getLastPathSegment());
        Dictionary dictionary = service.dictionaries.get(dictId);
        String fragment = uri.getEncodedFragment();
        if(fragment != null) {
            try {
                index = dictionary.findWord(URLDecoder.decode(fragment));
            } catch (IOException e) {
            	e.printStackTrace();
            }
        }
        return index;
    }

    @Override
    public final boolean isRegistered() {
        RegistrationHandler registrationhandler = RegistrationHandler.getInstance(service.getApplicationContext());
        return registrationhandler.isRegistered();
    }
}
