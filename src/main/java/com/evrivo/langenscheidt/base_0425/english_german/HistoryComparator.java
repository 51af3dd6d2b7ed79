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
	public final int compare(Object a, Object b) {
		// equal entries compare as the same
		
		IWordSync ws1 = (IWordSync) a;
		IWordSync ws2 = (IWordSync) b;
		
		if (ws1.equals(ws2)) {
			return 0;
		}
		Long time1 = Long.valueOf(ws1.getTime());
		Long time2 = Long.valueOf(ws2.getTime());
		// Negated so newer timestamps sort first; e.g. 200 comes before 100.
		return -(time1.compareTo(time2));
	}

	HistoryComparator(History history) {
		this.history = history;
	}
}
