/*
 * When run, plays one sound id from the player's sound data.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class PlaySoundTask implements Runnable {
    final LookupCard.Player player;
    final int soundId;

    PlaySoundTask(LookupCard.Player player, int soundId) {
        this.player = player;
        this.soundId = soundId;
    }

	@Override
	public final void run() {
        // Locking soundData stops two tasks from playing from the same data at once. A failure is
        // printed, and the task then just ends.
        synchronized(player.soundData) {
            try
            {
            	Sound.getInstance(player.context).play(player.soundData, soundId);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
