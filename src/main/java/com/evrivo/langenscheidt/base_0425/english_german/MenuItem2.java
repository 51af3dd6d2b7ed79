/*
 * One menu row: its title, an action type from 1 to 4 read by MenuClickListener, and a word id
 * used by type 4 rows.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class MenuItem2 {
	final Start start;
    int wordId;
    String title;
    int type;

    public MenuItem2(Start start, int wordId, String title, int type) {
        this.start = start;
        this.wordId = wordId;
        this.title = title;
        this.type = type;
    }
}
