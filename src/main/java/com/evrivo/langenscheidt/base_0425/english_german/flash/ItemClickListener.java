package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.DialogInterface;

import com.evrivo.langenscheidt.base_0425.english_german.WordItem;

final class ItemClickListener implements DialogInterface.OnClickListener {
    final AppListAdapter adapter;
    final WordItem item;
    final FlashCardManager manager;

    ItemClickListener(FlashCardManager flashCardManager, WordItem wordItem, AppListAdapter appListAdapter) {
        this.manager = flashCardManager;
        this.item = wordItem;
        this.adapter = appListAdapter;
    }

    /**
     * The clicked position indexes the same adapter, so it selects the chosen app entry, which
     * goes with the word to FlashCardManager.sendToApp.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FlashCardManager.sendToApp(this.manager, this.item, (AppEntry) this.adapter.getItem(i));
    }
}
