package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

/**
 * What {@link PlaySoundTask} plays a sound with: the sound data and a context.
 */
final class LookupCard$Player
{
	final Context	context;
	final Object	mediaPlayer;

	LookupCard$Player(Context context, Object mediaPlayer) {
		this.context = context;
		this.mediaPlayer = mediaPlayer;
	}
}
