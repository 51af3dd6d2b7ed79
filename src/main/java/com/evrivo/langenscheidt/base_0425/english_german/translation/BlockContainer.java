/*
 * Collects translation segments into a doubly linked chain as they arrive, keeping the first and
 * last block and a running total of their character lengths. append links each new block after the
 * current tail, getFirst lets callers walk the chain through next, and clear starts an empty
 * chain.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation;

import com.evrivo.engine.sldTree;

/**
 * Класс, для удобства разбиения текста на TranslationStyledBlock'и
 */

public class BlockContainer
{
    private int m_Length = 0;
    private TranslationStyledBlock m_First;
    private TranslationStyledBlock m_Last;

    /**
     * A null lang makes the block take its language from the tree node instead.
     */
    public final TranslationStyledBlock append(sldTree current, char[] chars, Integer lang)
    {
        TranslationStyledBlock block;
        if (lang == null)
            block = new TranslationStyledBlock(chars, current);
        else
            block = new TranslationStyledBlock(chars, current, lang.intValue());

        if (m_First == null)
            m_First = block;

        if (m_Last != null)
            m_Last.next = block;

        block.previous = m_Last;
        m_Last = block;

        m_Length += block.length;
        return block;
    }

    public final void clear()
    {
        m_First = null;
        m_Last = null;
        m_Length = 0;
    }

    public final TranslationStyledBlock getFirst()
    {
        return m_First;
    }

    public final int getLength()
    {
        return m_Length;
    }
}
