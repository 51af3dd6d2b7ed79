/*
 * Wraps one sldDictionary engine and turns its index-based word list into WordItem values for the
 * screens. Headword texts come first from the preloaded cache, then from the engine. getWordItem
 * resolves a word or an index to an entry, optionally following a word form to its base form, and
 * attaches word forms, direction, sound and frequency. searchWord and searchWordInAllDirections
 * add the rule for unknown words and the fallback to the reverse dictionary, which Bundle links
 * after construction. getArticleIds walks the list from the first matching headword to collect
 * homonyms.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.morphology.WordForm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One opened base: its word list, its entries (rendered to the engine's translator listeners) and
 * its place in the bundle (reverse and previous direction).
 */
public class Dictionary
{
    /**
     * Taken from the engine at construction; Bundle and the adapters match dictionaries by it.
     */
    public final int id;
    public final sldDictionary engine;
    /** The engine also holds the base's word-form rules. */
    final sldDictionary rules;
    /** Headwords preloaded around the list position (see WordPreloadTask). */
    final WordCache cache = new WordCache();
    /**
     * Set by Bundle; null when no dictionary for the swapped direction is open.
     */
    Dictionary reverse;
    Dictionary previous;
    private int state;

    public Dictionary(sldDictionary engine)
    {
        this.engine = engine;
        // rules is the same engine object as engine.
        this.rules = engine;
        id = engine.getDictID();
    }

    public final int getId()
    {
        return id;
    }

    public final int getWordCount()
    {
        return engine.getNumberOfWords();
    }

    public final String getWord(int index) throws sldExceptionResource, sldExceptionInternal
    {
        return engine.getWord(index);
    }

    /** The headword at index, or null for a bad index. */
    public final String getWordText(int index)
    {
        // A cache miss falls back to the engine, and the engine's resource exception becomes null.
        String s = cache.words.get(index);
        if (s != null)
            return s;
        try {
            return engine.getWord(index);
        } catch (sldExceptionResource e) {
            return null;
        }
    }

    /** Index of the headword equal to the word in the engine's comparison, or -1. */
    public final int findWord(String word) throws IOException
    {
        return engine.findWord(word);
    }

    /**
     * An item for the entry wordId, or (wordId -1) for the headword equal to the word. When none is
     * equal and morphology is true, a word form leads to its base form's entry. Absent words give
     * an item with index -1.
     */
    public final WordItem getWordItem(String word, int wordId, boolean morphology)
    {
        // An explicit wordId wins; only -1 makes the engine look the word text up.
        int index = wordId != -1 ? wordId : engine.findWord(word);
        WordItem item = new WordItem();
        item.setDictId(id);
        item.setWordId(index);
        // The extra id starts equal to the looked-up index, even when that is -1, and the
        // morphology branch below does not change it.
        item.setExtraId(index);
        // Base forms are sought only when the word has no headword of its own and morphology is
        // asked for.
        String base = index == -1 && morphology ? engine.findBaseForm(word) : null;
        if (base != null) {
            // a word form: its base form's entry, word forms after the translation
            MorphoState morpho = new MorphoState(1, base, engine.getWordForms(base));
            // The item then points at the base form's entry; e.g. an absent form whose base form
            // sits at 120 gets entry 120, while its extra id stays -1.
            morpho.index = engine.findWord(base);
            morpho.wordIndex = morpho.index;
            item.setMorpho(morpho);
            index = morpho.index;
        } else if (getWordText(index) != null) {
            WordForm[] forms = engine.getWordForms(getWordText(index));
            if (forms != null) {
                MorphoState morpho = new MorphoState(1, getWordText(index), forms);
                morpho.useExtraIndex = true;
                morpho.index = index;
                morpho.wordIndex = index;
                item.setMorpho(morpho);
            }
        }
        item.setEntryId(index);
        // The item keeps the caller's text, e.g. a typed word form rather than the headword; with
        // no text it takes the headword.
        item.setWord(word != null ? word : getWordText(index));
        item.setDirection(getDirection());
        try {
            // the sound id handed around is the entry's index
            item.setSoundId(engine.getSoundId(index) != -1 ? index : -1);
            item.setScore(engine.getFrequency(index));
        } catch (sldExceptionResource e) {
            // no entry: no sound, no frequency
        }
        return item;
    }

    public final WordItem createWord(String word, int wordId, boolean morphology)
    {
        return getWordItem(word, wordId, morphology);
    }

