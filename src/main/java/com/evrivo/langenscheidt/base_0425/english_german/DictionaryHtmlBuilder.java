/*
 * Builds translation HTML the way HtmlBuilder does, but gets the dictionary by asking the service
 * for the one that matches the current word item, every time the dictionary is requested.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;

final class DictionaryHtmlBuilder extends HtmlBuilder {
    final RemoteEvriVoService service;

    DictionaryHtmlBuilder(RemoteEvriVoService service, RegistrationHandler registrationhandler, Context context) {
        super(registrationhandler, context);
        this.service = service;
    }

    @Override
    public final Dictionary getDictionary() {
        return service.getDictionary(getWordItem());
    }
}
