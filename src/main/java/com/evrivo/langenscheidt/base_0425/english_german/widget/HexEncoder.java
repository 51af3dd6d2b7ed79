/*
 * Contract for writing an encoding of data's first length bytes to a stream.
 */
package com.evrivo.langenscheidt.base_0425.english_german.widget;

import java.io.IOException;
import java.io.OutputStream;

interface HexEncoder {
    int encodeTo(byte[] data, int length, OutputStream out) throws IOException;
}
