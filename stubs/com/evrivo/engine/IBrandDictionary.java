// Stand-in for the native dictionary engine's info pages (the menu's extra items).
package com.evrivo.engine;

public interface IBrandDictionary {
    /** Renders info page i through the translator listeners, like an entry. */
    boolean getInfoText(int i) throws sldExceptionResource, sldExceptionInternal;
}
