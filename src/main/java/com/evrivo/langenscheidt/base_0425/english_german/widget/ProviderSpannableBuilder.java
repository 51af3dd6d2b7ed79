/*
 * Spannable builder owned by WidgetProvider. The provider passes it to StartThread in every
 * listener slot, and after a dictionary translate call it reads the built text back through
 * getSpannedResult. The builder keeps a back-reference to that provider. It turns a styled block
 * into plain text by running the block's text through TextViewFormatter and taking the string
 * form.
 */
package com.evrivo.langenscheidt.base_0425.english_german.widget;

import android.content.Context;

import com.evrivo.langenscheidt.base_0425.english_german.RegistrationHandler;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.SimpleSpannableBuilder;
import com.evrivo.view.TextView.TextViewFormatter;

final class ProviderSpannableBuilder extends SimpleSpannableBuilder {
    final WidgetProvider provider;

    ProviderSpannableBuilder(WidgetProvider widgetProvider, RegistrationHandler registrationHandler, Context context) {
        super(registrationHandler, context, 150);
        this.provider = widgetProvider;
    }

    @Override
    public final String removeIgnoredChars(TranslationStyledBlock styledBlock) {
        return TextViewFormatter.format(styledBlock.getText()).toString();
    }
}
