/*
 * Adapter subclass that supplies the lookup card both as the sound player and as the source of the
 * dictionary, read from the card on each call.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

final class LookupCardAdapter extends Adp
{

    final LookupCard card;

    LookupCardAdapter(LookupCard card, Context context, int i)
    {
        super(context, i);
        this.card = card;
    }

    @Override
    protected final IPlaySound getPlaySound()
    {
        return card;
    }

    @Override
    protected final Dictionary getDictionary()
    {
        return card.dictionary;
    }
}
