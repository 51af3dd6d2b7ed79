/*
 * Launches the main Activity from the package's launch intent with the sample bases installed.
 * Once the screen is ready it prints the title, the search text and the visible list rows to
 * standard output. Nothing is asserted.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host (README): the launcher Activity with the sample base installed, and
 * prints what the main screen shows. Not a test; run with -Dtest=RunStart.
 */
@RunWith(RobolectricTestRunner.class)
public class RunStart
{
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestBases.install(app);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Start start = Robolectric.buildActivity(Start.class, intent).setup().get();
		// inputPanel appears only once the base has opened off the main thread. The loop polls up
		// to 500 times at 10 ms, about 5 s, idling the main looper each time so posted work runs.
		// If the panel never appears, the reads below throw NullPointerException.
		for (int i = 0; i < 500 && start.inputPanel == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// One more idle runs work posted in the last round.
		ShadowLooper.idleMainLooper();
		System.out.println("== " + start.inputPanel.getTitle().getTitle().getText());
		System.out.println("[search: " + start.inputPanel.getInput().getEditText().getText() + "]");
		ListView list = start.getListView();
		// Only rows the ListView has laid out are children, so this prints the visible headwords,
		// not the whole base.
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText());
	}
}
