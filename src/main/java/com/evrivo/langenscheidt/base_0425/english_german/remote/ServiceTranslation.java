/*
 * Lets Translation work on whichever dictionary the service has currently selected, reading
 * service.dictionary on every call instead of keeping its own reference.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import android.content.Context;

import com.evrivo.langenscheidt.base_0425.english_german.Dictionary;
import com.evrivo.langenscheidt.base_0425.english_german.Translation;

final class ServiceTranslation extends Translation {

    final EvrivoService service;

    ServiceTranslation(EvrivoService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    protected final Dictionary getDictionary() {
        return service.dictionary;
    }

}
