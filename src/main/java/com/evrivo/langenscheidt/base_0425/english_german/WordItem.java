package com.evrivo.langenscheidt.base_0425.english_german;

import java.io.Serializable;

/**
 * A word in a dictionary: its text, its ids and several flags which are only used in special
 * cases.
 * 
 */
public class WordItem implements Serializable
{
	private String			word;

	private int				wordId			= -1;
	private int				dictId			= -1;
	private transient MorphoState	morpho;
	private int				groupId;
	private int				entryId;
	private int				extraId			= -1;

	private boolean			fromFilter		= false;

	private boolean			selected;

	private String			label			= null;

	/** Sound of the entry; -1 when it has none. */
	private int				soundId			= -1;
	/** An info page (a menu's extra item) rather than an entry. */
	private boolean			info;
	private transient Direction	direction;

	/**
	 * Transient fields are not serialized, and field initializers do not run on deserialization,
	 * so there usable reads false, score 0 and locked false.
	 */
	private transient boolean		usable			= true;
	private transient boolean		hinted, pinned;

	private transient boolean		marked			= false;

	private transient boolean		locked;

	private transient int			score			= 0;

	/**
	 * Once locked, every setter calling this throws IllegalArgumentException; label, hinted,
	 * pinned, mark and markUnusable stay changeable.
	 */
	private void checkUnlocked() {
		if (locked) {
			throw new IllegalArgumentException();
		}
	}


	/**
	 * @see WordItem#label
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * @see WordItem#wordId
	 */
	public final void setWordId(int wordId) {
		checkUnlocked();
		this.wordId = wordId;
	}

	/**
	 * @see WordItem#morpho
	 */
	public final void setMorpho(MorphoState morphoState) {
		checkUnlocked();
		this.morpho = morphoState;
	}

	/**
	 * @see WordItem#label
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @see WordItem#hinted
	 */
	public final void setHinted(boolean hinted) {
		this.hinted = hinted;
	}

	/**
	 * @see WordItem#word
	 */
	public final void setWord(String word) {
		checkUnlocked();
		this.word = word;
	}

	/**
	 * @see WordItem#dictId
	 */
	public final void setDictId(int dictId) {
		checkUnlocked();
		this.dictId = dictId;
	}

	/**
	 * @see WordItem#pinned
	 */
	public final void setPinned(boolean pinned) {
		this.pinned = pinned;
	}


	public final boolean isBaseForm() {
		// A base form has a morpho state that uses neither the extra index nor a word index.
		return morpho != null && !morpho.useExtraIndex && morpho.wordIndex == -1;
	}

	/**
	 * @see WordItem#extraId
	 */
	public final void setExtraId(int extraId) {
		this.checkUnlocked();
		this.extraId = extraId;
	}

	/**
	 * Checks if this word has a valid word index.
	 * 
	 * @return true if the word has a valid word index. false otherwise.
	 */
	public final boolean hasMorphoIndex() {
		return morpho != null && morpho.wordIndex != -1;
	}

	/**
	 * Example: no morpho or a morpho asking for the extra index gives extraId; a morpho with a
	 * word index gives morpho.index; a base form gives -1.
	 */
	public final int getIndex() {
		int index = -1;
		if (!this.isBaseForm()) {
			/*
			 * Without a morpho state, or if it asks for it, the extra index is taken, in other
			 * cases it will be the index from morpho
			 */
			if (morpho == null || morpho.useExtraIndex) {
				index = extraId;
			} else
				if (!morpho.useExtraIndex && hasMorphoIndex()) index = morpho.index;
		}
		return index;
	}

	/**
	 * @see WordItem#groupId
	 */
	public final void setGroupId(int groupId) {
		checkUnlocked();
		this.groupId = groupId;
	}


	public final String getWord() {
		return word;
	}


	/**
	 * @see WordItem#entryId
	 */
	public final void setEntryId(int entryId) {
		checkUnlocked();
		this.entryId = entryId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		WordItem other = (WordItem) obj;
		if (entryId != other.entryId) {
			return false;
		}
		if (groupId != other.groupId) {
			return false;
		}
		if (dictId != other.dictId) {
			return false;
		}
		if (word == null) {
			if (other.word != null) {
				return false;
			}
		} else
			if (!word.equals(other.word)
					&& (this.dictId == -1 || this.morpho != null || other.morpho != null)) {
				return false;
			}
		return true;
	}


