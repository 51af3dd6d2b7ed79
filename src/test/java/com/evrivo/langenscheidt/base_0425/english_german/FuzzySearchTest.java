/*
 * Drives the fuzzy search screen the way a user reaches it. The sample base is opened through the
 * application's launcher, the main screen is built, and menu item 3 starts FuzzySearch. Each test
 * types into searchInput and presses the search button. The search runs on searchThread, so
 * results are read only after joining it and idling the main looper. Also checked: blank input
 * starts nothing, and cancelling the progress dialog interrupts the thread.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FuzzySearchTest
{
	private FuzzySearch	fuzzy;
	private Dictionary	base;

	@Before
	public void open() {
		Application app = RuntimeEnvironment.getApplication();
		TestBases.install(app);
		Launcher launcher = ((EvriVoApplication) app).getLauncher();
		launcher.tryOpenBase(false, false);
		base = launcher.getCurrentDictionary();
		Start.getPreferences(app).edit().putBoolean("showMessageVirtualKeyboard", false).commit();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		shadowOf(start).clickMenuItem(3);
		fuzzy = Robolectric.buildActivity(FuzzySearch.class, shadowOf(start).getNextStartedActivity()).setup().get();
	}

	private void search(String text) {
		fuzzy.searchInput.setText(text);
		fuzzy.findViewById(R.id.fuzzy_button).performClick();
	}

	@Test
	public void misspeltWordListsCloseHeadwordsAndClickOpensEntry() throws Exception {
		search("hause");
		// Join first so the search is over, then idle the main looper so whatever the thread left
		// for the UI has run before the adapter is read.
		fuzzy.searchThread.join();
		ShadowLooper.idleMainLooper();
		assertEquals("house", ((WordItem) fuzzy.getListAdapter().getItem(0)).getWord());
		// Fewer items than headwords shows the list is a filtered choice, not the whole base.
		assertTrue(fuzzy.getListAdapter().getCount() < base.getWordCount());
		shadowOf(fuzzy.getListView()).performItemClick(0);
		Intent intent = shadowOf(fuzzy).getNextStartedActivity();
		assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
		// The default -2 differs from every index and from -1, so a missing extra fails the check.
		assertEquals(base.id, intent.getIntExtra("dictId", -2));
		assertEquals(base.findWord("house"), intent.getIntExtra("wordId", -2));
	}

	@Test
	public void blankInputStartsNoSearch() {
		search("   ");
		// Whitespace-only text counts as blank: no thread is created and no progress dialog is
		// shown.
		assertNull(fuzzy.searchThread);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void cancellingProgressInterruptsSearch() throws Exception {
		search("hause");
		Dialog progress = ShadowDialog.getLatestDialog();
		progress.cancel();
		ShadowLooper.idleMainLooper();
		// The flag is checked before join, while the thread may still be running; the join
		// afterwards keeps the thread from outliving the test.
		assertTrue(fuzzy.searchThread.isInterrupted());
		fuzzy.searchThread.join();
	}
}
