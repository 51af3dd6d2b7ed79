/*
 * Turns a Serializable object into one line of Base64 text and back. It uses Java object streams
 * over byte arrays and the platform's android.util.Base64 with NO_WRAP.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects as Base64 text of their Java serialization, for storing them in preferences.
 */
public class Base64 {

	/** Throws NotSerializableException when a part of the object is not serializable. */
	public static String encodeObject(Serializable object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		// Closing flushes the object stream's buffer, so the byte array is complete before it is
		// encoded.
		out.close();
		return android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP);
	}

	public static Object decodeObject(String text) throws IOException, ClassNotFoundException {
		byte[] bytes;
		try {
			bytes = android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			// Malformed Base64 surfaces as an IOException, so callers handle bad text and bad
			// stream data the same way.
			throw new IOException(e.getMessage());
		}
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
