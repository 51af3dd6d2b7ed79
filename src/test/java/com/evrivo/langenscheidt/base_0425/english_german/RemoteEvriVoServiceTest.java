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

import com.paragon.Iservice.IEvrivoService$Stub;
import com.paragon.Iservice.IRemoteService$Stub;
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

/** Issue 11, bound service: the remote binders over the sample bases. */
@RunWith(RobolectricTestRunner.class)
public class RemoteEvriVoServiceTest {

    @Test
    public void boundServiceAnswers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBases.install(context);
        RemoteEvriVoService service = Robolectric.buildService(RemoteEvriVoService.class).create().get();
        IEvrivoService$Stub api = (IEvrivoService$Stub) service.onBind(new Intent(IEvrivoService$Stub.DESCRIPTOR));

        assertEquals(1, api.getDictionaryId());
        assertEquals(2, api.getReverseDictionaryId());
        Uri house = Uri.parse("dict://evrivo/1#house");
        assertEquals(9, api.findWordIndex(house));

        String html = api.getTranslation(house, true);
        assertTrue(html, html.startsWith("<HTML>") && html.contains("Haus"));
        assertTrue(RemoteEvriVoService.cache.containsKey(house));
        String text = api.getTranslation(house, false);
        assertTrue(text, text.contains("Haus") && !text.contains("<"));

        // callbacks hear of a requested translation once it is done
        IRemoteService$Stub registry = (IRemoteService$Stub) service.onBind(new Intent(IRemoteService$Stub.DESCRIPTOR));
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
        api.requestTranslation(dog);
        shadowOf(service.handler.getLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(RemoteEvriVoService.cache.get(dog)[0].toString().contains("Hund"));

        File sound = new File(context.getCacheDir(), "sound.wav");
        assertTrue(api.saveSound(sound.getPath(), 0, 1));
        assertArrayEquals(Files.readAllBytes(new File("stubs/bases/house.wav").toPath()), Files.readAllBytes(sound.toPath()));
        assertFalse(api.isRegistered());
    }
}
