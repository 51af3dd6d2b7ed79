/*
 * Reads two boolean flags from the preferences returned by Start.getPreferences and removes both
 * together; a missing key reads as false, so once clear has run both queries report no update.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

/**
 * A new base version, announced in the preferences: "newBase" says one exists and
 * "newBaseReady" that it can be loaded. A ready update is loaded with the base wizard.
 */
final class UpdateBase {

    private final Context context;

    UpdateBase(Context context) {
        this.context = context;
    }

    boolean hasNewBase() {
        return Start.getPreferences(context).getBoolean("newBase", false);
    }

    boolean isNewBaseReady() {
        return Start.getPreferences(context).getBoolean("newBaseReady", false);
    }

    /** Called once the wizard has loaded the base: the update is installed. */
    void clear() {
        // commit writes synchronously, so a hasNewBase call right after this already reads false.
        Start.getPreferences(context).edit().remove("newBase").remove("newBaseReady").commit();
    }
}