    /** Like getWordItem; null when neither a word nor an entry is given, or for an unknown word (no entry, none like it). */
    public final WordItem searchWord(String word, int wordId, boolean morphology)
    {
        if (word == null && wordId == -1)
            return null;
        WordItem item = getWordItem(word, wordId, morphology);
        // Null only when there is no entry, no word form and not even one similar word; a typo
        // with a near headword still returns an item with index -1.
        return item.getIndex() == -1 && item.getMorpho() == null && engine.getSimilarWords(word, 1).getNumberOfWords() == 0 ? null : item;
    }

    /** searchWord here, then in the reverse direction when the word is absent here. */
    public final WordItem searchWordInAllDirections(String word, int wordId, boolean morphology)
    {
        WordItem item = searchWord(word, wordId, morphology);
        // The reverse is tried only when this direction gives nothing or an item with index -1.
        if ((item == null || item.getIndex() == -1) && hasReverse()) {
            WordItem other = reverse.searchWord(word, wordId, morphology);
            // The reverse result wins when it found an entry, or when this side returned nothing
            // at all; otherwise this side's item with index -1 is kept.
            if (other != null && (item == null || other.getIndex() != -1))
                return other;
        }
        return item;
    }

    /** The entries for the item's headword (homonyms included), in list order. */
    public final ArrayList<Integer> getArticleIds(WordItem item)
    {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        int index = item.getIndex();
        // A negative index gives an empty list.
        if (index < 0)
            return ids;
        String key = sldDictionary.key(getWordText(index));
        // Starts at the engine's first match for the headword and runs while the following
        // headwords have the same key, so homonyms at 40, 41 and 42 give [40, 41, 42]; the end of
        // the list stops the walk.
        for (int i = engine.findWord(getWordText(index)); i < getWordCount() && sldDictionary.key(getWordText(i)).equals(key); i++)
            ids.add(i);
        return ids;
    }

    /** Renders the entry to the translator listeners. */
    public final void translate(int index) throws sldExceptionResource, sldExceptionInternal
    {
        engine.translate(index);
    }

    /** Similar words (edit distance) as a dictionary of the results. */
    public final Dictionary getSimilarWords(String word, int max) throws sldExceptionResource, sldExceptionInternal
    {
        // Wrapping the engine's result gives a Dictionary with no reverse, no previous and an
        // empty cache.
        return new Dictionary(engine.getSimilarWords(word, max));
    }

    /** Number of info pages (the menu's extra items). */
    public final int getExtraItemCount()
    {
        return engine.getInfoCount();
    }

    /** Title of info page i. */
    public final Object getExtraItem(int i) throws sldExceptionResource
    {
        return engine.getInfoTitle(i);
    }

    public final IDictionaryInfo getLocalizedStrings()
    {
        return engine;
    }

    public final IDictionaryInfo getInfo()
    {
        return engine;
    }

    /** Source language (Language.getCode()). */
    public final int getInputLanguage()
    {
        return engine.getLanguageFrom();
    }

    /** Source language (Language.getCode()), which titles the word-forms block. */
    public final int getTitleId()
    {
        return engine.getLanguageFrom();
    }

    public final boolean isMainLanguageShown()
    {
        return true;
    }

    public final Direction getDirection()
    {
        // A new Direction is built on each call, so compare directions with equals, not ==.
        return new Direction(engine.getLanguageFrom(), engine.getLanguageTo());
    }

    public final String getVersion()
    {
        return engine.getVersion();
    }

    public final boolean hasReverse()
    {
        return reverse != null;
    }

    public final Dictionary getReverse()
    {
        return reverse;
    }

    public final boolean hasPrevious()
    {
        return previous != null;
    }

    public final Dictionary getPrevious()
    {
        return previous;
    }

    /** Writes the sound of the entry soundId (its index) to the file; false when it has none. */
    public final boolean saveSound(int soundId, File file)
    {
        try {
            // soundId is an entry index, as getWordItem stores it, so the engine's sound id is
            // looked up again here.
            byte[] data = engine.getSoundData(engine.getSoundId(soundId));
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                // The file is closed even when writing fails.
                out.close();
            }
            return true;
        } catch (sldExceptionResource e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public final void setState(int state)
    {
        this.state = state;
    }

    /** Both texts zero-terminated; compared as the engine compares headwords. */
    public final boolean matchesPrefix(char[] text, char[] prefix)
    {
        return engine.matchesPrefix(text, prefix);
    }

    /** Headwords read ahead of the list; ready once the bundle is open. */
    static final class WordCache
    {
        /**
         * A concurrent map, so entries can be added and read from different threads.
         */
        final ConcurrentHashMap<Integer, String> words = new ConcurrentHashMap<Integer, String>();
        /**
         * volatile, so a flag set on one thread is seen by readers on other threads.
         */
        volatile boolean ready;

        boolean isReady()
        {
            return ready;
        }
    }
}
