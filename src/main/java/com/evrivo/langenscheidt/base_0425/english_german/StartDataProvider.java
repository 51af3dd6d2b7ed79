/*
 * Gives the adapter base Start as its sound player, plus Start's dictionary, which is looked up on
 * every call so a dictionary switch is picked up.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

final class StartDataProvider extends Adp {
    final Start start;

    StartDataProvider(Start start, Context context) {
        super(context);
        this.start = start;
    }

    @Override
    protected final IPlaySound getPlaySound() {
        return start;
    }

    @Override
    protected final Dictionary getDictionary() {
        return start.getDictionary();
    }
}
