/*
 * Runs a similar-word search on a background thread while a progress dialog shows, and keeps the
 * result as a static Dictionary that the adapter lists. startSearch shows the dialog and starts
 * FuzzySearchTask. runSearch, on that thread, asks the current dictionary for up to MAX_WORDS
 * similar headwords and stores them unless the thread was interrupted. progressHandler dismisses
 * the dialog when it receives message 14.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

/**
 * Lists the headwords close to a (misspelt) word; a click opens the entry.
 */
public class FuzzySearch extends ListActivity implements IPlaySound
{
	/** The words found by the last search (a filtered dictionary), null before. */
	static Dictionary		dictionary;

	private static final int	MAX_WORDS	= 50;

	FuzzySearchAdapter		adapter;
	EditText				searchInput;
	Thread					searchThread;
	ProgressDialog			progress;
	Handler					resultHandler;
	/**
	 * Created while the activity is built, so its messages are handled on the main thread.
	 */
	Handler					progressHandler	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Other messages are ignored, and a dialog that was already dismissed is not touched
			// again.
			if (msg.what == 14 && progress != null) {
				progress.dismiss();
				progress = null;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuzzy_search);
		// The previous screen's result is dropped, so a new screen starts with an empty list.
		dictionary = null;
		adapter = new FuzzySearchAdapter(this, this);
		resultHandler = new FuzzySearchHandler(this);
		searchInput = (EditText) findViewById(R.id.fuzzy_input);
		findViewById(R.id.fuzzy_button).setOnClickListener(new FuzzySearchClickListener(this));
		getListView().setOnKeyListener(new FuzzySearchKeyListener(this));
		getListView().setOnItemClickListener(new FuzzySearchItemClickListener(this));
	}

	@Override
	public void playSound(ViewHolderList viewHolderList, int itemPosition) {
		int soundId = ((WordItem) adapter.getItem(itemPosition)).getSoundId();
		// The sound plays on its own thread, using the dictionary of the search result.
		new Thread(new PlaySoundTask(new LookupCard.Player(this, dictionary), soundId)).start();
	}

	/** Shows the progress dialog and searches on a background thread. */
	static void startSearch(FuzzySearch fuzzySearch, String text, int viewId) {
		fuzzySearch.progress = ProgressDialog.show(fuzzySearch, null, fuzzySearch.getString(R.string.msg_searching), true, true,
				new FuzzySearchCancelListener(fuzzySearch));
		fuzzySearch.searchThread = new Thread(new FuzzySearchTask(fuzzySearch, text, viewId));
		fuzzySearch.searchThread.start();
	}

	/** Runs the search; a search interrupted meanwhile keeps the former result. */
	static void runSearch(FuzzySearch fuzzySearch, String text, int viewId) {
		try {
			// The text is trimmed, so leading and trailing spaces do not change the search.
			Dictionary found = ((EvriVoApplication) fuzzySearch.getApplication()).getLauncher().getCurrentDictionary().getSimilarWords(text.trim(), MAX_WORDS);
			// A search cancelled meanwhile does not overwrite dictionary, so the earlier list
			// stays.
			if (!Thread.currentThread().isInterrupted()) {
				dictionary = found;
			}
		} catch (Exception e) {
			// A failed search leaves the previous result in place.
			e.printStackTrace();
		}
	}
}
