package com.evrivo.langenscheidt.base_0425.english_german;

final class PlaySoundTask implements Runnable {
    final LookupCard.Player player;
    final int soundId;

    PlaySoundTask(LookupCard.Player player1, int i) {
        player = player1;
        soundId = i;
    }

	@Override
	public final void run() {
        synchronized(player.mediaPlayer) {
            try
            {
            	Sound.getInstance(player.context).play(player.mediaPlayer, soundId);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
