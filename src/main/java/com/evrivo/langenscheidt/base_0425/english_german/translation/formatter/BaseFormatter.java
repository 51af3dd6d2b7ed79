/*
 * Base for formatters over a shared BlockContainer: subclasses implement formatAll, then finish
 * empties the container, doing nothing when it is null.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.formatter;

import com.evrivo.langenscheidt.base_0425.english_german.translation.BlockContainer;

public abstract class BaseFormatter implements IFormatter
{
    /**
     * Shared with subclasses and cleared by finish.
     */
    protected BlockContainer container;

    public BaseFormatter(BlockContainer container)
    {
        this.container = container;
    }

    abstract public void formatAll();

    /**
     * Call this method when the typesetter's work is done.
     */
    public void finish()
    {
        if (null != container)
        {
            container.clear();
        }
    }
}
