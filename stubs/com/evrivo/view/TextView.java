// Stand-in for the maker's view library (com.evrivo.view.TextView): only its formatter of a
// headword's markup, which gives the plain text.
package com.evrivo.view;

public class TextView
{
	public static class TextViewFormatter
	{
		/** The text of the base markup (stubs/README.md): styled parts {codes text} give their
		 * text, sound and picture parts nothing. */
		public static CharSequence format(String markup) {
			return markup.replaceAll("\\{(sound|img) [^}]*\\}", "").replaceAll("\\{[^ }]* ?([^}]*)\\}", "$1");
		}
	}
}
