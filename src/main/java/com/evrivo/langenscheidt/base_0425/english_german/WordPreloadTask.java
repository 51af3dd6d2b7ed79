/*
 * Fills dictionary.cache.words with up to 50 headwords, asking the dictionary for each one in
 * turn. It runs on whatever thread calls run.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

/**
 * Reads the headwords from the list position onwards into the dictionary's cache, so the list
 * shows them without asking the engine again.
 */
final class WordPreloadTask implements Runnable
{
    private static final int COUNT = 50;

    final Dictionary dictionary;
    final int position;

    WordPreloadTask(Dictionary dictionary, int position)
    {
        this.dictionary = dictionary;
        this.position = position;
    }

    @Override
    public final void run()
    {
        // The range is clipped at the word count: position 980 in a base of 1000 words reads only
        // 980 to 999.
        int end = Math.min(position + COUNT, dictionary.getWordCount());
        // A negative position starts at 0.
        for (int i = Math.max(position, 0); i < end; i++) {
            String word = dictionary.getWordText(i);
            // A null headword is not cached, so the list still asks the engine for it.
            if (word != null)
                dictionary.cache.words.put(i, word);
        }
    }
}
