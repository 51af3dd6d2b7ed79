// Stand-in for the native dictionary engine's search result list (similar words):
// some entries of a base whose ids map back to the full word list.
package com.evrivo.engine;

public class sldFilteredDictionary extends sldDictionary implements IFilteredDictionary {
    private final int[] ids;

    sldFilteredDictionary(sldDictionary base, int[] ids) {
        super(base, ids);
        this.ids = ids;
    }

    @Override
    public int getOriginalWordId(int id) {
        return ids[id];
    }
}
