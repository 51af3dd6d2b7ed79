// Stand-in for the morphology library's word form, read from a base's word-form entries.
package com.evrivo.morphology;

public class WordForm {
    public final String word;
    public final String[] formNames;
    /** True when the form is itself a headword of the base, so it can be translated. */
    public final boolean translate;

    public WordForm(String word, String[] formNames, boolean translate) {
        this.word = word;
        this.formNames = formNames;
        this.translate = translate;
    }
}
