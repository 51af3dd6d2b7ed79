/*
 * Holds the opened dictionaries and links them at construction. For each dictionary it looks up
 * the one with the swapped direction as its reverse, sets the list neighbour before it as
 * previous, and marks its word cache ready. Lookups by id or by direction are linear scans that
 * return the first match, or null.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import java.util.List;

/**
 * The opened dictionaries (not android.os.Bundle), in order of their ids; the first is the
 * default. Opposite directions are each other's reverse, and each dictionary's previous one is the
 * one before it.
 */
public class Bundle
{
    private final List<Dictionary> dictionaries;

    Bundle(List<Dictionary> dictionaries)
    {
        // The list is kept, not copied, so later changes to it show through the lookups.
        this.dictionaries = dictionaries;
        for (int i = 0; i < dictionaries.size(); i++) {
            Dictionary d = dictionaries.get(i);
            Direction dir = d.getDirection();
            // E.g. a dictionary for (en, de) gets the one for (de, en) as its reverse, or null
            // when the bundle lacks it.
            d.reverse = getDictionary(new Direction(dir.to, dir.from));
            d.previous = i > 0 ? dictionaries.get(i - 1) : null;
            d.cache.ready = true;
        }
    }

    public final Dictionary getDictionary(int id)
    {
        for (Dictionary d : dictionaries)
            if (d.id == id)
                return d;
        return null;
    }

    public final Dictionary getDictionaryById(int id)
    {
        return getDictionary(id);
    }

    public final Dictionary getDictionary(Direction direction)
    {
        for (Dictionary d : dictionaries)
            if (d.getDirection().equals(direction))
                return d;
        return null;
    }

    public final Dictionary getDictionaryByDirection(Direction direction)
    {
        return getDictionary(direction);
    }

    public final Dictionary getDefaultDictionary()
    {
        // Throws on an empty list.
        return dictionaries.get(0);
    }
}
