// Stand-in for the native dictionary engine's description of a base.
package com.evrivo.engine;

public interface IDictionaryInfo {
    /** Texts by field: 0 and 2 name, 3 short name, 9 author, 10 web address. */
    String getText(int langId, int field);

    int getDictID();

    int getNumberOfWords();
}
