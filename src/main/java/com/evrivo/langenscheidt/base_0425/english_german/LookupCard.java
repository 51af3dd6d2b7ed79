/*
 * Word picker started by other apps. onCreate makes sure the base is open, then binds a
 * multiple-choice list of the current dictionary's words. Typed text goes through
 * SearchTextWatcher to search and onQueryChanged, which scroll the list to the closest headword
 * through a posted refresh. Tapping a sound plays it on a background thread with the window
 * progress bar shown, and Export hands the checked words to FlashCardExportListener.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

/**
 * A word picker other apps start for a result: typing scrolls the word list to the closest
 * headword, the checked words are returned by Export as a card URI
 * ({@link FlashCardExportListener}).
 */
public class LookupCard extends ListActivity implements IPlaySound
{
	Dictionary			dictionary;
	WordList			wordList;
	int					closestPosition;
	/**
	 * A single runnable instance, so removeCallbacks can find and drop a refresh that is still
	 * queued.
	 */
	private Runnable	refresh	= new LookupRefreshRunnable(this);

	/** The word list, scrolled to a position. */
	static final class WordList
	{
		private final ListView	list;

		WordList(ListView list) {
			this.list = list;
		}

		void update(int position) {
			list.setSelection(position);
		}
	}

	/**
	 * What {@link PlaySoundTask} plays a sound with: the sound data and a context.
	 */
	static final class Player
	{
		final Context	context;
		final Object	soundData;

		Player(Context context, Object soundData) {
			this.context = context;
			this.soundData = soundData;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.lookup_card);
		// another app may start the card before the base is open
		Launcher launcher = ((EvriVoApplication) getApplication()).getLauncher();
		// Opens the base only if it is not open yet, keeping the current dictionary. If no base
		// opens, dictionary is null.
		launcher.tryOpenBase(true, false);
		dictionary = launcher.getCurrentDictionary();
		setListAdapter(new LookupCardAdapter(this, this, android.R.layout.simple_list_item_multiple_choice));
		// Multiple choice lets several words be checked for the export.
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		wordList = new WordList(getListView());
		((EditText) findViewById(R.id.lookup_input)).addTextChangedListener(new SearchTextWatcher(this));
		findViewById(R.id.lookup_export).setOnClickListener(new FlashCardExportListener(this));
	}

	/** Finds the headword closest to the text. */
	void search(String text) {
		// Stores the engine's closest index; the queued refresh scrolls the list to it.
		closestPosition = dictionary.engine.getClosestWord(text);
	}

	/** Scrolls the list to the found headword; a refresh still pending is replaced. */
	void onQueryChanged(String text) {
		// Dropping the pending refresh before posting again means a burst of typing scrolls once,
		// after the queued UI work.
		getListView().removeCallbacks(refresh);
		getListView().post(refresh);
	}

	@Override
	public void playSound(final ViewHolderList viewHolderList, int itemPosition) {
		setProgressBarVisibility(true);
		int soundId = ((WordItem) getListAdapter().getItem(itemPosition)).getSoundId();
		// The current dictionary is passed as the sound data; the sound id comes from the tapped
		// row's WordItem.
		final PlaySoundTask task = new PlaySoundTask(new Player(this, dictionary), soundId);
		new Thread() {
			@Override
			public void run() {
				task.run();
				// Playback blocks this worker thread. The progress bar is hidden back on the UI
				// thread once it finishes, whatever the result.
				runOnUiThread(new HideProgressTask(LookupCard.this, true, viewHolderList));
			}
		}.start();
	}
}
