package com.evrivo.langenscheidt.base_0425.english_german;

import android.widget.TextView;

final class ProgressUpdateTask implements Runnable {
	final StreamingBase base;
	final float total;

	ProgressUpdateTask(StreamingBase streamingbase, float f) {
		base = streamingbase;
		total = f;
	}

	@Override
	public final void run() {
		TextView textview = base.statusText;
		String s = base.context.getString(0x7f07003b);
		String s1 = String.valueOf(s).concat(" ");
		s = (new StringBuilder()).append(s1).append(base.currentFile).toString();
		s1 = (new StringBuilder()).append(s).append(" ").toString();
		s1 = (new StringBuilder()).append(s1).append(
				base.context.getString(0x7f07003c)).toString();
		s1 = (new StringBuilder()).append(s1).append(" ").toString();
		s1 = (new StringBuilder()).append(s1).append(base.fileCount).toString();
		textview.setText(s1);
		float f = ((base.downloadedBytes + base.currentBytes) / total) * 100F;
		base.progressBar.setSecondaryProgress((int) f);
	}
}
