/*
 * Wraps the window's standard title TextView, looked up once from the activity, so callers can set
 * the title from a string resource id or a string.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.widget.TextView;

public class WidgetTitle
{
	private TextView	title;

	public WidgetTitle(Activity activity) {
		title = (TextView) activity.findViewById(android.R.id.title);
	}


	public final TextView getTitle() {
		return title;
	}

	public final void setTitle(int stringResId) {
		title.setText(stringResId);
	}

	public final void setTitle(String string) {
		title.setText(string);
	}
}
