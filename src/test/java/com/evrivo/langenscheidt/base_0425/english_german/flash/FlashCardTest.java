/*
 * Robolectric tests for handing a dictionary entry to an external flash-card app, and for the
 * content provider that app reads cards from. Setup installs the test bases, opens the current
 * dictionary through the launcher, builds the "house" WordItem and a bare Activity to use as a
 * context. The translation test registers a fake flash app and drives the translation screen from
 * page load to options menu and chooser dialog, then checks the Intent the chosen app receives.
 * The remaining tests either show the install dialog with no app present, or query
 * FlashCardUtils.createUri URIs, which return one row per index in the array.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evrivo.langenscheidt.base_0425.english_german.Dictionary;
import com.evrivo.langenscheidt.base_0425.english_german.EvriVoApplication;
import com.evrivo.langenscheidt.base_0425.english_german.Start;
import com.evrivo.langenscheidt.base_0425.english_german.TestBases;
import com.evrivo.langenscheidt.base_0425.english_german.TranslateActivity;
import com.evrivo.langenscheidt.base_0425.english_german.Utils;
import com.evrivo.langenscheidt.base_0425.english_german.WordItem;
import com.paragon.all_flash.FlashCardsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** "Add to flash cards" and the card provider the flash-card app reads. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardTest
{
	private Application	app;
	private Activity	activity;
	private WordItem	house;

	@Before
	public void open() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The bases must be installed before tryOpenBase, or there is no current dictionary to
		// take "house" from.
		TestBases.install(app);
		((EvriVoApplication) app).getLauncher().tryOpenBase(false, false);
		Dictionary base = ((EvriVoApplication) app).getLauncher().getCurrentDictionary();
		// house carries both the dictionary id and the word index, which the URI checks below
		// rebuild.
		house = base.createWord(null, base.findWord("house"), false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void translationMenuListsFlashAppAndChoosingHandsOverTheCard() throws Exception {
		ComponentName flashApp = new ComponentName("com.paragon.all_flash", FlashCardsActivity.class.getName());
		// Registering the component and an ACTION_RUN filter lets the package manager resolve
		// exactly one flash app, so the chooser has a single entry.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(flashApp);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(flashApp, new IntentFilter(FlashCardManager.ACTION_RUN));
		Utils.showTranslation(app, "house", house.getDictId(), -1);
		// Utils.showTranslation only starts an Intent, so the activity is built from the Intent it
		// started.
		ActivityController<TranslateActivity> c = Robolectric.buildActivity(TranslateActivity.class, shadowOf(app).getNextStartedActivity()).create();
		WebView page = (WebView) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(page).performSuccessfulPageLoadClientCallbacks();
		// Polls up to 500 times at 10 ms (about five seconds), running the main looper each time,
		// until the article has been loaded into the WebView with loadDataWithBaseURL.
		for (int i = 0; i < 500 && shadowOf(page).getLastLoadDataWithBaseURL() == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		Menu menu = new RoboMenu(app);
		c.get().onCreateOptionsMenu(menu);
		c.get().onPrepareOptionsMenu(menu);
		// The menu item with id 3 must be enabled on the loaded article before it can be chosen.
		assertTrue(menu.findItem(3).isEnabled());
		c.get().onOptionsItemSelected(menu.findItem(3));

		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, chooser.getListView().getAdapter().getCount());
		// The chooser lists the app by its package name, as the adapter item's toString.
		assertEquals("com.paragon.all_flash", chooser.getListView().getAdapter().getItem(0).toString());
		shadowOf(chooser).clickOnItem(0);
		Intent card = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(flashApp, card.getComponent());
		// cards is static and survives between tests, so it is cleared to make index 0 this card.
		FlashCardsActivity.cards.clear();
		Robolectric.buildActivity(FlashCardsActivity.class, card).create();
		android.os.Bundle kept = FlashCardsActivity.cards.get(0);
		assertEquals("house", kept.getString("expression"));
		assertTrue(kept.getString("definition").contains("Haus"));
		// expression_uri must match the provider URI for a one-entry index array, so the app can
		// query the card back.
		assertEquals(FlashCardUtils.createUri(app, house, new long[] { house.getIndex() }).toString(), kept.getString("expression_uri"));
	}

	@Test
	public void withoutFlashAppMarketDialogOpensLink() {
		// No flash app is registered in this test, so addCard falls back to the install dialog,
		// whose positive button opens a link that depends on Start.isMarketBuild.
		new FlashCardManager(activity).addCard(house);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Start.isMarketBuild(app) ? "http://market.android.com/search?q=com.paragon.flash.noreg"
				: "http://go.vendor.example/fcgid/go.fcg?prod=4722", view.getDataString());
	}

	@Test
	public void providerReturnsCardFieldsWithPlainDefinition() {
		Cursor c = app.getContentResolver().query(FlashCardUtils.createUri(app, house, new long[] { house.getIndex() }), null, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("house", c.getString(c.getColumnIndex("expression")));
		String definition = c.getString(c.getColumnIndex("definition"));
		// The definition is plain text: headword, phonetics and translation, with none of the "{"
		// markup.
		assertTrue(definition, definition.startsWith("house [haʊs] n Haus n;"));
		assertFalse(definition, definition.contains("{"));
		assertEquals(Start.buildUri("dict", house.getDictId(), house.getIndex()).toString(), c.getString(c.getColumnIndex("definition_uri")));
	}

	/** A locked entry's card, read after another, holds no other text and no page source. */
	@Test
	public void lockedEntryCardHasNoOtherText() {
		// Row 0 renders "house" first, so an empty definition in row 1 shows that none of the
		// previous entry's text is carried over to the locked "water" entry.
		Cursor c = app.getContentResolver().query(FlashCardUtils.createUri(app, house, new long[] { house.getIndex(), 11 }), null, null, null, null);
		assertTrue(c.moveToPosition(1));
		assertEquals("water", c.getString(c.getColumnIndex("expression")));
		assertEquals("", c.getString(c.getColumnIndex("definition")));
	}

	/** A card with a sound names it, and the provider serves its bytes; others name none. */
	@Test
	public void cardNamesItsSoundAndServesIt() throws Exception {
		// Row 0 ("house") has a sound and row 1, index 5 ("dog"), has none, so its sound column is
		// null.
		Cursor c = app.getContentResolver().query(FlashCardUtils.createUri(app, house, new long[] { house.getIndex(), 5 }), null, null, null, null);
		assertTrue(c.moveToFirst());
		Uri sound = Uri.parse(c.getString(c.getColumnIndex("expression_sound_uri")));
		// The bytes served through the sound URI must equal the file beside the test base, read
		// relative to the working directory.
		assertArrayEquals(Files.readAllBytes(new File("stubs/bases/house.wav").toPath()), readAll(app.getContentResolver().openInputStream(sound)));
		assertTrue(c.moveToNext());
		assertEquals("dog", c.getString(c.getColumnIndex("expression")));
		assertNull(c.getString(c.getColumnIndex("expression_sound_uri")));
	}

	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then closes it.
	 */
	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
