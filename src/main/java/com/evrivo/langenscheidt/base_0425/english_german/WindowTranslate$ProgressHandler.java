package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Shows a progress dialog for slow loads: message 0 starts a one second timer, 13 shows the dialog
 * and 14 dismisses it.
 */
public class WindowTranslate$ProgressHandler extends Handler
{
	Activity			activity;

	ProgressDialog	dialog;

	public WindowTranslate$ProgressHandler(Activity a) {

		activity = a;
		dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(2131165212));
		dialog.setIndeterminate(true);
		// Not cancelable, so only message 14 removes the dialog.
		dialog.setCancelable(false);
	}

	@Override
	public void handleMessage(Message msg) {
		Message end;

		switch (msg.what) {
			case 0:
				// show the dialog only if loading takes longer than a second
				end = obtainMessage(13);
				sendMessageDelayed(end, 1000L);
				break;

			case 13:
				if ((dialog == null) || !dialog.isShowing() && !activity.isFinishing()) dialog.show();
				break;

			case 14:
				// Also while the activity is finishing, so the dialog does not outlive it.
				if (dialog != null) if (dialog.isShowing()) dialog.dismiss();

				break;

			default:
				super.handleMessage(msg);
				break;
		}
	}
}
