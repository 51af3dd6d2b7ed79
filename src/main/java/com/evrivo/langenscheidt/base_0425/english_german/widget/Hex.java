/*
 * Encodes a byte array through one shared HexEncoder, collecting the encoder's output in memory
 * and returning it as a new byte array. An IOException from the encoder is rethrown as an
 * unchecked RuntimeException.
 */
package com.evrivo.langenscheidt.base_0425.english_german.widget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Hex {
    private static final HexEncoder encoder;

    static {
        encoder = new DefaultHexEncoder();
    }

    public static byte[] encode(byte[] data) {
        return encodeWithLength(data, data.length);
    }

    private static byte[] encodeWithLength(byte[] data, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            encoder.encodeTo(data, length, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("exception encoding Hex string: " + e);
        }
    }
}
