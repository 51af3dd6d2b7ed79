/*
 * Gives access to a Dictionary and takes MotionEvent objects to handle.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.MotionEvent;

public interface IPenreaderAdapter {

    Dictionary getDictionary();

    void handleMotionEvent(MotionEvent motionEvent);

}
