/*
 * Cancels the base's download when the attached view is clicked.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.View;

final class StreamingBaseClickListener implements android.view.View.OnClickListener {
    final StreamingBase base;

    StreamingBaseClickListener(StreamingBase base) {
        this.base = base;
    }

	@Override
	public final void onClick(View view) {
        base.cancelDownload();
    }
}
