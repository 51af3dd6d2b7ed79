/*
 * Turns the chain of styled translation blocks held in a container into one styled Android string.
 * formatAll walks from the first block along next links, and appendBlock appends a block's
 * characters and sets color, weight, size, level and underline spans over exactly that range. When
 * builder text is used, phonetic blocks are dropped along with the bracket or slash on each side.
 * All output builds up in one SpannableStringBuilder that getText returns.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.formatter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import com.evrivo.langenscheidt.base_0425.english_german.translation.BlockContainer;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock.Style;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock.StyledBlockType;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;

/**
 * Extracts text blocks from container and formats it in {@link android.text.SpannableStringBuilder} according
 * to their type.
 */
public class SpannableFormatter extends BaseFormatter
{
    /**
     * If true, then use builder text, if false - use block text
     */
    private boolean useBuilderText = true;

    /**
     * Supplies the block text with ignored characters removed when builder text is used.
     */
    private BaseBuilder builder;

    /**
     * Holds the accumulated output; each append extends it, so running formatAll twice repeats the
     * content.
     */
    private SpannableStringBuilder text;

    public SpannableFormatter(BaseBuilder builder, BlockContainer container)
    {
        super(container);
        this.builder = builder;
        text = new SpannableStringBuilder();
    }

    /**
     * Append text block to output text
     *
     * @param block
     */
    private void appendBlock(TranslationStyledBlock block)
    {
        // Empty blocks add no text and no spans.
        if (block.length != 0)
        {
            String addedText;
            Style style = block.style;

            if (useBuilderText)
            {
                addedText = builder.removeIgnoredChars(block);
                // After a phonetic block, a leading ']' or '/' is dropped so the closing delimiter
                // of the skipped transcription does not show; formatAll removes the opening one.
                if ((null != block.previous) && (block.previous.type == StyledBlockType.BlockTypePhonetic))
                {
                    if (addedText.startsWith("]") || addedText.startsWith("/"))
                    {
                        addedText = addedText.substring(1);
                    }
                }
            }
            else
            {
                addedText = block.getText();
            }

            // The span range covers only the new text: with 5 chars already present, appending
            // "noun" gives begin 5 and end 9.
            int begin = text.length();
            int end = begin + addedText.length();
            text.append(addedText);
            // OR-ing in 0xFF000000 forces full opacity, so a color 0x336699 becomes 0xFF336699.
            text.setSpan(new ForegroundColorSpan(0xFF000000 | style.getColor()), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold and italic flags may apply together.
            if ((style.getFlags() & Typeface.BOLD) != 0)
            {
                text.setSpan(new StyleSpan(Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if ((style.getFlags() & Typeface.ITALIC) != 0)
            {
                text.setSpan(new StyleSpan(Typeface.ITALIC), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Font size 1 enlarges the text to 125% and 2 shrinks it to 80%; other values keep the
            // normal size.
            if (style.getFontSize() == 1)
            {
                text.setSpan(new RelativeSizeSpan(1.25f), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style.getFontSize() == 2)
            {
                text.setSpan(new RelativeSizeSpan(0.8f), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style.getLevel() == 1)
            {
                text.setSpan(new SubscriptSpan(), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Underline is checked only when the level is not 2, so superscript text never gets
            // underlined.
            if (style.getLevel() == 2)
            {
                text.setSpan(new SuperscriptSpan(), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else if (style.isUnderline())
            {
                text.setSpan(new UnderlineSpan(), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public final void formatAll()
    {
        // Blocks form a linked list starting at the container's first block; block types other
        // than text and phonetic add nothing.
        TranslationStyledBlock block = container.getFirst();
        int begin;
        char ch;

        while (block != null)
        {
            switch (block.type)
            {
                case BlockTypeText:
                    appendBlock(block);
                    break;

                case BlockTypePhonetic:
                    if (useBuilderText)
                    {
                        // The opening delimiter is trimmed only when the phonetic block starts the
                        // chain or follows text: output "house [" becomes "house ", and the later
                        // "] noun" block is appended as " noun".
                        if (null == block.previous || block.previous.type == StyledBlockType.BlockTypeText)
                        {
                            begin = text.length();
                            if (begin > 0)
                            {
                                ch = text.charAt(begin - 1);
                                if ((ch == '[') || (ch == '/'))
                                {
                                    text.delete(begin - 1, begin);
                                }
                            }
                        }
                    }
                    else
                    {
                        appendBlock(block);
                    }
                    break;
            }

            block = block.next;
        }
    }

    /**
     * Get built spannable string
     *
     * @return Return formatted spannable string
     */
    public final SpannableStringBuilder getText()
    {
        // Returns the live builder rather than a copy, so later formatting changes what callers
        // hold.
        return text;
    }
}
