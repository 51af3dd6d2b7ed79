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
		Utils.showTranslation(app, word, 1, -1);
		Robolectric.buildActivity(TranslateActivity.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	@Test
	public void menuListsNewestFirstAndClickOpensTranslation() throws Exception {
		Start.getPreferences(app).edit().putBoolean("showMessageVirtualKeyboard", false).commit();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		shadowOf(start).clickMenuItem(2);
		// the screen reads the history from the preferences, as after a restart
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(2, history.getListView().getCount());
		assertEquals("house", ((TextView) history.getListView().getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("dog", ((TextView) history.getListView().getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
		shadowOf(history.getListView()).performItemClick(1);
		Intent intent = shadowOf(history).getNextStartedActivity();
		assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("dog", intent.getStringExtra("word"));
		assertEquals(app.getLauncher().getCurrentDictionary().findWord("dog"), intent.getIntExtra("wordId", -2));
	}
}
