/*
 * Robolectric tests for the manager service, which asks each dictionary app for its info with a
 * GET_ALL_INFO service request and broadcasts the collected answers as RECEIVE_SERVICES. The first
 * test plays both sides inside one app: it starts the manager, takes the request it started, and
 * hands that request to EvrivoService as the answering app. The second shows that a request nobody
 * answers ends on a five-second timeout. The third shows that an ordered GET_MANAGER broadcast
 * names a package whose ManagerService is exported.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrivo.langenscheidt.base_0425.english_german.TestBases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Manager service: collects every dictionary app's info and passes it on. */
@RunWith(RobolectricTestRunner.class)
public class ManagerServiceTest {

    @Test
    public void collectsAllInfo() {
        Application app = RuntimeEnvironment.getApplication();
        TestBases.install(app);
        Robolectric.buildService(ManagerService.class).create().startCommand(0, 1);

        // the manager asked this app (found by its MAIN action) for all its info
        Intent request = shadowOf(app).getNextStartedService();
        // The request is addressed by action, the answering app's package plus ".GET_ALL_INFO".
        assertEquals(app.getPackageName() + ".GET_ALL_INFO", request.getAction());
        // Running EvrivoService on the captured request stands in for the other app answering.
        Robolectric.buildService(EvrivoService.class, request).create().startCommand(0, 1);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        // The main looper is run last so work posted to it by the answer completes before the
        // broadcasts are read.
        ShadowLooper.idleMainLooper();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent services = sent.get(sent.size() - 1);
        assertEquals("com.paragon.evrivo.action.RECEIVE_SERVICES", services.getAction());
        // Two names: the two directions of this app's dictionary, keyed as package + ".1" and
        // ".2".
        assertEquals(2, services.getStringArrayExtra("names").length);
        assertEquals("EN-DE", services.getBundleExtra(app.getPackageName() + ".1").getString("shortName"));
    }

    /** An app that never answers is left out after five seconds, and the next start is served. */
    @Test
    public void unansweredRequestEndsAfterFiveSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        // No bases are installed and no service is run, so the request stays unanswered.
        ServiceController<ManagerService> manager = Robolectric.buildService(ManagerService.class).create().startCommand(0, 1);
        assertEquals(app.getPackageName() + ".GET_ALL_INFO", shadowOf(app).getNextStartedService().getAction());
        // Advancing the main looper's clock five seconds fires the timeout, and the manager
        // broadcasts with an empty names array.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.paragon.evrivo.action.RECEIVE_SERVICES", sent.get(sent.size() - 1).getAction());
        assertEquals(0, sent.get(sent.size() - 1).getStringArrayExtra("names").length);
        // A second start (start id 2) sends a new request, showing the timed-out round does not
        // block the next one.
        manager.startCommand(0, 2);
        assertEquals(app.getPackageName() + ".GET_ALL_INFO", shadowOf(app).getNextStartedService().getAction());
    }

    /** Another app, told which package is the manager, can start its ManagerService. */
    @Test
    public void managerToldOfCanBeStartedByAnotherApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The answer is read from the "manager" extra of the newest broadcast and used as a
        // package name.
        app.sendOrderedBroadcast(new Intent("com.paragon.evrivo.action.GET_MANAGER"), null);
        ShadowLooper.idleMainLooper();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        String manager = sent.get(sent.size() - 1).getStringExtra("manager");
        Intent start = new Intent().setClassName(manager, manager + ".remote.ManagerService");
        // The service must resolve and be exported, or other apps could not start it.
        assertTrue(app.getPackageManager().resolveService(start, 0).serviceInfo.exported);
    }
}
