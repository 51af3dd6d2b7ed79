/*
 * Runnable that plays one entry of the player's sound data through the instance returned by
 * Sound.getInstance, holding the file's lock during playback.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import java.io.File;

final class SoundPlayTask
    implements Runnable
{

    final Launcher.Player player;
    final File file;
    final int index;

    SoundPlayTask(Launcher.Player player, File file, int index)
    {
        this.player = player;
        this.file = file;
        this.index = index;
    }

    @Override
    public final void run()
    {
        // Tasks built with the same File object run one after another; any exception is printed
        // and swallowed.
        synchronized(file)
        {
            try
            {
                Sound.getInstance(player.launcher.context).play(player.soundData, index);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
