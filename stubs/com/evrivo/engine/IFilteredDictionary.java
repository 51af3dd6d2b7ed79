// Stand-in for the native dictionary engine's search result list.
package com.evrivo.engine;

public interface IFilteredDictionary {
    /** The index in the full word list of the result at the given index. */
    int getOriginalWordId(int id);
}
