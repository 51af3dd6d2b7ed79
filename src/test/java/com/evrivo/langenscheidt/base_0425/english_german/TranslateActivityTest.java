/*
 * Tests the translation screen, TranslateActivity, opened the way the main screen opens it. Each
 * test waits for the page the translation thread loads into the WebView. Links are clicked by
 * calling the WebView client's shouldOverrideUrlLoading directly. Covered are history navigation
 * through the options menu, sound playback, the info, image, table, mail, web and registration
 * links, word forms, and the printable-key listener. The field page holds the last page seen, and
 * awaitPage returns only when a different one arrives.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The article screen, its links, history and keys. */
@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {
    private EvriVoApplication app;
    private TranslateActivity activity;
    /**
     * Starts empty so that the first page loaded counts as new.
     */
    private String page = "";

    @Before
    public void setUp() {
        app = (EvriVoApplication) RuntimeEnvironment.getApplication();
        TestBases.install(app);
        // Every test needs the launcher's base open.
        assertTrue(app.getLauncher().tryOpenBase(false, false));
    }

    /** Opens the word as the main screen does and waits for its page. */
    private void open(String word, boolean taskRoot) {
        // showTranslation starts the activity's intent on the application; the test takes that
        // intent off the queue and builds the activity from it.
        Utils.showTranslation(app, word, 1, -1);
        ActivityController<TranslateActivity> c = Robolectric.buildActivity(TranslateActivity.class, shadowOf(app).getNextStartedActivity());
        // Set before setup, so the activity is created with this task-root state.
        shadowOf(c.get()).setIsTaskRoot(taskRoot);
        activity = c.setup().get();
        // Resetting page lets the new activity's first page count even if it equals the previous
        // one.
        page = "";
        awaitPage();
    }

    /** Waits for the next page the translation thread loads, then reports it finished. */
    private void awaitPage() {
        // Polls up to 500 times at 10 ms, idling the main looper so the thread's posted load runs.
        // A page counts only if it differs from the last one, so reloading an identical page ends
        // in fail.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null
                    && !page.equals(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data)) {
                page = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
                // The WebView loads nothing here, so the test reports the page finished itself.
                client().onPageFinished(activity.webView, "fake:/translation");
                return;
            }
            sleep();
        }
        fail("no page");
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private WebViewClient client() {
        return shadowOf(activity.webView).getWebViewClient();
    }

    /**
     * True means the activity handled the URL itself instead of the WebView loading it.
     */
    private boolean click(String url) {
        return client().shouldOverrideUrlLoading(activity.webView, url);
    }

    @Test
    public void openingAWordShowsItsArticleAndAddsItToHistory() {
        open("house", true);
        assertTrue(page.startsWith("<HTML>\n<script>function g(w,l){var d=1;"));
        assertTrue(page.contains(".S0 {"));
        assertTrue(page.contains("<span class='S0'>house</span>"));
        assertTrue(page.contains("<span class='S1'>[haʊs]</span>"));
        assertEquals(1, activity.window.history.size());
        assertEquals("house", activity.window.history.get(0).getWord());
        assertTrue(activity.flagEnabled);
    }

    @Test
    public void linksOpenWordsAndMenuStepsThroughHistory() {
        open("house", true);
        // A dict: link carries dictionary id 1 and the word as fragment; a link: URL with the same
        // shape also opens a word, for three history entries.
        assertTrue(click("dict:/1?lang=0#home"));
        awaitPage();
        assertTrue(page.contains("Zuhause"));
        assertTrue(click("link:/1#apple"));
        awaitPage();
        assertTrue(page.contains("Apfel"));
        assertEquals(3, activity.window.history.size());

        Menu menu = new RoboMenu(app);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        // forward (2) walks to older pages, back (1) to newer ones
        assertFalse(menu.findItem(1).isEnabled());
        assertTrue(menu.findItem(2).isEnabled());
        // Two forward steps reach house again; afterwards back is enabled and forward disabled,
        // and stepping leaves the history size at 3.
        activity.onOptionsItemSelected(menu.findItem(2));
        awaitPage();
        assertTrue(page.contains("Zuhause"));
        activity.onOptionsItemSelected(menu.findItem(2));
        awaitPage();
        assertTrue(page.contains("Häuser"));
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(1).isEnabled());
        assertFalse(menu.findItem(2).isEnabled());
        assertEquals(3, activity.window.history.size());

        // a link from an older page drops the newer ones
        assertTrue(click("dict:/1?lang=0#dog"));
        awaitPage();
        assertTrue(page.contains("Hund"));
        // Size 2 with house at index 1 shows that the new dog entry went to index 0, replacing the
        // two newer pages.
        assertEquals(2, activity.window.history.size());
        assertEquals("house", activity.window.history.get(1).getWord());
    }

    @Test
    public void soundLinkPlaysTheSound() throws Exception {
        // The media info provider lets ShadowMediaPlayer accept any data source, with a 500 ms
        // duration.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        open("house", true);
        // id 9 is the word index of house.
        assertTrue(click("sound://evrivo/1?id=9"));
        // Playback starts off the test thread, so the loop polls until the player reports STARTED.
        for (int i = 0; i < 500 && shadowOf(Sound.getInstance(app).player).getState() != ShadowMediaPlayer.State.STARTED; i++)
            sleep();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Sound.getInstance(app).player).getState());
        File file = new File(app.getCacheDir(), "sound.wav");
        // The player plays the copy written to sound.wav in the cache folder, whose bytes equal
        // the sample house.wav.
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(Sound.getInstance(app).player).getDataSource());
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/bases/house.wav").toPath()), Files.readAllBytes(file.toPath())));
    }

    @Test
    public void infoLinkOpensInfoPage() {
        open("house", true);
        // Opens the info page of base 1, which shows the base's description.
        assertTrue(click("info:/1#0"));
        awaitPage();
        assertTrue(page.contains("A small sample base"));
    }

    @Test
    public void imageAndTableLinksOpenWebImage() {
        open("house", true);
        // The image link starts WebImage with tag img; building that activity from the intent
        // shows that it embeds the image data.
        assertTrue(click("image://dict/IMAG0"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("img", intent.getStringExtra("tag"));
        WebImage image = Robolectric.buildActivity(WebImage.class, intent).setup().get();
        assertTrue(shadowOf(image.webView).getLastLoadDataWithBaseURL().data.contains("src=\"data:image/jpg;base64,iVBORw0KGgo"));

        // the table of "book" shows as a link only; WebImage shows its rows
        open("book", true);
        // The table appears in the page only as a link; clicking it starts WebImage with tag table
        // and url 0, and WebImage renders the rows.
        assertTrue(page.contains("<a href=\"table:/0\">[Table]</a>") && !page.contains("Bücher"));
        assertTrue(click("table:/0"));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("table", intent.getStringExtra("tag"));
        assertEquals("0", intent.getStringExtra("url"));
        image = Robolectric.buildActivity(WebImage.class, intent).setup().get();
        assertTrue(shadowOf(image.webView).getLastLoadDataWithBaseURL().data.contains("Bücher"));
    }

    @Test
    public void mailtoLinkSendsMail() {
        open("house", true);
        // A mailto link becomes ACTION_SENDTO with the same URI.
        assertTrue(click("mailto:help@vendor.example"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:help@vendor.example", intent.getDataString());
    }

    @Test
    public void httpLinkOpensOutsideWithoutTrailingSlash() {
        open("house", true);
        // An http link opens outside the app through ACTION_VIEW, with its trailing slash removed.
        assertTrue(click("http://www.vendor.example/help/"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.vendor.example/help", intent.getDataString());
    }

    @Test
    public void registrationLinkOpensRegisterDialog() {
        open("house", true);
        // The Registration host shows a dialog and starts no activity.
        assertTrue(click("http://Registration/"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** A link request while no base is open is dropped, with no crash. */
    @Test
    public void linkWithNoBaseOpenIsDropped() {
        // With dictionaries null, message 2 with a word and dictId is posted to the launcher's
        // handler; it must start nothing and not throw.
        app.getLauncher().dictionaries = null;
        Message message = app.getLauncher().getHandler().obtainMessage(2);
        message.getData().putString("word", "home");
        message.getData().putInt("dictId", 1);
        message.sendToTarget();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wordFormShowsItsForms() {
        // went is a word form: the page shows the translation of go and the forms of go.
        open("went", true);
        assertTrue(page.contains("gehen"));
        assertTrue(page.contains("Forms of go"));
        assertTrue(page.contains("went,"));
    }

    @Test
    public void printableKeyClosesWithPendingInput() {
        open("house", true);
        press();
        // nothing of the app behind the screen: the key stays on the article
        assertFalse(activity.isFinishing());
        // When the screen is not the task root, the key finishes it with result code 1 and leaves
        // "a" as pending input.
        open("house", false);
        press();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("a", ClientState.getPendingInput());
    }

    /** Presses "a" through the key listener WindowTranslate set (WebView's key dispatch does not run here). */
    private void press() {
        // Reads the listener WindowTranslate set through View's getListenerInfo and its
        // mOnKeyListener field, then calls it as a key-down of A.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(View.class, activity.webView, "getListenerInfo"), "mOnKeyListener");
        keys.onKey(activity.webView, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
    }
}
