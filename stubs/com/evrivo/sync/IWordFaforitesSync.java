// Stand-in for the outside word-sync library's IWordFaforitesSync interface: only what
// SyncWordItem implements.
package com.evrivo.sync;

public interface IWordFaforitesSync extends IWordSync {
    String getFromLanguageCode();

    String getToLanguageCode();

    SyncAction getSyncAction();
}
