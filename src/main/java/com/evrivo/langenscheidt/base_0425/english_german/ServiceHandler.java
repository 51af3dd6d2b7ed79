/*
 * Processes the service's work messages on the looper it is given. Message 1 translates pendingUri
 * and then queues 2, message 2 notifies every registered callback, and message 3 saves a
 * dictionary sound to the file path carried in the message.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.io.File;

final class ServiceHandler extends Handler {
	final RemoteEvriVoService service;

	public ServiceHandler(RemoteEvriVoService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.what) {
		default:
			break;

		case 1:
			service.translate(service.pendingUri);
			sendMessage(obtainMessage(2));
			break;

		case 2:
			// A RemoteException from one callback is ignored so that the others are still
			// notified. finishBroadcast must follow every beginBroadcast.
			int i = service.callbacks.beginBroadcast();
			for(int j = 0; j < i; j++)
				try {
					service.callbacks.getBroadcastItem(j).onEvent("dd", false);
				} catch(RemoteException remoteexception) { }
				service.callbacks.finishBroadcast();
				break;
		case 3:
			int dictId = message.getData().getInt("dictId");
			int soundId = message.getData().getInt("soundId");
			String path = message.getData().getString("fileStr");
			service.dictionaries.get(dictId).saveSound(soundId, new File(path));
			break;
		}
	}
}
