// Stand-in for the native dictionary engine's string helper.
package com.evrivo.engine;

public class sldStr {
    /** Length of a zero-terminated text: the chars before the first '\0' (or the whole array). */
    public static int strWLen(char[] s) {
        int i = 0;
        while (i < s.length && s[i] != 0)
            i++;
        return i;
    }
}
