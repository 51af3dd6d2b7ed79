/*
 * Single callback taking a ViewHolderList and an item position in it.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

public interface IPlaySound {

    void playSound(ViewHolderList viewHolderList, int itemPosition);

}