	public final int getWordId() {
		return wordId;
	}

	/**
	 * @see WordItem#dictId
	 */
	public final int getDictId() {
		return dictId;
	}

	/**
	 * @see WordItem#extraId
	 */
	public final int getExtraId() {
		return extraId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + entryId;
		result = prime * result + groupId;
		result = prime * result + dictId;
		return result;
	}

	/**
	 * @see WordItem#morpho
	 */
	public final MorphoState getMorpho() {
		return morpho;
	}

	/**
	 * @see WordItem#groupId
	 */
	public final int getGroupId() {
		return groupId;
	}

	/**
	 * @see WordItem#entryId
	 */
	public final int getEntryId() {
		return entryId;
	}


	/**
	 * There is no unlock; the copy constructor gives an editable copy.
	 */
	public final void lock() {
		this.locked = true;
	}


	public final boolean isLocked() {
		return locked;
	}


	/**
	 * Marks the word as coming from a filtered dictionary.
	 */
	public final void setFromFilter() {
		// Can only set the flag; nothing clears it.
		checkUnlocked();
		this.fromFilter = true;
	}

	public final boolean isFromFilter() {
		return this.fromFilter;
	}


	/**
	 * Marks the word as not usable.
	 */
	public final void markUnusable() {
		usable = false;
	}

	/**
	 * Checks if the word is usable.
	 */
	public final boolean isUsable() {
		return usable;
	}

	public final boolean isHinted() {
		return hinted;
	}

	public final boolean isPinned() {
		return this.pinned;
	}

	/**
	 * Marks a word as to be translated.
	 */
	public final void mark() {
		marked = true;
	}

	/**
	 * Checks if this word has to be translated.
	 */
	public final boolean isMarked() {
		return marked;
	}


	public final int getScore() {
		return score;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	/**
	 * Sets 300, not the initial 0.
	 */
	public final void resetScore() {
		score = 300;
	}


	public final int getSoundId() {
		return soundId;
	}

	/**
	 * @see WordItem#soundId
	 */
	public final void setSoundId(int soundId) {
		checkUnlocked();
		this.soundId = soundId;
	}

	public final boolean isInfo() {
		return info;
	}

	/**
	 * @see WordItem#info
	 */
	public final void setInfo(boolean info) {
		checkUnlocked();
		this.info = info;
	}

	/**
	 * The direction of the dictionary the word was found in; null when the finder did not set it.
	 */
	public final Direction getDirection() {
		return direction;
	}

	public final void setDirection(Direction direction) {
		checkUnlocked();
		this.direction = direction;
	}

	public final void setSelected(boolean selected) {
		checkUnlocked();
		this.selected = selected;
	}

	/*
	 * Page options of HtmlBuilder. Nothing chooses other options, so every page shows in full:
	 * no title box, not compact, word forms shown, no length limit (0).
	 */
	public final boolean isTitleShown() {
		return false;
	}

	public final boolean isCompact() {
		return false;
	}

	public final boolean isMorphologyHidden() {
		return false;
	}

	public final int getTableLimit() {
		return 0;
	}

	public WordItem() {
		;
	}

	/**
	 * Creates a copy of the word item.
	 * 
	 * @param wi Word item which should be copied.
	 */
	public WordItem(WordItem wi) {
		this.word = wi.word;
		this.wordId = wi.wordId;
		this.dictId = wi.dictId;
		this.morpho = wi.morpho != null ? new MorphoState(wi.morpho) : null;
		this.groupId = wi.groupId;
		this.entryId = wi.entryId;
		this.fromFilter = wi.fromFilter;
		this.selected = wi.selected;
		this.extraId = wi.extraId;
		this.label = wi.label;
		this.usable = wi.usable;
		this.hinted = wi.hinted;
		this.pinned = wi.pinned;
		this.marked = wi.marked;
		this.score = wi.score;
		this.soundId = wi.soundId;
		this.info = wi.info;
		this.direction = wi.direction;
	}
}
