/*
 * Handles the message 1 that FuzzySearchTask posts after a search. On this handler's thread it
 * hides the progress dialog and refreshes the result list.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Message;

final class FuzzySearchHandler extends Handler
{
	final FuzzySearch	fuzzySearch;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// search finished: hide the progress dialog and show the results
				fuzzySearch.progressHandler.sendMessage(fuzzySearch.progressHandler.obtainMessage(14));
				
				// The adapter is attached only once, on the first result, and only when a
				// dictionary is loaded.
				if(fuzzySearch.getListAdapter() == null) {
					if(FuzzySearch.dictionary != null) {
						fuzzySearch.setListAdapter(fuzzySearch.adapter);
					}
				}
				
				if(FuzzySearch.dictionary != null) {
					fuzzySearch.adapter.notifyDataSetChanged();
					// Scrolls back to the first result after each search.
					fuzzySearch.getListView().setSelection(0);
				}
                break;
 				
            default:
            	super.handleMessage(msg);
			    	break;
		}
	}

	FuzzySearchHandler(FuzzySearch fuzzySearch) {
		super();
		this.fuzzySearch = fuzzySearch;
	}
}
