/*
 * When run, hides the card's progress bar and refreshes the list, but only if built with hide set.
 * Otherwise running it does nothing.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class HideProgressTask implements Runnable {
    final LookupCard card;
    final boolean hide;
    final ViewHolderList list;

    HideProgressTask(LookupCard lookupCard, boolean flag, ViewHolderList list) {
        card = lookupCard;
        hide = flag;
        this.list = list;
    }

	@Override
	public final void run() {
        if(hide) {
            card.setProgressBarVisibility(false);
            list.refresh();
        }
    }
}
