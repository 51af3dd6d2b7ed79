/*
 * Word item carrying sync data, namely a modification time, source and target languages and a sync
 * action, exposed through the favorites and word sync interfaces. Languages are kept as integer
 * codes and turned back into four-letter codes when read. Equality and hashing rest on word id,
 * group id and dictionary id, with the word text compared only in some cases.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.sync.IWordFaforitesSync;
import com.evrivo.sync.IWordSync;
import com.evrivo.sync.SyncAction;

final class SyncWordItem extends WordItem implements IWordFaforitesSync, IWordSync {

    private long time;
    private int fromLanguage;
    private int toLanguage;
    private SyncAction syncAction;

    public SyncWordItem(WordItem wordItem) {
        super(wordItem);
    }

    public SyncWordItem(WordItem wordItem, long modifiedTime, Language fromLang, Language toLang) {
        super(wordItem);
        setTimeMillis(modifiedTime);
        this.fromLanguage = fromLang.getCode();
        this.toLanguage = toLang.getCode();
    }

    @Override
    public final long getTime() {
        return this.time;
    }

    @Override
    public final String getFromLanguageCode() {
        return Language.fromCode(this.fromLanguage).getFourLetterCode();
    }

    @Override
    public final String getToLanguageCode() {
        return Language.fromCode(this.toLanguage).getFourLetterCode();
    }

    @Override
    public final SyncAction getSyncAction() {
        return this.syncAction;
    }

    // Packs the word id into four characters, most significant byte first.
    @Override
    public final String getWordIdString() {
        int wordId = getWordId();
        StringBuilder revWordId = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // For id 0x01020304 the shifts are 24, 16, 8 and 0, giving the characters with values
            // 1, 2, 3 and 4 in that order.
            revWordId.append((char) ((wordId >> (32 - ((i + 1) * 8))) & 255));
        }
        return revWordId.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(this instanceof SyncWordItem) && !(obj instanceof SyncWordItem)) {
            return false;
        }
        WordItem other = (WordItem) obj;
        if (getWordId() != other.getWordId() || getGroupId() != other.getGroupId() || getDictId() != other.getDictId()) {
            return false;
        }
        if (getWord() == null) {
            if (other.getWord() != null) {
                return false;
            }
        } else if (!getWord().equals(other.getWord()) && (getDictId() == -1 || getLabel() != null || other.getLabel() != null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes only the three ids that equals compares for every pair, so equal items get the
        // same hash.
        return ((((getWordId() + 31) * 31) + getGroupId()) * 31) + getDictId();
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setFromLanguage(Language language) {
        this.fromLanguage = language.getCode();
    }

    public final void setSyncAction(SyncAction action) {
        this.syncAction = action;
    }

    /**
     * Converts milliseconds to whole seconds by integer division, so 1500 becomes 1; setTime, by
     * contrast, stores its value as given.
     */
    public final void setTimeMillis(long time) {
        this.time = time / 1000;
    }

    public final void setToLanguage(Language language) {
        this.toLanguage = language.getCode();
    }

    @Override
    public final String toString() {
        return "WordItemForSync [time=" + this.time + ", getWord()=" + getWord() + "]";
    }
}
