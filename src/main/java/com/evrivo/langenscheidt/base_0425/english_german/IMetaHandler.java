/*
 * Callback pair taking a string, either alone or with an untyped HashMap.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import java.util.HashMap;

public interface IMetaHandler {

    void onMeta(String s);

    void onMetaData(String s, HashMap map);

}
