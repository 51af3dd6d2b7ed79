// Stand-in for the maker's view library (com.evrivo.view.TextView): only its formatter of a
// headword's markup, which gives the plain text.
package com.evrivo.view;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView
{
	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static class TextViewFormatter
	{
		/** The text of the base markup (stubs/README.md): styled parts {codes text} give their
		 * text, sound and picture parts nothing. */
		public static CharSequence format(String markup) {
			return markup.replaceAll("\\{(sound|img) [^}]*\\}", "").replaceAll("\\{[^ }]* ?([^}]*)\\}", "$1");
		}
	}
}
