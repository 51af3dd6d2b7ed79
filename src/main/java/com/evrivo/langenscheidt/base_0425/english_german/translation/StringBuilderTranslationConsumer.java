/*
 * Gathers appended text in one StringBuilder and returns that same builder as the content, so
 * later appends show through.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation;

public class StringBuilderTranslationConsumer implements TranslationConsumer
{
    private StringBuilder m_String = new StringBuilder();

    @Override
    public final CharSequence getContent()
    {
        return m_String;
    }

    @Override
    public final void append(CharSequence s)
    {
        m_String.append(s);
    }
}
