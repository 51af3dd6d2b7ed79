/*
 * Click handler for a list row that asks the sound player to play the sound for the holder and
 * position fixed at construction; any exception from playback is printed and swallowed, so the
 * click never throws.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class PlaySoundClickListener implements View.OnClickListener {

    final ViewHolderList holder;
    final IPlaySound soundPlayer;
    final int position;

    PlaySoundClickListener(ViewHolderList holder, IPlaySound soundPlayer, int position) {
        this.holder = holder;
        this.soundPlayer = soundPlayer;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.soundPlayer.playSound(this.holder, this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
