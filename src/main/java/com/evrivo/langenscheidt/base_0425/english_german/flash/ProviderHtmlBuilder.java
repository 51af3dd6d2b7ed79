/*
 * HTML builder that takes its dictionary from the provider it was given. It reads the provider's
 * dictionary field on every call, so a later change to that field is seen at once.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.Context;

import com.evrivo.langenscheidt.base_0425.english_german.Dictionary;
import com.evrivo.langenscheidt.base_0425.english_german.RegistrationHandler;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;

final class ProviderHtmlBuilder extends HtmlBuilder {
    final FlashCardContentProvider provider;

    ProviderHtmlBuilder(FlashCardContentProvider flashCardContentProvider, RegistrationHandler registrationHandler, Context context) {
        super(registrationHandler, context);
        this.provider = flashCardContentProvider;
    }

    @Override
    public final Dictionary getDictionary() {
        return this.provider.dictionary;
    }
}
