package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * Plays the sound of an entry: the engine writes the sound bytes to a file, which MediaPlayer
 * plays.
 */
public class Sound
{
	private static Sound	instance;

	private Context			context;

	final MediaPlayer		player	= new MediaPlayer();

	public static synchronized Sound getInstance(Context c) {
		if (instance == null) instance = new Sound();
		instance.context = c.getApplicationContext();
		return instance;
	}

	/**
	 * data is the Dictionary holding the sound, index the sound's id in it. One sound plays at a
	 * time.
	 */
	public final synchronized void play(Object data, int index) throws IOException {
		File file = new File(context.getCacheDir(), "sound.wav");
		if (!((Dictionary) data).saveSound(index, file)) return;
		player.reset();
		player.setDataSource(file.getPath());
		player.prepare();
		player.start();
	}
}
