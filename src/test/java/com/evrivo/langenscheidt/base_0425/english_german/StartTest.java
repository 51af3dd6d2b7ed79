/*
 * Drives the main screen, Start, as the launcher intent opens it: the headword list, the direction
 * switch, typing, keys, buttons, handed-over words and input left by the translation screen.
 * Before each test the bases are installed and the activity set up. The test then waits for
 * inputPanel and takes the keyboard offer off the started-activity queue. After that, nextStarted
 * in each test sees only what that test caused. State passes through the static ClientState
 * (current index, pending input) and Start's preferences.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.application.PenReaderInApp.PenReaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen as the launcher starts it, with the sample base installed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	/**
	 * Kept so tests can deliver new intents and pause and resume the activity.
	 */
	private ActivityController<Start>	controller;
	private Start		start;
	private EditText	input;
	private ListView	list;
	/**
	 * The keyboard offer's intent, kept so a test can answer it with a result.
	 */
	private Intent		offer;

	@Before
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestBases.install(app);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms that the package's launch entry is Start.
		assertEquals(Start.class.getName(), launcher.getComponent().getClassName());
		controller = Robolectric.buildActivity(Start.class, launcher).setup();
		start = controller.get();
		// the base opens on the license check's background thread
		for (int i = 0; i < 500 && start.inputPanel == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
		input = start.inputPanel.getInput().getEditText();
		list = start.getListView();
		// the soft keyboard is not installed: it is offered
		offer = nextStarted();
		assertEquals(IncomingMessageDialog.class.getName(), offer.getComponent().getClassName());
	}

	/**
	 * i counts laid-out children, so it is a visible row, not a word index.
	 */
	private String row(int i) {
		return ((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString();
	}

	private Intent nextStarted() {
		// Each call takes one started intent off the queue; it is null when none is left.
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void listShowsHeadwords() {
		assertEquals("apple", row(0));
		assertEquals("bank", row(1));
		// The list holds one row for each word in the dictionary.
		assertEquals(start.getDictionary().getWordCount(), list.getCount());
		assertEquals("English-German Sample Dictionary", start.inputPanel.getTitle().getTitle().getText().toString());
	}

	@Test
	public void directionSwitchListsReverseBase() {
		// Menu item 5 is expected to switch to the reverse base, update the title and store
		// "de-en" under ActiveDirection.
		shadowOf(start).clickMenuItem(5);
		ShadowLooper.idleMainLooper();
		assertEquals("German-English Sample Dictionary", start.inputPanel.getTitle().getTitle().getText().toString());
		assertEquals("ähnlich", row(0));
		assertEquals("de-en", Start.getPreferences(start).getString("ActiveDirection", null));
	}

	@Test
	public void declinedKeyboardOfferIsKept() {
		// The result comes back as if from the offer dialog with the flag false; getBoolean's
		// default of true shows that the false was stored.
		shadowOf(start).receiveResult(offer, Activity.RESULT_OK, new Intent().putExtra("showMessageVirtualKeyboard", false));
		assertFalse(Start.getPreferences(start).getBoolean("showMessageVirtualKeyboard", true));
	}

	@Test
	public void handedOverWordOpensOrIsPicked() {
		// A single word opens its translation at once; two words raise a chooser, and item 1,
		// house, goes into the input field.
		controller.newIntent(new Intent().putExtra("word", "house"));
		ShadowLooper.idleMainLooper();
		assertEquals("house", nextStarted().getStringExtra("word"));
		controller.newIntent(new Intent().putExtra("word", "dog house"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("house", input.getText().toString());
	}

	@Test
	public void typingScrollsOnlyWithFocus() {
		// With focus on the list, typing updates inputText but leaves the current index at 0; with
		// focus on the input, "ho" moves index and selection to home.
		list.requestFocus();
		input.setText("wa");
		assertEquals("wa", start.inputText);
		assertEquals(0, ClientState.getCurrentIndex());
		input.requestFocus();
		input.setText("ho");
		int home = start.getDictionary().getWordItem("home", -1, false).getIndex();
		assertEquals(home, ClientState.getCurrentIndex());
		assertEquals(home, list.getSelectedItemPosition());
	}

	@Test
	public void enterAndRowClickOpenTranslation() {
		// Row 3 opens book with wordId 3, so row position and word id agree at the top of the
		// list.
		list.performItemClick(list.getChildAt(3), 3, 3);
		ShadowLooper.idleMainLooper();
		Intent row = nextStarted();
		assertEquals(TranslateActivity.class.getName(), row.getComponent().getClassName());
		assertEquals("book", row.getStringExtra("word"));
		assertEquals(3, row.getIntExtra("wordId", -1));
		// Enter, D-pad centre and Search each open the typed word; an unknown word then starts
		// nothing.
		for (int key : new int[] { KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_SEARCH }) {
			input.setText("house");
			input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			Intent intent = nextStarted();
			assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("house", intent.getStringExtra("word"));
		}
		input.setText("xyzzy");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertNull(nextStarted());
	}

	@Test
	public void backspaceDeletesAndLongPressTruncates() {
		input.requestFocus();
		input.setText("house");
		input.setSelection(5);
		// A click with the cursor at 5 removes the one character before it, so house becomes hous.
		start.findViewById(R.id.DelButton).performClick();
		assertEquals("hous", input.getText().toString());
		input.setText("ho");
		input.setSelection(2);
		// A long press removes the whole text before the cursor, not one character, leaving "me".
		start.findViewById(R.id.DelButton).performLongClick();
		assertEquals("me", input.getText().toString());
	}

	@Test
	public void printableKeyOnListPutsHeadword() {
		list.requestFocus();
		// A printable key on the list puts the first headword for that letter, d to dog, into the
		// input and moves focus there.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D));
		assertEquals("dog", input.getText().toString());
		assertTrue(input.isFocused());
	}

	@Test
	public void keyTypedOnTranslationShowsInInput() {
		// TranslateKeyListener left "d" and closed the translation: the main screen resumes
		ClientState.setPendingInput("d");
		// Pausing and resuming makes Start take the pending input into the field and clear it.
		controller.pause().resume();
		assertEquals("d", input.getText().toString());
		assertNull(ClientState.getPendingInput());
	}

	@Test
	public void penReaderTextSearches() {
		input.requestFocus();
		((PenReaderView) start.inputPanel.getPenReaderView()).recognize("wat");
		assertEquals("wat", input.getText().toString());
		assertEquals(start.getDictionary().getWordItem("water", -1, false).getIndex(), ClientState.getCurrentIndex());
	}
}
