// Stand-in for the native dictionary engine's serial number registration (a licence check):
// it refuses every serial, since no key exists or may be made.
package com.evrivo.engine;

public class sldRegistration {
    public sldRegistration() {
    }

    public boolean registerSerialNumber(String serial, String prefix) {
        return false;
    }

    public boolean isBundle() {
        return false;
    }

    /** The id of the base opened last. */
    public int getBaseDictID() {
        return sldDictionary.lastOpenedId;
    }
}
