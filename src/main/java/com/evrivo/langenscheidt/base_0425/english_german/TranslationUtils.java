package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.res.Resources;

import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers of the translation pages and the input line.
 */
public class TranslationUtils {

	private static final String QWERTY = "qwertyuiop[]asdfghjkl;'zxcvbnm,.QWERTYUIOP{}ASDFGHJKL:\"ZXCVBNM<>";
	private static final String CYRILLIC = "\u0439\u0446\u0443\u043a\u0435\u043d\u0433\u0448\u0449\u0437\u0445\u044a"
			+ "\u0444\u044b\u0432\u0430\u043f\u0440\u043e\u043b\u0434\u0436\u044d"
			+ "\u044f\u0447\u0441\u043c\u0438\u0442\u044c\u0431\u044e"
			+ "\u0419\u0426\u0423\u041a\u0415\u041d\u0413\u0428\u0429\u0417\u0425\u042a"
			+ "\u0424\u042b\u0412\u0410\u041f\u0420\u041e\u041b\u0414\u0416\u042d"
			+ "\u042f\u0427\u0421\u041c\u0418\u0422\u042c\u0411\u042e";
	private static final String GREEK_KEYS = "qwertyuiopasdfghjklzxcvbnm";
	private static final String GREEK = ";\u03c2\u03b5\u03c1\u03c4\u03c5\u03b8\u03b9\u03bf\u03c0"
			+ "\u03b1\u03c3\u03b4\u03c6\u03b3\u03b7\u03be\u03ba\u03bb"
			+ "\u03b6\u03c7\u03c8\u03c9\u03b2\u03bd\u03bc";

	/**
	 * Maps text typed on a Latin keyboard to the letters at the same keys of the named layout
	 * ("cyrillic" or "greek"); other layouts keep the text.
	 */
	public static String convertToLayout(String text, String layoutName) {
		String from;
		String to;
		if ("cyrillic".equals(layoutName)) {
			from = QWERTY;
			to = CYRILLIC;
		} else if ("greek".equals(layoutName)) {
			from = GREEK_KEYS;
			to = GREEK;
		} else {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int k = from.indexOf(c);
			sb.append(k >= 0 ? to.charAt(k) : c);
		}
		return sb.toString();
	}

	/** The PNG bytes of the sound icon. */
	public static byte[] getSoundIcon(Resources resources) {
		InputStream in = resources.openRawResource(R.drawable.sound);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return new byte[0];
		}
	}

	public static String toBase64(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/** Whitespace including the no-break spaces that entries use. */
	public static boolean isWhitespace(char c) {
		return Character.isWhitespace(c) || Character.isSpaceChar(c);
	}

	/** A table of an entry: the blocks from start (inclusive) to end (exclusive). */
	public static class Table {
		private final String id;
		private final int start;
		private final int end;

		public Table(String id, int start, int end) {
			this.id = id;
			this.start = start;
			this.end = end;
		}

		public final String getId() {
			return id;
		}

		public final int getStart() {
			return start;
		}

		public final int getEnd() {
			return end;
		}
	}

	/**
	 * Finds the tables of a block list: a metadata block "table" opens one, "/table" closes it.
	 * Tables are numbered from 0 in the order they open.
	 */
	public static class TableProvider {
		private final List<Table> tables = new ArrayList<Table>();

		public TableProvider(TranslationStyledBlock first) {
			int index = 0;
			int start = -1;
			for (TranslationStyledBlock b = first; b != null; b = b.next, index++) {
				if (b.type != TranslationStyledBlock.StyledBlockType.BlockTypeMetaData) {
					continue;
				}
				String text = b.getText();
				if (text.equals("table")) {
					start = index + 1;
				} else if (text.equals("/table") && start >= 0) {
					tables.add(new Table(String.valueOf(tables.size()), start, index));
					start = -1;
				}
			}
		}

		/** The table with the id, or null. */
		public final Table findTable(String id) {
			for (Table t : tables) {
				if (t.getId().equals(id)) {
					return t;
				}
			}
			return null;
		}

		/** Table whose block index range contains index, or null. */
		public final Table tableAt(int index) {
			for (Table t : tables) {
				if (index >= t.getStart() - 1 && index <= t.getEnd()) {
					return t;
				}
			}
			return null;
		}

		/** The table's blocks stay in the container the tables were found in: nothing to load. */
		public final void loadTable(Table table) {
		}
	}
}
