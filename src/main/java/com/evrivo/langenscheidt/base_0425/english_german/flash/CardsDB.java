/*
 * Holds the flash-card database name in a static field; it stays null until init has run.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.Context;

/**
 * The card store of the flash-card app, named by {@link WrappersActionDB#getDbName}.
 */
final class CardsDB {
    static String dbName;

    static void init(Context context) {
        dbName = WrappersActionDB.getDbName(context);
    }
}
