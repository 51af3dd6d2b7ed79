/*
 * Tests the dialog that offers the soft keyboard and hands the choice back as a boolean result
 * extra. Accept finishes the activity with true and decline with false. The market link first
 * swaps the main panel for a detail panel, and back returns to the main panel without finishing.
 * With the checkbox ticked, a second press starts a view intent and finishes with a true result.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The soft keyboard offer. */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageDialogTest
{
	private IncomingMessageDialog open() {
		return Robolectric.buildActivity(IncomingMessageDialog.class).setup().get();
	}

	/**
	 * Asserts the activity is finishing before reading the result; false is the default, so an
	 * absent extra reads as declined.
	 */
	private boolean result(IncomingMessageDialog d) {
		assertTrue(d.isFinishing());
		return shadowOf(d).getResultIntent().getBooleanExtra("showMessageVirtualKeyboard", false);
	}

	@Test
	public void acceptAndDecline() {
		IncomingMessageDialog d = open();
		d.findViewById(R.id.accept_button).performClick();
		assertTrue(result(d));
		d = open();
		d.findViewById(R.id.decline_button).performClick();
		assertFalse(result(d));
	}

	@Test
	public void marketLinkShowsDetailsOrOpensDownload() {
		IncomingMessageDialog d = open();
		d.findViewById(R.id.market_link).performClick();
		assertEquals(View.VISIBLE, d.findViewById(R.id.detail_panel).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.main_panel).getVisibility());
		// Back while the detail panel shows returns to the main panel instead of closing the
		// activity.
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, d.findViewById(R.id.main_panel).getVisibility());
		assertFalse(d.isFinishing());
		((CheckBox) d.findViewById(R.id.message_checkbox)).setChecked(true);
		// Pressed again with the checkbox ticked, the link no longer switches panels but opens the
		// download page and finishes.
		d.findViewById(R.id.market_link).performClick();
		Intent view = shadowOf(d).getNextStartedActivity();
		assertEquals("http://go.vendor.example/fcgid/go.fcg?prod=4688", view.getDataString());
		assertTrue(result(d));
	}
}
