// Stand-in for the maker's view library (com.evrivo.view.EditText): an android EditText whose soft
// keyboard can be switched off, as the pen reader does while the pen writes.
package com.evrivo.view;

import android.content.Context;
import android.util.AttributeSet;

public class EditText extends android.widget.EditText
{
	public EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** With false, focusing the box no longer opens the soft keyboard. */
	public void setSoftInputEnabled(boolean enabled) {
		setShowSoftInputOnFocus(enabled);
	}
}
