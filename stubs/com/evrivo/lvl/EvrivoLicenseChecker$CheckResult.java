// Stand-in for the check result of the maker's licensing library (com.evrivo.lvl), a top-level
// enum whose name holds a literal '$' as the first commit imports it.
package com.evrivo.lvl;

public enum EvrivoLicenseChecker$CheckResult {
	LICENSED, NO_CHECKED, ERROR, NOTLICENSED
}
