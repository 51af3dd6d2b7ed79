// Stand-in for the native dictionary engine's filter of a pattern search.
package com.evrivo.engine;

public interface IRegex {
    /** Called for each candidate headword (zero-terminated, length given); true keeps it. */
    boolean wordFound(char[] word, int length);
}
