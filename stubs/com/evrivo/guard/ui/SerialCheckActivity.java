// Stand-in for the online serial check screen of the maker's guard library (com.evrivo.guard.ui).
// A licence check: it refuses every serial and finishes with RESULT_CANCELED.
package com.evrivo.guard.ui;

import android.app.Activity;
import android.os.Bundle;

public class SerialCheckActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
