/*
 * Tests registration and buying from the demo page that TranslateActivity shows for the locked
 * entry "water". Before each test the base is opened, stored codes are cleared with
 * WindowRegister.clearCodes, and the page is polled for until loaded. Links are found in the
 * page's HTML and clicked through the web view client. A refused serial leads to an error dialog
 * whose buttons retry with the codes kept, cancel, or open the shop. WindowBuy builds and opens
 * shop addresses.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The register dialog from the demo page, its refusal, the buy links. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The shop address every buy path here must reach: the demo page's Buy now link and the error
     * dialog's buy button both give it.
     */
    private static final String SHOP = "http://go.shop.example/fcgid/go.fcg?shell=3733&base=0425&lang=en";
    private EvriVoApplication app;
    private TranslateActivity activity;

    /** Opens the locked entry "water" as the main screen does: the demo page. */
    @Before
    public void openDemoPage() throws Exception {
        app = (EvriVoApplication) RuntimeEnvironment.getApplication();
        TestBases.install(app);
        assertTrue(app.getLauncher().tryOpenBase(false, false));
        WindowRegister.clearCodes();
        Utils.showTranslation(app, "water", 1, -1);
        activity = Robolectric.buildActivity(TranslateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && shadowOf(activity.webView).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Returns the href of the first anchor whose text is exactly label; label enters the regex
     * unquoted, so it must hold no regex metacharacters; the test fails if no such link exists.
     */
    private String link(String label) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + label + "</a>").matcher(page());
        if (!m.find()) fail("no link " + label + " in " + page());
        return m.group(1);
    }

    private String page() {
        return shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
    }

    private AlertDialog clickRegister() {
        // Passing the Register href to shouldOverrideUrlLoading lets the page client handle it,
        // which shows the register dialog instead of loading a page.
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, link("Register")));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText code(AlertDialog d, int id) {
        return d.findViewById(id);
    }

    /**
     * Presses a button, runs posted work, and returns whichever alert dialog is now latest, which
     * may be a new one the button opened.
     */
    private static AlertDialog press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void registerLinkOpensDialogAndFullCodesMoveFocus() {
        AlertDialog d = clickRegister();
        assertTrue(d.isShowing());
        // The dialog message carries a code with this prefix.
        assertTrue(shadowOf(d).getMessage().toString().contains("A10425-"));
        code(d, R.id.RegCode1).setText("1234");
        // Focus moves on only when a field is full: four characters leave it in place, the fifth
        // moves focus to RegCode2, and five in RegCode2 move it to RegCode3.
        assertFalse(code(d, R.id.RegCode2).isFocused());
        code(d, R.id.RegCode1).setText("12345");
        assertTrue(code(d, R.id.RegCode2).isFocused());
        code(d, R.id.RegCode2).setText("67890");
        assertTrue(code(d, R.id.RegCode3).isFocused());
    }

    @Test
    public void refusedSerialShowsErrorRetryKeepsCodesCancelCloses() throws Exception {
        AlertDialog d = clickRegister();
        code(d, R.id.RegCode1).setText("12345");
        code(d, R.id.RegCode2).setText("67890");
        code(d, R.id.RegCode3).setText("ABCDE");
        // OK with a refused serial closes the register dialog and opens an error dialog; nothing
        // gets registered and no activity starts.
        AlertDialog error = press(d, DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertEquals(app.getString(R.string.reg_error), shadowOf(error).getMessage().toString());
        assertFalse(Start.isRegistered(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The error dialog's positive button opens a new register dialog, filled again with the
        // three codes typed before.
        AlertDialog again = press(error, DialogInterface.BUTTON_POSITIVE);
        assertNotSame(d, again);
        assertEquals("12345", code(again, R.id.RegCode1).getText().toString());
        assertEquals("67890", code(again, R.id.RegCode2).getText().toString());
        assertEquals("ABCDE", code(again, R.id.RegCode3).getText().toString());

        error = press(again, DialogInterface.BUTTON_POSITIVE);
        // Negative closes the error dialog; the app stays unregistered, and the reloaded page
        // still offers the shop link.
        press(error, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(error.isShowing());
        assertFalse(Start.isRegistered(app));
        openDemoPage();
        assertEquals(SHOP, link("Buy now"));
    }

    @Test
    public void buyOpensShopWithShellBaseAndLanguage() {
        AlertDialog error = press(clickRegister(), DialogInterface.BUTTON_POSITIVE);
        // Neutral on the error dialog opens the shop through a view intent and closes the dialog.
        press(error, DialogInterface.BUTTON_NEUTRAL);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(SHOP, view.getDataString());
        assertFalse(error.isShowing());

        // openUrl drops the space and the non-ASCII euro sign from the address and keeps the rest,
        // query included.
        WindowBuy.openUrl(activity, "http://shop.example/a b\u20ac?x=1");
        assertEquals("http://shop.example/ab?x=1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void directSalesGiveTheStoreAddress() throws Exception {
        final Resources res = app.getResources();
        // Overrides three string ids with fixed values and leaves the rest untouched; with these
        // values getBuyUrl gives a store address instead of the shop link.
        Context direct = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == 0x7f07009d ? "true" : id == 0x7f07007e ? "Langenscheidt" : id == 0x7f070091 ? "02AD" : res.getString(id);
                    }
                };
            }
        };
        // serialPrefix is static; setting it to null before and after keeps a value held from
        // earlier calls out of this one, and the value derived here out of later tests.
        Field prefix = WindowRegister.class.getDeclaredField("serialPrefix");
        prefix.setAccessible(true);
        prefix.set(null, null);
        try {
            assertEquals("http://store.example/123203", WindowBuy.getBuyUrl(direct));
        } finally {
            prefix.set(null, null);
        }
    }
}
