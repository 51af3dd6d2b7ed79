/*
 * Holds one segment of translated text with its characters, its visual style taken from the
 * engine's tree node, a block type and links to its neighbours. The tree-based constructors derive
 * the type from the language number and clean the characters unless the block is metadata, while
 * the nested Style captures the node's formatting and can render itself as CSS-like declarations.
 * Blocks join into a chain through next and previous, and matches decides whether two blocks share
 * type, style and the underlined and bold flags.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation;

import android.graphics.Color;
import android.graphics.Typeface;

import com.evrivo.engine.sldStr;
import com.evrivo.engine.sldTree;
import com.evrivo.langenscheidt.base_0425.english_german.ClientState;

/**
 * Класс для хранения очередного сегмента перевода
 */

public class TranslationStyledBlock
{
    public int language;
    public boolean spaced = false;
    public boolean hidden = false;
    public char[] chars;
    /**
     * Number of characters that getText and the copy constructor read from chars.
     */
    public int length;
    public Style style;
    public StyledBlockType type;
    public TranslationStyledBlock next;
    public TranslationStyledBlock previous;

    public TranslationStyledBlock(int length)
    {
        chars = new char [length];
        this.length = length;
    }

    /**
     * Copies the tail of sb from start onward, so start must lie between 0 and sb.length; for
     * example length 10 and start 4 give a 6-character block. The Style object is shared rather
     * than copied, and spaced, hidden, underlined, bold and the links keep their defaults.
     */
    public TranslationStyledBlock(TranslationStyledBlock sb, int start)
    {
        this(sb.length - start);

        System.arraycopy(sb.chars, start, this.chars, 0, length);

        style = sb.style;
        type = sb.type;
        language = sb.language;
    }

    public TranslationStyledBlock(char[] aBuffer, sldTree tree)
    {
        this (aBuffer, tree, tree.getLanguage());
    }

    public TranslationStyledBlock(char[] aBuffer, sldTree tree, int lang)
    {
        style = new Style(tree);
        language = lang;

        // Language 2 makes a phonetic block, 3 a metadata block and any other value plain text.
        switch (language)
        {
            case 2:
                type = StyledBlockType.BlockTypePhonetic;
                break;
            case 3:
                type = StyledBlockType.BlockTypeMetaData;
                break;
            default:
                type = StyledBlockType.BlockTypeText;
                break;
        }

        // Metadata characters are kept as they are, only cut to the measured length; every other
        // type goes through normalizeChars.
        final char[] src;
        if (type != StyledBlockType.BlockTypeMetaData)
            src = normalizeChars(aBuffer);
        else
        {
            final int len = sldStr.strWLen(aBuffer);
            src = new char [len];
            System.arraycopy(aBuffer, 0, src, 0, len);
        }

        chars = src;
        length = sldStr.strWLen(chars);
    }

    /**
     * Copies the buffer while dropping tabs and swapping a few code points. A dropped tab writes
     * nothing, so the result keeps the measured size and its unused tail stays '\0'; for a
     * 5-character input with one tab, slots 0 to 3 are filled and slot 4 is zero.
     */
    private static char[] normalizeChars(char[] aBuffer)
    {
        final int len = sldStr.strWLen(aBuffer);
        final char[] result = new char [len];

        int pos = 0;
        for (int i = 0; i < len; )
        {
            final char ch = aBuffer[i++];

            switch (ch) // те, что не нужны - удаляем
            {
                case 0x200D:
                case 0x2060:
                    result[pos++] = 0xFEFF; break;
                case 0x9:
                    break;
                case 0x032C:
                    result[pos++] = 0x032E; break;
                default:
                    result[pos++] = ch; break;
            }
        }
        return result;
    }

    public final String getText()
    {
        return new String(chars, 0, length);
    }

    /**
     * Two blocks match when type, style values and the underlined and bold flags agree; text,
     * language, hidden and spaced are not compared.
     */
    public final boolean matches(TranslationStyledBlock block)
    {
        if (type != block.type
                || !style.equals(block.style)
                || underlined != block.underlined
                || bold != block.bold
                )
            return false;

        return true;
    }

