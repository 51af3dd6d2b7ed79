/*
 * Updates the download status line (current file of file count) and the secondary progress from
 * the base's counters.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class ProgressUpdateTask implements Runnable {
	final StreamingBase base;
	final float total;

	ProgressUpdateTask(StreamingBase base, float total) {
		this.base = base;
		this.total = total;
	}

	@Override
	public final void run() {
		base.statusText.setText(base.context.getString(0x7f07003b) + " " + base.currentFile + " "
				+ base.context.getString(0x7f07003c) + " " + base.fileCount);
		// Example: 300 bytes downloaded, 200 of the current file and a total of 1000 give 50.
		float f = ((base.downloadedBytes + base.currentBytes) / total) * 100F;
		base.progressBar.setSecondaryProgress((int) f);
	}
}
