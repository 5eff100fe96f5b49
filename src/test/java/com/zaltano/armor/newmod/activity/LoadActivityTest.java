/*
 * Checks the loading screen that fetches the catalogue. With the server up, the catalogue is
 * stored in DataPreferences and PpActivity follows. With no server or an error answer, a retry
 * dialog shows, and its positive button asks again. The server is kept in a field so tearDown
 * stops it even after a failed assertion. The last test checks that no dialog appears once the
 * screen has been left.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.idleUntil;
import static com.zaltano.armor.newmod.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.preferences.DataPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    /**
     * An empty data folder gives the server no catalogue, so the load ends in an error.
     */
    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private AlertDialog waitForDialog() {
        // The answer arrives on a background thread and is posted to the main looper, so the
        // looper is idled until a dialog exists or 10 seconds pass.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(app().getString(R.string.dialog_load_err_title)));
        return dialog;
    }

    private void waitForPp() {
        idleUntil(() -> DataPreferences.getData(app()) != null, 10000);
        // Six mods, with Diamond Armor first, is the content served from AppHost.DATA; stored data
        // means the load succeeded.
        assertEquals(6, DataPreferences.getData(app()).getData().size());
        assertEquals("Diamond Armor", DataPreferences.getData(app()).getData().get(0).getTitle());
        next(PpActivity.class);
    }

    @Test
    public void catalogueIsStoredThenPpActivity() throws Exception {
        server = AppHost.startServer(AppHost.DATA);
        LoadActivity activity = Robolectric.setupActivity(LoadActivity.class);
        waitForPp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noServerShowsRetryDialogWhoseRepeatAsksAgain() throws Exception {
        LoadActivity activity = Robolectric.setupActivity(LoadActivity.class);
        AlertDialog dialog = waitForDialog();
        // Not cancelable, so retrying is the only way on.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(activity.isFinishing());

        // The server starts only now, so the request made by the positive button, not the first
        // one, is the one that succeeds.
        server = AppHost.startServer(AppHost.DATA);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForPp();
    }

    @Test
    public void errorAnswerShowsRetryDialog() throws Exception {
        server = AppHost.startServer(emptyData.getRoot().toPath());
        Robolectric.setupActivity(LoadActivity.class);
        waitForDialog();
        // Nothing is stored from an error answer.
        assertNull(DataPreferences.getData(app()));
    }

    @Test
    public void leavingBeforeTheAnswerShowsNoDialog() throws Exception {
        // The port of api_base_url, so the app's requests reach the handler made below.
        int port = AppHost.serverPort();
        // An error answer reaches onResponse, a dropped connection onFailure.
        for (boolean answer : new boolean[] {true, false}) {
            // The latch holds the handler until the activity has finished, so the answer or the
            // dropped connection comes after the screen has left.
            CountDownLatch left = new CountDownLatch(1);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> {
                try {
                    left.await();
                } catch (InterruptedException ignored) {
                }
                // When answer is true, a 500 with no body goes out; -1 means no response body.
                // Otherwise the exchange is closed without a response.
                if (answer) exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
            server.start();
            LoadActivity activity = Robolectric.setupActivity(LoadActivity.class);
            activity.finish();
            left.countDown();
            // Waits up to 1.5 seconds for any dialog, long enough for the callback to have run.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null, 1500);
            assertNull(ShadowDialog.getLatestDialog());
            // Stops each server inside the loop, so the second pass can bind the same port.
            server.stop(0);
        }
    }
}
