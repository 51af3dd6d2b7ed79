/*
 * Maps the ordinal of each license check result to a case number from 1 to 4, so a switch can
 * branch on the result through this table.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import com.evrivo.lvl.EvrivoLicenseChecker$CheckResult;

final class CheckResultSwitchMap {
    static final int[] $SwitchMap$com$evrivo$lvl$EvrivoLicenseChecker$CheckResult = new int[EvrivoLicenseChecker$CheckResult.values().length];

    static {
        // Each entry is guarded on its own: if a constant no longer exists at run time, only its
        // slot stays 0 and class setup still succeeds.
        try {
            $SwitchMap$com$evrivo$lvl$EvrivoLicenseChecker$CheckResult[EvrivoLicenseChecker$CheckResult.LICENSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evrivo$lvl$EvrivoLicenseChecker$CheckResult[EvrivoLicenseChecker$CheckResult.NO_CHECKED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$evrivo$lvl$EvrivoLicenseChecker$CheckResult[EvrivoLicenseChecker$CheckResult.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$evrivo$lvl$EvrivoLicenseChecker$CheckResult[EvrivoLicenseChecker$CheckResult.NOTLICENSED.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
