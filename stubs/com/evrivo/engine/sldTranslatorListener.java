// Stand-in for the native dictionary engine's callback interface that receives a rendered entry.
package com.evrivo.engine;

public interface sldTranslatorListener {
    /** Fills data with the registration data kept for the dictionary id; false when there is none. */
    boolean getRegistrationData(int id, int[] data);

    void saveRegistrationData(int id, int[] data);

    /** type 0 begins (data: the number of parts), 1 is one styled part in chars, 2 ends. */
    boolean translate(sldInfo info, sldTree tree, char[] chars, int type, int data);
}
