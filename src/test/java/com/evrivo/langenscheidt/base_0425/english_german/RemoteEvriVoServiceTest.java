/*
 * Exercises the bound service through the two binder stubs that onBind returns, one for each
 * interface descriptor, over sample bases copied in by TestBases. Each test installs the bases,
 * creates the service with Robolectric and binds by descriptor. It then checks word lookup, HTML
 * and plain translations, the static translation cache, and the callback that fires after an
 * asynchronous request. The shorter tests cover sound export and word frequency through the same
 * stub. The bases must be installed before the service is created.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.paragon.Iservice.IEvrivoService;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Bound service: the remote binders over the sample bases. */
@RunWith(RobolectricTestRunner.class)
public class RemoteEvriVoServiceTest {

    @Test
    public void boundServiceAnswers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBases.install(context);
        RemoteEvriVoService service = Robolectric.buildService(RemoteEvriVoService.class).create().get();
        // The Intent's action picks the stub that onBind returns; the IEvrivoService descriptor
        // yields the translation API used by the whole test.
        IEvrivoService.Stub api = (IEvrivoService.Stub) service.onBind(new Intent(IEvrivoService.Stub.DESCRIPTOR));

        assertEquals(1, api.getDictionaryId());
        assertEquals(2, api.getReverseDictionaryId());
        // The URI's path is the dictionary id 1 asserted above, and its fragment is the word;
        // house sits at word index 9 in the sample base.
        Uri house = Uri.parse("dict://evrivo/1#house");
        assertEquals(9, api.findWordIndex(house));

        // With true the answer is an HTML page; the call also leaves the entry in the service's
        // static cache under this URI, which the next line checks.
        String html = api.getTranslation(house, true);
        assertTrue(html, html.startsWith("<HTML>") && html.contains("Haus"));
        assertTrue(RemoteEvriVoService.cache.containsKey(house));
        // With false the answer is plain text, so no markup character may appear in it.
        String text = api.getTranslation(house, false);
        assertTrue(text, text.contains("Haus") && !text.contains("<"));

        // callbacks hear of a requested translation once it is done
        IRemoteService.Stub registry = (IRemoteService.Stub) service.onBind(new Intent(IRemoteService.Stub.DESCRIPTOR));
        // The anonymous callback records each event name it receives; asBinder hands back one
        // fixed Binder token for the registry to hold.
        final List<String> events = new ArrayList<String>();
        final Binder token = new Binder();
        registry.registerCallback(new IRemoteServiceCallback() {
            @Override
            public void onEvent(String event, boolean flag) {
                events.add(event);
            }

            @Override
            public IBinder asBinder() {
                return token;
            }
        });
        Uri dog = Uri.parse("dict://evrivo/1#dog");
        // The request is handled through the service's handler; idling that handler's looper runs
        // the queued work here, after which exactly one event has arrived and the cache holds the
        // dog entry.
        api.requestTranslation(dog);
        shadowOf(service.handler.getLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(RemoteEvriVoService.cache.get(dog)[0].toString().contains("Hund"));
        assertFalse(api.isRegistered());
    }

    /**
     * Shared setup for the shorter tests: installs the bases, creates a fresh service and returns
     * its translation stub.
     */
    private IEvrivoService.Stub bind() {
        TestBases.install(RuntimeEnvironment.getApplication());
        RemoteEvriVoService service = Robolectric.buildService(RemoteEvriVoService.class).create().get();
        return (IEvrivoService.Stub) service.onBind(new Intent(IEvrivoService.Stub.DESCRIPTOR));
    }

    /** An unknown word answers empty, not with the page asked before it. */
    @Test
    public void unknownWordAnswersEmpty() throws Exception {
        IEvrivoService.Stub api = bind();
        assertTrue(api.getTranslation(Uri.parse("dict://evrivo/1#dog"), true).contains("Hund"));
        // The unknown word follows a successful dog lookup, so an empty answer in both formats
        // shows that the earlier page is not reused.
        assertEquals("", api.getTranslation(Uri.parse("dict://evrivo/1#qqq"), true));
        assertEquals("", api.getTranslation(Uri.parse("dict://evrivo/1#qqq"), false));
    }

    /** The sound id a client hands is the entry's word index. */
    @Test
    public void savesTheSoundOfAWordIndex() throws Exception {
        IEvrivoService.Stub api = bind();
        File sound = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sound.wav");
        // saveSound takes a target path, the word index from findWordIndex and dictionary id 2. It
        // writes the entry's sound byte for byte, as the comparison with the sample file shows,
        // and returns false for an entry without sound (Hund).
        assertTrue(api.saveSound(sound.getPath(), api.findWordIndex(Uri.parse("dict://evrivo/2#Haus")), 2));
        assertArrayEquals(Files.readAllBytes(new File("stubs/bases/haus.wav").toPath()), Files.readAllBytes(sound.toPath()));
        assertFalse(api.saveSound(sound.getPath(), api.findWordIndex(Uri.parse("dict://evrivo/2#Hund")), 2));
    }

    /** A word's frequency comes from the base, 0 where it gives none. */
    @Test
    public void wordFrequencyFromTheBase() throws Exception {
        IEvrivoService.Stub api = bind();
        // Arguments are the word index and the dictionary id; house carries 120 in the base, while
        // apple carries none and so reads 0.
        assertEquals(120, api.getWordFrequency(api.findWordIndex(Uri.parse("dict://evrivo/1#house")), 1));
        assertEquals(0, api.getWordFrequency(api.findWordIndex(Uri.parse("dict://evrivo/1#apple")), 1));
    }
}