    /**
     * Captures a node's formatting; bold and italic are folded into Typeface flag bits.
     */
    public static class Style
    {
        int flags;
        boolean underline;
        int fontSize;
        int color;
        int level;
        int linkType;

        public Style(sldTree tree)
        {
            if (tree.isBold())
                flags |= Typeface.BOLD;
            if (tree.isItalic())
                flags |= Typeface.ITALIC;
            underline = tree.isUnderline();
            fontSize = tree.getFontSize();
            color = tree.getColor();
            level = tree.getLevel();
            linkType = tree.getLinkType();
        }

        public Style(Style src)
        {
            fontSize = src.fontSize;
            underline = src.underline;
            flags = src.flags;
            color = src.color;
            level = src.level;
            linkType = src.linkType;
        }

        public final int getFlags()
        {
            return flags;
        }

        public final boolean isUnderline()
        {
            return underline;
        }

        public final int getFontSize()
        {
            return fontSize;
        }

        public final int getColor()
        {
            return color;
        }

        public final int getLevel()
        {
            return level;
        }

        public final int getLinkType()
        {
            return linkType;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null) return false;
            if (getClass() != o.getClass()) return false;

            Style style = (Style) o;

            if (color != style.color) return false;
            if (fontSize != style.fontSize) return false;
            if (flags != style.flags) return false;
            if (level != style.level) return false;
            if (linkType != style.linkType) return false;
            if (underline != style.underline) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            // Uses the same six fields as equals so equal styles hash alike; the booleans map to
            // 1231 and 1237 as Boolean.hashCode does.
            int result = 31 + color;
            result = 31 * result + fontSize;
            result = 31 * result + flags;
            result = 31 * result + level;
            result = 31 * result + linkType;
            result = 31 * result + (underline ? 1231 : 1237);
            return result;
        }

        /**
         * Pads single hex digits to two, so 5 becomes "05" and 255 stays "ff".
         */
        private static String toHex(int ci)
        {
            final String result = Integer.toHexString(ci);
            return result.length() < 2 ? "0" + result : result;
        }

        /**
         * Renders the style as a brace-wrapped list of CSS-like declarations for colour, weight,
         * italics, size, vertical alignment and underline.
         */
        @Override
        public String toString()
        {
            final StringBuilder sb = new StringBuilder();

            sb.append("{\n");

            // color
            sb.append("\tcolor:#").append(toHex(Color.red(color))).append(toHex(Color.green(color))).append(toHex(Color.blue(color))).append(";");

            if ((flags & Typeface.BOLD) != 0)
                sb.append("\tfont-weight: bold;\n");
            // fontStyle
            if ((flags & Typeface.ITALIC) != 0)
                sb.append("\tfont-style: italic;\n");

            // Font size is a percentage of the client setting: with 100, size 2 gives 75, 0 gives
            // 100 and 1 gives 130, and the closing "%;" is appended after the switch.
            final int ps = ClientState.getFontSizePercent();

            // fontSize
            switch (fontSize)
            {
                case 2:
                    sb.append("\tfont-size: ").append((int)(ps * 0.75)); break;
                case 0:
                    sb.append("\tfont-size: ").append(ps); break;
                case 1:
                    sb.append("\tfont-size: ").append((int)(ps * 1.3)); break;
            }
            sb.append("%;\n");

            // level
            switch (level)
            {
                // Level 1 lowers the text and level 2 raises it; underline is written only when
                // the text is not raised.
                case 1:
                    sb.append("\tvertical-align: sub;\n"); break;
                case 2:
                    sb.append("\tvertical-align: super;\n"); break;
            }
            // underline
            if (underline && level != 2)
                sb.append("\ttext-decoration: underline;\n");

            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * The tree-based constructors only ever produce the first three values.
     */
    public enum StyledBlockType {
        BlockTypeText, BlockTypePhonetic, BlockTypeMetaData, BlockTypeMorphoNoPressed
    }

    /**
     * Set outside the constructors; matches compares underlined and bold separately from the
     * style's own bold flag and underline.
     */
    public boolean underlined;
    public boolean bold;
    public boolean selected;
}
