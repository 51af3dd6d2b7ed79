// Stand-in for the licence server client of the maker's licensing library (com.evrivo.lvl).
// A licence check: this stand-in always refuses (isLicensed() is false, the result NOTLICENSED).
package com.evrivo.lvl;

import android.content.Context;

public class EvrivoLicenseChecker {
	private static EvrivoLicenseChecker instance;

	private EvrivoLicenseChecker() {
	}

	public static synchronized EvrivoLicenseChecker getInstance(Context context) {
		if (instance == null)
			instance = new EvrivoLicenseChecker();
		return instance;
	}

	public boolean isLicensed() {
		return false;
	}

	public void destroy() {
	}
}
