/*
 * Turns translation callbacks into a styled SpannableStringBuilder. Type 0 starts a fresh text and
 * must come first, because the text is null until then. Type 1 appends one chunk through
 * appendStyledText, and type 2 marks the result done. translate returns true for every type. The
 * inBracket flag carries state from one chunk to the next, so the delimiters beside a language-2
 * chunk are dropped.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.langenscheidt.base_0425.english_german.translation.StringBuilderTranslationConsumer;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;

public class TranslatorToText extends HtmlBuilder {
    private SpannableStringBuilder text;
    /**
     * Holds the result of the last type 1 chunk and is false once the limit refused it; types 0
     * and 2 reset it to true.
     */
    private boolean translated;
    boolean inBracket = false;
    // text length past which further chunks are no longer appended: the 10000 characters at which
    // BaseBuilder.isOverLimit ends a page
    private int limit = 10000;

    /**
     * A null registration handler and context are passed, so this builder has neither.
     */
    protected TranslatorToText() {
        super(null, null);
    }

    @Override
    public boolean translate(sldInfo info, sldTree tree, char[] chars, int type, int data) {
        switch (type) {
            case 0:
                setOutputConsumer(new StringBuilderTranslationConsumer());
                this.text = new SpannableStringBuilder();
                this.inBracket = false;
                this.translated = true;
                return true;
            case 1:
                this.translated = appendStyledText(tree, chars);
                return true;
            case 2:
                this.translated = true;
                return true;
            default:
                return true;
        }
    }

    private boolean appendStyledText(sldTree tree, char[] chars) {
        // Length before this chunk; every span set below starts here.
        int length = this.text.length();
        switch (tree.getLanguage()) {
            // A language-2 chunk's own chars are never appended. It removes a trailing '[' or '/'
            // and marks the next chunk, so "word [" becomes "word ".
            case 2:
                int length2 = this.text.length();
                if (length2 > 0 && (this.text.charAt(length2 - 1) == '[' || this.text.charAt(length2 - 1) == '/')) {
                    this.text.delete(length2 - 1, length2);
                }
                this.inBracket = true;
                break;
            // Language-3 chunks are skipped and leave inBracket unchanged.
            case 3:
                break;
            default:
                String str = new String(chars);
                // For example, after a language-2 chunk, "] noun" is appended as " noun".
                if (this.inBracket && (str.startsWith("]") || str.startsWith("/"))) {
                    try {
                        str = str.substring(1);
                    } catch (Exception e) {
                        this.inBracket = false;
                        break;
                    }
                }
                this.inBracket = false;
                // The length is tested before appending, so one chunk may pass the limit: at 9990
                // a 50-character chunk is added, giving 10040, and the next chunk is refused. At
                // exactly 10000 a chunk is still added.
                if (length <= this.limit) {
                    int length3 = str.length() + length;
                    this.text.append(str);
                    // An empty chunk gets no spans, because SpannableStringBuilder rejects
                    // zero-length exclusive spans.
                    if (length != length3) {
                        // OR-ing in 0xff000000 forces full opacity, e.g. 0x336699 becomes
                        // 0xff336699. Exclusive spans do not grow when text is appended at their
                        // edges.
                        this.text.setSpan(new ForegroundColorSpan(tree.getColor() | 0xff000000), length, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (tree.isBold()) {
                            this.text.setSpan(new StyleSpan(Typeface.BOLD), length, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (tree.isItalic()) {
                            this.text.setSpan(new StyleSpan(Typeface.ITALIC), length, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Font size 1 scales the chunk to 1.25 and size 2 to 0.8; below, level 1
                        // becomes subscript and level 2 superscript.
                        if (tree.getFontSize() == 1) {
                            this.text.setSpan(new RelativeSizeSpan(1.25f), length, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (tree.getFontSize() == 2) {
                            this.text.setSpan(new RelativeSizeSpan(0.8f), length, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (tree.getLevel() == 1) {
                            this.text.setSpan(new SubscriptSpan(), length, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (tree.getLevel() == 2) {
                            this.text.setSpan(new SuperscriptSpan(), length, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (tree.isUnderline()) {
                            this.text.setSpan(new UnderlineSpan(), length, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean getRegistrationData(int i, int[] iArr) {
        return true;
    }

    @Override
    public void saveRegistrationData(int i, int[] iArr) {
    }
}
