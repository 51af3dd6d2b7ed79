/*
 * A pair of language codes with equals and hashCode, so it can serve as a lookup key, as Bundle
 * uses it. The String constructor and getCode convert through Language's ISO codes.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

/**
 * A translation direction: source and target language (Language.getCode() values). Its code is
 * the two ISO codes joined by '-', e.g. "en-de".
 */
public class Direction
{
    final int from;
    final int to;

    public Direction(int from, int to)
    {
        this.from = from;
        this.to = to;
    }

    /** From a code such as "en-de". */
    public Direction(String code)
    {
        // A code without '-' throws, because parts[1] does not exist.
        String[] parts = code.split("-");
        from = Language.fromIsoCode(parts[0]).getCode();
        to = Language.fromIsoCode(parts[1]).getCode();
    }

    public final String getCode()
    {
        return Language.fromCode(from).getIsoCode() + "-" + Language.fromCode(to).getIsoCode();
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Direction && ((Direction) o).from == from && ((Direction) o).to == to;
    }

    @Override
    public int hashCode()
    {
        // E.g. from 1, to 2 gives 33 and the swapped pair gives 63, so a direction and its reverse
        // hash differently in this case.
        return 31 * from + to;
    }
}
