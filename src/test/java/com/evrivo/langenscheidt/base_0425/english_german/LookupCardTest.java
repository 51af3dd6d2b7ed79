/*
 * Tests LookupCard, the activity that answers an ACTION_PICK aimed at this package. Setup checks
 * that the package manager resolves the pick intent to LookupCard, then builds the activity with
 * that intent. Typing in lookup_input moves the list's selection to the matching headword. Checked
 * rows are exported as a content URI holding the dictionary id and the checked indexes; export
 * with nothing checked only shows a toast.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The word picker another app starts for a result. */
@RunWith(RobolectricTestRunner.class)
public class LookupCardTest
{
	private LookupCard	card;

	@Before
	public void open() {
		Application app = RuntimeEnvironment.getApplication();
		TestBases.install(app);
		Intent pick = new Intent(Intent.ACTION_PICK).setPackage(app.getPackageName());
		// Resolving through the package manager shows the manifest routes this package's
		// ACTION_PICK to LookupCard.
		assertEquals(LookupCard.class.getName(), app.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
		card = Robolectric.buildActivity(LookupCard.class, pick).setup().get();
	}

	@Test
	public void typingSearchesAndExportReturnsCheckedWords() throws Exception {
		((EditText) card.findViewById(R.id.lookup_input)).setText("hom");
		// Idling lets the text change reach the list before the selection is read.
		ShadowLooper.idleMainLooper();
		ListView list = card.getListView();
		int home = card.dictionary.findWord("home");
		// "hom" selects the row of "home", the headword it leads to.
		assertEquals(home, list.getSelectedItemPosition());
		int dog = card.dictionary.findWord("dog");
		list.setItemChecked(home, true);
		list.setItemChecked(dog, true);
		card.findViewById(R.id.lookup_export).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
		// The URI holds the dictionary id, then the checked indexes in ascending order joined by a
		// comma; min and max give that order whatever the two values are.
		assertEquals("content://com.evrivo.langenscheidt.base_0425.english_german.flash/" + card.dictionary.id + "/" + Math.min(home, dog) + ","
				+ Math.max(home, dog), shadowOf(card).getResultIntent().getData().toString());
		assertTrue(card.isFinishing());
	}

	@Test
	public void exportWithNothingCheckedShowsMessageAndStays() {
		// Export with no row checked: a toast, and the activity stays open.
		card.findViewById(R.id.lookup_export).performClick();
		assertEquals(card.getString(0x7f0700c0), ShadowToast.getTextOfLatestToast());
		assertFalse(card.isFinishing());
	}
}
