/*
 * Turns each input byte into two lowercase ASCII hex digits on the stream, high nibble first.
 */
package com.evrivo.langenscheidt.base_0425.english_german.widget;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes two lower-case hex digits for each byte, high nibble first.
 */
public class DefaultHexEncoder implements HexEncoder {

	private static final byte[] DIGITS = "0123456789abcdef".getBytes();

	/** Returns the number of bytes written, twice the length. */
	@Override
	public int encodeTo(byte[] data, int length, OutputStream out) throws IOException {
		for (int i = 0; i < length; i++) {
			// Masking with 0xff stops sign extension: the byte -1 becomes 255 and is written "ff".
			int b = data[i] & 0xff;
			out.write(DIGITS[b >>> 4]);
			out.write(DIGITS[b & 0x0f]);
		}
		// The count assumes every byte was written; a write failure throws IOException first.
		return length * 2;
	}
}
