package com.evrivo.langenscheidt.base_0425.english_german;

final class LookupRefreshRunnable
    implements Runnable
{

    final LookupCard card;

    LookupRefreshRunnable(LookupCard card)
    {
        this.card = card;
    }

    @Override
    public final void run()
    {
        // Pushes closestPosition into the list, and is skipped while wordList is null.
        if(card.wordList != null)
            card.wordList.update(card.closestPosition);
    }
}
