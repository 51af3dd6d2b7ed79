/*
 * Tests the dialog menu that options item 1 of the main screen opens, and the screens its items
 * lead to. setUp installs the sample base, builds Start and polls until inputPanel exists before
 * opening the menu. The latest alert dialog is then taken as the menu. choose clicks a row and
 * returns the intent Start started. The tests check that intent or build the next activity from
 * it: the software info page, mail, the rate link, and the extra info page shown on
 * TranslateActivity.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main menu from the main screen's options menu, software info, mail, rate, info pages. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private Start start;
    private AlertDialog menu;

    @Before
    public void openMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBases.install(app);
        Start.getPreferences(app).edit().putBoolean("showMessageVirtualKeyboard", false).commit();
        start = Robolectric.buildActivity(Start.class).setup().get();
        // Polls 10 ms at a time, at most 500 times, about five seconds.
        for (int i = 0; i < 500 && start.inputPanel == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shadowOf(start).clickMenuItem(1));
        menu = ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Each adapter item is a MenuItem2, and only its title is compared.
     */
    private static String[] titles(ListAdapter adapter) {
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++)
            titles[i] = ((MenuItem2) adapter.getItem(i)).title;
        return titles;
    }

    private Intent choose(int item) {
        shadowOf(menu).clickOnItem(item);
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void menuListsInfoExtraPagesMailAndRateWhenOn() {
        // The order fixes the indexes choose uses below: 0 info, 1 about, 2 mail, 3 rate.
        assertArrayEquals(new String[] { "Software info", "About this dictionary", "Send feedback", "Rate this app" },
                titles(menu.getListView().getAdapter()));
        final Resources res = start.getResources();
        // Wraps start so that every string comes from the real resources except one id, answered
        // with "false"; StartMenuAdapter built on it leaves out the rate item.
        Context rateOff = new ContextWrapper(start) {
            @Override
            public Resources getResources() {
                // A new Resources over the same assets, metrics and configuration, so every other
                // lookup behaves as before.
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == 0x7f070095 ? "false" : res.getString(id);
                    }
                };
            }
        };
        assertArrayEquals(new String[] { "Software info", "About this dictionary", "Send feedback" },
                titles(new StartMenuAdapter(start, rateOff, start.getDictionary())));
    }

    @Test
    public void softwareInfoShowsBaseNameAndVersionAndLinksOpenOutside() {
        Intent intent = choose(0);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The page is the data of the last loadDataWithBaseURL call on the web view.
        String page = shadowOf(about.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("English-German Sample Dictionary"));
        assertTrue(page, page.contains(">1.0<"));
        assertTrue(page, page.contains("<a href=\"http://www.vendor.example/\">"));
        // true means the web view does not load the link itself; the activity starts an
        // ACTION_VIEW intent for it instead.
        assertTrue(shadowOf(about.webView).getWebViewClient().shouldOverrideUrlLoading(about.webView, "http://www.vendor.example/"));
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.vendor.example/", view.getDataString());
    }

    @Test
    public void mailSendsToSupportAndRateOpensMarket() {
        Intent mail = choose(2);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { "feedback@support.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback on English-German Sample Dictionary", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent rate = choose(3);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a market details link through ACTION_VIEW.
        assertEquals("market://details?id=com.evrivo.noreg.langenscheidt.base_0425.english_german", rate.getDataString());
    }

    @Test
    public void extraInfoItemOpensInfoPage() throws Exception {
        Intent intent = choose(1);
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        // The intent names TranslateActivity with type 102 and wordId 0; building the activity
        // from it shows the base's info text.
        assertEquals(102, intent.getIntExtra("type", 0));
        assertEquals(0, intent.getIntExtra("wordId", -1));
        TranslateActivity page = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        // The page shows up only after a wait, so poll until a loadDataWithBaseURL call has been
        // recorded.
        for (int i = 0; i < 500 && shadowOf(page.webView).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("A small sample base: twelve entries"));
    }
}
