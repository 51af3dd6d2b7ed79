/*
 * Kept in a menu row's tag so that a recycled row reuses its TextView without looking it up again.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.widget.TextView;

final class MenuItemViewHolder {
	final StartMenuAdapter adapter;
    TextView textView;

    public MenuItemViewHolder(StartMenuAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }
}
