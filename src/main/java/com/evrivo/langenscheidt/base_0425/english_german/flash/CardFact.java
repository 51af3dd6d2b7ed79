/*
 * Holds an immutable question/answer pair; each side is either plain text or an entry Uri, and
 * isText says which.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.net.Uri;

/**
 * A flash card: a question and an answer, each a text or a dictionary entry Uri.
 */
public class CardFact {
    public final EntryItem question;
    public final EntryItem answer;

    /**
     * Only the two sides are kept; the type argument is not stored.
     */
    public CardFact(EntryItem question, EntryItem answer, int type) {
        this.question = question;
        this.answer = answer;
    }

    public static class EntryItem {
        private final String text;
        private final Uri uri;

        public EntryItem(String text) {
            this.text = text;
            this.uri = null;
        }

        public EntryItem(Uri uri) {
            this.text = null;
            this.uri = uri;
        }

        /**
         * The test is on the Uri alone, so EntryItem built with a null Uri also reports text, with
         * null text.
         */
        public boolean isText() {
            return uri == null;
        }

        public String getText() {
            return text;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
