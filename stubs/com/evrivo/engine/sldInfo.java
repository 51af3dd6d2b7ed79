// Stand-in for the native dictionary engine's texts of the entry being rendered.
package com.evrivo.engine;

public class sldInfo {
    private final String headword;

    public sldInfo(String headword) {
        this.headword = headword;
    }

    /** Field 2 is the headword as shown; the stand-in has no other texts. */
    public String getText(int lang, int field) {
        return field == 2 ? headword : "";
    }
}
