/*
 * Checks the history of opened words end to end, along with the equality rules of its items.
 * Before each test the sample base is opened and two words are shown on the translation screen,
 * "dog" then "house". Each is opened by Utils.showTranslation plus building the TranslateActivity
 * it started. The menu test then opens HistoryActivity from the main screen and checks the
 * newest-first order and the intent a click sends. The second test works on HistorySimple,
 * WordItem and SyncWordItem directly.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Words opened on the translation screen, listed by the history screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest
{
	private EvriVoApplication	app;

	@Before
	public void openTwoWords() {
		app = (EvriVoApplication) RuntimeEnvironment.getApplication();
		TestBases.install(app);
		assertTrue(app.getLauncher().tryOpenBase(false, false));
		open("dog");
		open("house");
	}

	private void open(String word) {
		// showTranslation only starts the activity; building it from the started intent is what
		// runs the translation screen, and with it the word reaches the history.
		Utils.showTranslation(app, word, 1, -1);
		Robolectric.buildActivity(TranslateActivity.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	@Test
	public void menuListsNewestFirstAndClickOpensTranslation() throws Exception {
		Start.getPreferences(app).edit().putBoolean("showMessageVirtualKeyboard", false).commit();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// Item 2 of the options menu starts the history screen.
		shadowOf(start).clickMenuItem(2);
		// the screen reads the history from the preferences, as after a restart
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		// Two rows for the two words opened in setup; row 0 holds "house", the one opened last.
		assertEquals(2, history.getListView().getCount());
		assertEquals("house", ((TextView) history.getListView().getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("dog", ((TextView) history.getListView().getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
		// Clicking row 1 opens "dog" again, passing both the word and its index in the current
		// dictionary.
		shadowOf(history.getListView()).performItemClick(1);
		Intent intent = shadowOf(history).getNextStartedActivity();
		assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("dog", intent.getStringExtra("word"));
		assertEquals(app.getLauncher().getCurrentDictionary().findWord("dog"), intent.getIntExtra("wordId", -2));
	}

	/** The newest usable entry is the latest, and items that compare equal hash alike. */
	@Test
	public void latestEntryIsNewestAndEqualItemsHashAlike() {
		Dictionary dictionary = app.getLauncher().getCurrentDictionary();
		HistorySimple history = new HistorySimple();
		history.add(dictionary.createWord("dog", -1, true));
		history.add(dictionary.createWord("house", -1, true));
		// getLatestUsable returns the entry added last.
		assertEquals("house", history.getLatestUsable().getWord());
		WordItem house = dictionary.createWord("house", -1, true), sameEntry = dictionary.createWord("house", -1, true);
		// The word id set here differs from the other item's, yet both compare equal and give the
		// same hash.
		sameEntry.setWordId(3);
		assertEquals(house, sameEntry);
		assertEquals(house.hashCode(), sameEntry.hashCode());
		WordItem otherCase = dictionary.createWord("bank", -1, true);
		otherCase.setWord("Bank");
		SyncWordItem bank = new SyncWordItem(dictionary.createWord("bank", -1, true)), sameBank = new SyncWordItem(otherCase);
		// Wrappers of "bank" and "Bank" compare equal and hash alike, so letter case of the word
		// does not separate them.
		assertEquals(bank, sameBank);
		assertEquals(bank.hashCode(), sameBank.hashCode());
	}
}
