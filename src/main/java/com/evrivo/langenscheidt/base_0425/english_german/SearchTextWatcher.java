/*
 * Text watcher that searches the lookup card after each edit and then reports the new query; only
 * afterTextChanged does any work.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.text.Editable;

final class SearchTextWatcher
    implements android.text.TextWatcher
{

    final LookupCard card;

    SearchTextWatcher(LookupCard card)
    {
        this.card = card;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Blank text skips the search, but onQueryChanged still receives it; e.g. "  " is not
        // searched, while " ab" is searched untrimmed.
        if(!editable.toString().trim().equals(""))
            card.search(editable.toString());
        card.onQueryChanged(editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
