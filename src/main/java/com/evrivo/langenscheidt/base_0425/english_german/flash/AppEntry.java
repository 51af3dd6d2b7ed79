/*
 * Describes one app that can take a card: its resolved activity, an intent and a selection flag.
 * Its string form is the package name read from resolveInfo.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.Intent;
import android.content.pm.ResolveInfo;

final class AppEntry {
    final FlashCardManager manager;
    Intent intent;
    ResolveInfo resolveInfo;
    boolean selected;

    AppEntry(FlashCardManager flashCardManager) {
        this.manager = flashCardManager;
    }

    public final String getPackageName() {
        return this.resolveInfo.activityInfo.packageName;
    }

    @Override
    public final String toString() {
        return getPackageName();
    }
}
