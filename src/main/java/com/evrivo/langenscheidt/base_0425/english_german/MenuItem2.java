package com.evrivo.langenscheidt.base_0425.english_german;

final class MenuItem2 {
	final Start start;
    int wordId;
    String title;
    int type;

    public MenuItem2(Start start1, int i, String s, int j) {
        start = start1;
        wordId = i;
        title = s;
        type = j;
    }
}
