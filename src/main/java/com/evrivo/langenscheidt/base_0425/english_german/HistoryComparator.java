package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.sync.IWordSync;

import java.util.Comparator;

/**
 * A class that determines the order of history entries. The results are sorted by their time
 * stamp, newest first. This class can compare items with a {@link IWordSync} interface.
 */
final class HistoryComparator implements Comparator
{
	final History	history;

	@Override
	public final int compare(Object obj, Object obj1) {
		// equal entries compare as the same
		
		IWordSync ws1 = (IWordSync) obj;
		IWordSync ws2 = (IWordSync) obj1;
		
		if (ws1.equals(ws2)) {
			return 0;
		}
		Long long1 = Long.valueOf(ws1.getTime());
		Long long2 = Long.valueOf(ws2.getTime());
		// Negated so newer timestamps sort first; e.g. 200 comes before 100.
		return -(long1.compareTo(long2));
	}

	HistoryComparator(History history) {
		this.history = history;
	}
}
