/*
 * Reloads Start's loader when run, so a reload can be posted to a queue.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class StartReloadTask implements Runnable {
    final Start start;

    StartReloadTask(Start start) {
        this.start = start;
    }

	@Override
	public final void run() {
        start.loader.reload();
    }
}
