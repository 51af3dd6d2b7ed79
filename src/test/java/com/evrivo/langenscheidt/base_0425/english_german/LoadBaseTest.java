/*
 * Covers the start-up licence task on Start and the LoadBase wizard that downloads base files.
 * setUp starts a local HttpServer on a free port that serves files from stubs/bases and counts
 * every request. It answers 404 while missing is set, and can stall each response after one byte
 * until hold is released. The server address is stored as the baseServer preference, external
 * storage is set mounted and the files directory is given free space. Tests walk the wizard
 * through steps 1 to 4 (start, intro, base choice with sizes, storage), run the download on
 * downloadThread, and check the files written, the dialogs, and the result given back to Start.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Start-up licence task and the base wizard, with the base server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class LoadBaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = Start.getPreferences(app);
    /**
     * Incremented on the server thread once per request, 404s included, so it counts download
     * attempts.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    /**
     * Read on the server's thread, hence volatile; while true every path gets 404 even when the
     * file exists.
     */
    private volatile boolean missing;
    /** When set, each file stops after its first byte until it is released. */
    private volatile CountDownLatch hold;
    private LoadBase wizard;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back from getAddress
        // when the preference is written.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The request path without its leading slash names a file under stubs/bases, relative
            // to the working directory.
            File file = new File("stubs/bases", exchange.getRequestURI().getPath().substring(1));
            if (missing || !file.isFile()) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] data = Files.readAllBytes(file.toPath());
                // The full length is announced and one byte is sent and flushed first, so the
                // client sees a started transfer before any hold applies.
                exchange.sendResponseHeaders(200, data.length);
                OutputStream out = exchange.getResponseBody();
                out.write(data, 0, 1);
                out.flush();
                try {
                    // The wait is capped at five seconds, so a test that never releases hold still
                    // ends; an interrupt merely ends the wait early.
                    if (hold != null)
                        hold.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                out.write(data, 1, data.length - 1);
            }
            // Closing the exchange ends the response in both branches.
            exchange.close();
        });
        server.start();
        prefs.edit().putString("baseServer", "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .putBoolean("showMessageVirtualKeyboard", false).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1000 blocks total, free and available for the files directory, enough for the storage
        // check to pass; backStepsAndStorageChecks later registers zero free blocks to make it
        // fail.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void click(int id) {
        wizard.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) wizard.findViewById(id)).getText().toString();
    }

    private LoadBase openWizard(Intent intent) {
        return wizard = Robolectric.buildActivity(LoadBase.class, intent).setup().get();
    }

    /** Steps from the start screen to step 4 with the given base option. */
    private void stepToStorage(int option) {
        click(R.id.lb_start_button);
        click(R.id.lb_next_button);
        // option is the view id of one base choice; step 3 keeps Next disabled until one is
        // picked.
        click(option);
        click(R.id.lb_next_button);
        assertEquals(4, wizard.step);
    }

    /** Waits for the download; a retry's 3 s sleep is cut short by an interrupt. */
    private void finishDownload() throws InterruptedException {
        // Interrupts every 50 ms of join until the thread has died, so no retry sleep holds the
        // test; the looper then runs the UI updates the thread left.
        while (wizard.downloadThread.isAlive()) {
            wizard.downloadThread.interrupt();
            wizard.downloadThread.join(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 500 times 10 ms, about five seconds, until either the dictionaries are loaded or
     * Start has asked for an activity result, the two ways the licence task ends here; each round
     * idles the main looper so work posted back can run.
     */
    private Start launch() throws InterruptedException {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // the licence task runs on a background thread
        for (int i = 0; i < 500 && start.launcher.dictionaries == null
                && shadowOf(start).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return start;
    }

    private AlertDialog dialog(int id) {
        return (AlertDialog) shadowOf(wizard).getDialogById(id);
    }

    /**
     * list() gives null for an absent directory, which counts as empty; sorting lets lists from
     * two directories be compared in order.
     */
    private static List<String> files(File dir) {
        String[] names = dir.list();
        List<String> list = names == null ? new ArrayList<String>() : Arrays.asList(names);
        Collections.sort(list);
        return list;
    }

    private List<String> baseFiles() {
        return files(StartThread.getBaseDir(app));
    }

    @Test
    public void firstStartLoadsBaseAndListsHeadwords() throws Exception {
        Start start = launch();
        ShadowActivity.IntentForResult started = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(LoadBase.class.getName(), started.intent.getComponent().getClassName());
        // Request code 1 is the one Start gets back below through receiveResult.
        assertEquals(1, started.requestCode);

        openWizard(started.intent);
        assertEquals(1, wizard.step);
        click(R.id.lb_start_button);
        assertEquals(2, wizard.step);
        assertEquals(wizard.introMessage.toString(), text(R.id.lb_message));
        click(R.id.lb_next_button);
        assertEquals(3, wizard.step);
        // Next stays disabled on step 3 until a base option is chosen.
        assertFalse(wizard.nextButton.isEnabled());
        long total = wizard.totalSize;
        click(R.id.lb_second_option);
        assertTrue(wizard.nextButton.isEnabled());
        assertEquals(2, wizard.selection);
        // Choosing the second option adds its files to totalSize.
        assertTrue(wizard.totalSize > total);
        total = wizard.totalSize;
        // Each toggle takes one file's size off the total, firstSizes[0] for the first and
        // secondSizes[0] for the second; toggling both back restores the total exactly.
        click(R.id.lb_first_toggle);
        assertEquals(total - wizard.firstSizes[0], wizard.totalSize);
        click(R.id.lb_second_toggle);
        assertEquals(total - wizard.firstSizes[0] - wizard.secondSizes[0], wizard.totalSize);
        click(R.id.lb_first_toggle);
        click(R.id.lb_second_toggle);
        assertEquals(total, wizard.totalSize);
        // The total label ends with the same text Formatter.formatFileSize gives for total.
        assertTrue(text(R.id.lb_total).endsWith(android.text.format.Formatter.formatFileSize(wizard, total)));
        click(R.id.lb_next_button);
        assertEquals(4, wizard.step);
        assertEquals(wizard.getString(R.string.storage_message), text(R.id.lb_message));

        // Next on step 4 starts the download on downloadThread.
        click(R.id.lb_next_button);
        finishDownload();
        assertEquals("Downloading file 6 of 6", text(R.id.lb_status));
        // the sizes the wizard adds up are those of the files loaded
        assertEquals(100, ((ProgressBar) wizard.findViewById(R.id.lb_progress)).getSecondaryProgress());
        // Every file under stubs/bases, and nothing else, ends up in the base directory; the
        // status above names the sixth and last.
        assertEquals(files(new File("stubs/bases")), baseFiles());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertTrue(wizard.isFinishing());

        // Handing the wizard's OK back to Start makes it open the base; the adapter appears only
        // after a wait, hence the poll.
        shadowOf(start).receiveResult(started.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < 500 && start.getListAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(start.getDictionary().getWordCount(), start.getListView().getCount());
        assertEquals("apple", ((TextView) start.getListView().getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void loadQuestionAskedUntilAccepted() {
        openWizard(null);
        // Dialog 1 asks about loading; cancelling closes it without accepting, so the next wizard
        // creates it again.
        dialog(1).cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog(1).isShowing());
        openWizard(null);
        ((CheckBox) shadowOf(dialog(1)).getView()).setChecked(true);
        // Ticking the checkbox and confirming stores load.accepted, after which a new wizard
        // creates no dialog 1.
        dialog(1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog(1).isShowing());
        assertTrue(prefs.getBoolean("load.accepted", false));
        openWizard(null);
        assertNull(dialog(1));
    }

    @Test
    public void backStepsAndStorageChecks() {
        openWizard(null);
        stepToStorage(R.id.lb_first_option);
        // Back walks 4, 3, 2, 1; step 2 shows the intro text again and step 1 shows the start
        // button again.
        click(R.id.lb_back_button);
        assertEquals(3, wizard.step);
        click(R.id.lb_back_button);
        assertEquals(2, wizard.step);
        assertEquals(wizard.introMessage.toString(), text(R.id.lb_message));
        click(R.id.lb_back_button);
        assertEquals(1, wizard.step);
        assertEquals(android.view.View.VISIBLE, wizard.findViewById(R.id.lb_start_button).getVisibility());

        stepToStorage(R.id.lb_first_option);
        // With storage unmounted, Next on step 4 shows dialog 3 instead of downloading, and
        // confirming it starts no thread.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(R.id.lb_next_button);
        assertTrue(dialog(3).isShowing());
        dialog(3).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(wizard.downloadThread);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Zero free and available blocks: dialog 4 appears, and confirming it sends the wizard
        // back to step 1 with the start text.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 0, 0);
        click(R.id.lb_next_button);
        assertTrue(dialog(4).isShowing());
        dialog(4).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, wizard.step);
        assertEquals(wizard.getString(R.string.lb_start), text(R.id.lb_message));
        assertNull(wizard.downloadThread);
    }

    @Test
    public void failingDownloadTriesThreeTimes() throws Exception {
        // Every request gets 404; after the attempts on the first file the wizard shows dialog 2
        // with errorText, which names the status code.
        missing = true;
        openWizard(null);
        stepToStorage(R.id.lb_first_option);
        click(R.id.lb_next_button);
        finishDownload();
        // Three requests with six files to fetch: the first file was tried three times and no
        // later file was requested.
        assertEquals(3, requests.get());
        assertTrue(dialog(2).isShowing());
        assertTrue(wizard.errorText.contains("404"));
        assertEquals(wizard.errorText, shadowOf(dialog(2)).getMessage().toString());
        // A failed download leaves no files behind.
        assertTrue(baseFiles().isEmpty());

        // the server is down
        server.stop(0);
        // Confirming the error and pressing Done returns to step 1 for another try.
        dialog(2).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        click(R.id.lb_done_button);
        assertEquals(1, wizard.step);
        assertEquals(android.view.View.VISIBLE, wizard.findViewById(R.id.lb_start_button).getVisibility());
        stepToStorage(R.id.lb_first_option);
        click(R.id.lb_next_button);
        finishDownload();
        // With no server the same error dialog appears, and the wizard does not finish, so Start
        // gets no result.
        assertTrue(dialog(2).isShowing());
        assertNotNull(wizard.errorText);
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void cancelStopsDownload() throws Exception {
        // With hold set, the first transfer stays open while Cancel is pressed.
        hold = new CountDownLatch(1);
        openWizard(null);
        stepToStorage(R.id.lb_first_option);
        click(R.id.lb_next_button);
        // Waits up to about five seconds for the first request to reach the server, so Cancel
        // falls during a transfer.
        for (int i = 0; i < 500 && requests.get() == 0; i++)
            Thread.sleep(10);
        click(R.id.lb_cancel_button);
        // Released only after Cancel, so the server thread can finish its response.
        hold.countDown();
        finishDownload();
        // One request only: after Cancel no retry and no further file is fetched.
        assertEquals(1, requests.get());
        assertEquals(wizard.getString(R.string.lb_stopped), text(R.id.lb_result));
        // The partly loaded file is not kept.
        assertTrue(baseFiles().isEmpty());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void readyUpdateStartsWizard() throws Exception {
        TestBases.install(app);
        // With newBase and newBaseReady set, Start goes to the wizard instead of opening the
        // installed base, and drops the saved input.
        prefs.edit().putBoolean("newBase", true).putBoolean("newBaseReady", true).putString("input", "house").commit();
        Start start = launch();
        assertEquals(LoadBase.class.getName(), shadowOf(start).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(start.launcher.dictionaries);
        assertFalse(prefs.contains("input"));
    }

    @Test
    public void staleActivationIsRefusedAndBaseOpens() throws Exception {
        TestBases.install(app);
        // 91 days before now: 91 × 24 × 3600 × 1000 = 7,862,400,000 ms; the L on 91 makes the
        // product long, beyond int range.
        long stale = System.currentTimeMillis() - 91L * 24 * 3600 * 1000;
        prefs.edit().putString("sn", "1234").putLong("lastActivation", stale).commit();
        Start start = launch();
        // The base still opens, no wizard is started, and lastActivation keeps its stale value.
        assertNotNull(start.launcher.dictionaries);
        assertNull(shadowOf(start).getNextStartedActivityForResult());
        assertEquals(stale, prefs.getLong("lastActivation", 0));

        // without a network the activation is skipped
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNotNull(launch().launcher.dictionaries);
    }
}
