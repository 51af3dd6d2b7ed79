/*
 * Robolectric tests for clipboard search on the main screen, run against the installed test bases.
 * Each test puts text on the clipboard, clicks the menu item and idles the main looper. It then
 * looks for a started ClipboardActivity, which carries the matched words, or for a not-found
 * toast.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import com.evrivo.ui.ClipboardActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The main screen's "search the clipboard" menu item. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSearchTest
{
	private Start	start;

	@Before
	public void launch() {
		Application app = RuntimeEnvironment.getApplication();
		TestBases.install(app);
		// Written before the activity is built, so the activity reads it when it starts.
		Start.getPreferences(app).edit().putBoolean("showMessageVirtualKeyboard", false).commit();
		((EvriVoApplication) app).getLauncher().tryOpenBase(false, false);
		start = Robolectric.buildActivity(Start.class).setup().get();
		// AsyncTasks then run inline on the calling thread, so their results are in place once the
		// looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	private Intent searchClipboard(String text) {
		((android.content.ClipboardManager) start.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
		// Item 4 is the clipboard search entry.
		shadowOf(start).clickMenuItem(4);
		ShadowLooper.idleMainLooper();
		// Drains the started activities and returns the first ClipboardActivity; null when none
		// was started.
		for (Intent i; (i = shadowOf(start).getNextStartedActivity()) != null;)
			if (ClipboardActivity.class.getName().equals(i.getComponent().getClassName())) return i;
		return null;
	}

	@Test
	public void textWithBaseWordsOpensTheirList() {
		Intent intent = searchClipboard("My dog likes the house, the dog too.");
		// Only words of the test bases are listed, each once: "dog" is in the text twice but in
		// the list once.
		assertEquals(Arrays.asList("dog", "house"), intent.getStringArrayListExtra("list"));
		assertEquals("My dog likes the house, the dog too.", intent.getStringExtra("word"));
	}

	@Test
	public void textWithoutBaseWordsShowsNotFound() {
		assertNull(searchClipboard("Nothing to find here"));
		// No activity is started, and the not-found message is shown as a toast.
		assertEquals(start.getString(R.string.clipboard_not_found), ShadowToast.getTextOfLatestToast());
	}
}
