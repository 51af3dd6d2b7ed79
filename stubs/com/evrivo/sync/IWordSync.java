// Stand-in for the outside word-sync library's IWordSync interface: only what
// SyncWordItem and HistoryComparator call.
package com.evrivo.sync;

public interface IWordSync {
    long getTime();

    String getWordIdString();
}
