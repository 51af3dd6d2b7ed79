/*
 * Robolectric tests for the broadcast service: a request is an Intent whose action is the app
 * package plus a verb, and the answer is a broadcast. ask delivers one command to the service
 * created in setUp, runs every looper except the main one so the answer is sent, and returns the
 * newest broadcast. The tests cover dictionary info, articles as text and HTML, error codes, and
 * lookups by id and by word.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrivo.langenscheidt.base_0425.english_german.TestBases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** Broadcast service: requests by intent, answers by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class EvrivoServiceTest {
    /**
     * The prefix both builds request actions and keys the per-dictionary bundles, as P + "1" and P
     * + "2".
     */
    private static final String P = "com.evrivo.langenscheidt.base_0425.english_german.";
    private Application app;
    private ServiceController<EvrivoService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestBases.install(app);
        controller = Robolectric.buildService(EvrivoService.class).create();
    }

    private static Intent request(String action) {
        return new Intent(P + action);
    }

    /** Starts the service with the request and returns the broadcast it answers with. */
    private Intent ask(Intent request) {
        // The same controller is reused, so every ask sends a new command to one service instance.
        controller.withIntent(request).startCommand(0, 1);
        // The answer is produced on non-main loopers; idling each one runs its queued work before
        // the broadcasts are read.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is returned, so earlier answers in the same test do not
        // interfere.
        return sent.get(sent.size() - 1);
    }

    private Intent article(String word, String type) {
        return ask(request("GET_ARTICLE").putExtra("word", word).putExtra("contentType", type));
    }

    @Test
    public void infoNamesBothDirections() {
        Intent answer = ask(request("GET_INFO").putExtra("language", "en"));
        assertEquals("com.paragon.evrivo.action.RECEIVE_INFO", answer.getAction());
        List<String> names = Arrays.asList(answer.getStringArrayExtra("names"));
        assertTrue(names.containsAll(Arrays.asList(P + "1", P + "2")));
        assertEquals("English-German Sample Dictionary", answer.getBundleExtra(P + "1").getString("dictName"));
        assertEquals("de-en", answer.getBundleExtra(P + "2").getString("dir"));
        // Dictionary 1 of the test base has 12 entries.
        assertEquals(12, answer.getBundleExtra(P + "1").getInt("countArticles"));
    }

    @Test
    public void articleAsTextAndHtml() {
        Intent text = article("house", "text/plain");
        assertEquals("com.paragon.evrivo.action.RECEIVE_ARTICLE", text.getAction());
        String plain = text.getStringArrayListExtra("data").get(0);
        assertTrue(plain, plain.contains("Haus") && !plain.contains("<"));
        String html = article("house", "text/html").getStringArrayListExtra("data").get(0);
        assertTrue(html, html.contains("Haus") && html.contains("<body"));
    }

    @Test
    public void articleErrors() {
        Intent similar = article("hous", "text/plain");
        // A misspelled word gives error "4" with close headwords in data; a null word gives "1",
        // and a word with no close headword gives "2".
        assertEquals("4", similar.getStringExtra("error"));
        assertTrue(similar.getStringArrayListExtra("data").contains("house"));
        assertEquals("1", article(null, "text/plain").getStringExtra("error"));
        assertEquals("2", article("xyzzy", "text/plain").getStringExtra("error"));
    }

    @Test
    public void articleNameAndIds() {
        // Entry 9 of dictionary 1 is "house", the same index the widget test reads.
        Intent name = ask(request("GET_ARTICLE_NAME").putExtra("articleId", 9).putExtra("dictId", 1));
        assertEquals("house", name.getStringExtra("data"));
        Intent found = ask(request("FIND_ARTICLES").putExtra("word", "bank"));
        // "bank" yields the list 1, 2 in data.
        assertEquals(Arrays.asList(1, 2), found.getIntegerArrayListExtra("data"));
    }
}
