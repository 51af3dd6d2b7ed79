package com.evrivo.langenscheidt.base_0425.english_german;

import android.widget.TextView;

final class MenuItemViewHolder {
	final StartMenuAdapter adapter;
    TextView textView;

    public MenuItemViewHolder(StartMenuAdapter startmenuadapter, TextView textview) {
        adapter = startmenuadapter;
        textView = textview;
    }
}
