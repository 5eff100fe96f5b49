/*
 * Runs DownloadService inside Robolectric by building it and calling onHandleIntent on the test
 * thread, for two kinds of caller. One is the mod loading screen, whose started intent is run by
 * hand; the other is direct intents with a file: url, whose results a ResultReceiver collects into
 * codes and progress. The tests cover the copy into the mods folder, progress steps, zip unpacking
 * and deletion, refusal of names and entries that leave the folder, and a failed download's repeat
 * and close dialog.
 */
package com.zaltano.armor.newmod.service;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.activity.ModGuideActivity;
import com.zaltano.armor.newmod.activity.ModLoadActivity;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Result codes in arrival order; progress holds only the values sent with STATUS_PROCESS.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        // Only the loading-screen test starts a server, so the field may still be null here.
        if (server != null) server.stop(0);
    }

    /**
     * Runs the service as the host does for the intent that the app started.
     */
    private void runService(Intent intent) {
        // onHandleIntent is called directly on the test thread, so all work and results are done
        // before the call returns.
        Robolectric.buildService(DownloadService.class, intent).create().get().onHandleIntent(intent);
    }

    private void download(File file) {
        Intent intent = new Intent(app(), DownloadService.class);
        // A % in the file's name stays an escape in the url.
        intent.putExtra(DownloadService.URL, file.toURI().toString().replace("%25", "%"));
        intent.putExtra(DownloadService.SERVICE_ID, "id");
        // With a null handler, ResultReceiver calls onReceiveResult on the sending thread, so the
        // lists fill before download returns.
        intent.putExtra(DownloadService.RECEIVER, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                assertEquals("id", resultData.getString(DownloadService.SERVICE_ID));
                codes.add(resultCode);
                if (resultCode == DownloadService.STATUS_PROCESS) {
                    progress.add(resultData.getInt(DownloadService.PROGRESS));
                }
            }
        });
        runService(intent);
    }

    private File zip(String name, String entry) throws Exception {
        File file = tmp.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // One uncompressed entry of 2200 zero bytes under the given name, which may point
            // outside the folder as in the slip test.
            out.setLevel(0);
            out.putNextEntry(new ZipEntry(entry));
            out.write(new byte[2200]);
        }
        return file;
    }

    private File mods() {
        return DownloadService.getPhoneSdCardMcpePath(app());
    }

    @Test
    public void modLoadDownloadsThenGuide() throws Exception {
        AppHost.storeCatalogue("{}");
        ThisModIdPreferences.setThisModId(app(), 2);
        server = AppHost.startServer(AppHost.DATA);
        ModLoadActivity activity = Robolectric.setupActivity(ModLoadActivity.class);
        // The intent the loading screen started is run by hand, so the download ends before the
        // checks.
        runService(AppHost.startedIntent());

        // Files.mismatch gives -1 only when the two files are byte-for-byte equal.
        assertEquals(-1, Files.mismatch(AppHost.DATA.resolve("files/netherite-knight.mcaddon"),
                new File(mods(), "netherite-knight.mcaddon").toPath()));
        assertEquals(app().getString(R.string.activity_mod_load_btn_progress) + " 100%",
                ((TextView) activity.findViewById(R.id.pbText)).getText().toString());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.pb)).getProgress());
        assertTrue(activity.isFinishing());
        next(ModGuideActivity.class);
    }

    @Test
    public void failedDownloadOffersRepeatAndClose() throws Exception {
        AppHost.storeCatalogue("{}");
        // No server is started in this test, and the download ends in the install error dialog
        // with progress at 0%.
        ThisModIdPreferences.setThisModId(app(), 1);
        ModLoadActivity activity = Robolectric.setupActivity(ModLoadActivity.class);
        runService(AppHost.startedIntent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(app().getString(R.string.dialog_install_err_title)));
        assertEquals(app().getString(R.string.activity_mod_load_btn_progress) + " 0%",
                ((TextView) activity.findViewById(R.id.pbText)).getText().toString());

        // Positive repeats: a new service intent is started and run and fails again; then negative
        // closes the dialog and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = AppHost.startedIntent();
        assertEquals(DownloadService.class.getName(), again.getComponent().getClassName());
        runService(again);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressThenZipUnpackedAndDeleted() throws Exception {
        File file = tmp.newFile("pack.mcpack");
        Files.write(file.toPath(), new byte[2560]);
        download(file);
        // 2560 bytes are reported as 40, 80 and 100 percent: 1024 bytes is 40% of 2560 and 2048 is
        // 80%; each step comes with code 0, then STATUS_OK.
        assertEquals(List.of(40, 80, 100), progress);
        assertEquals(List.of(0, 0, 0, DownloadService.STATUS_OK), codes);
        assertEquals(2560, new File(mods(), "pack.mcpack").length());

        // A .zip is unpacked into a folder named after it without the extension, and the archive
        // is then deleted.
        download(zip("pack.zip", "textures/a.txt"));
        assertEquals(DownloadService.STATUS_OK, (int) codes.get(codes.size() - 1));
        assertEquals(2200, new File(mods(), "pack/textures/a.txt").length());
        assertFalse(new File(mods(), "pack.zip").exists());
    }

    @Test
    public void refusesNameOrEntryOutsideItsFolder() throws Exception {
        File evil = tmp.newFile("evil.txt");
        Files.write(evil.toPath(), new byte[]{1, 2, 3});
        tmp.newFolder("x");
        // toURI writes this name's % as %25 and download turns it back, so the url holds
        // ..%2Fevil.txt, which decodes to ../evil.txt.
        download(new File(tmp.getRoot(), "x/..%2Fevil.txt"));
        assertEquals(DownloadService.STATUS_ERROR_STORAGE, (int) codes.get(codes.size() - 1));
        // An escaped write would land beside the mods folder, in its parent.
        assertFalse(new File(mods().getParentFile(), "evil.txt").exists());

        // An entry named ../escape.txt inside the archive is refused the same way.
        download(zip("slip.zip", "../escape.txt"));
        assertEquals(DownloadService.STATUS_ERROR_STORAGE, (int) codes.get(codes.size() - 1));
        assertFalse(new File(mods(), "escape.txt").exists());
    }

    @Test
    public void missingFileReportsError() {
        // The storage error is the only result: no progress code comes before it.
        download(new File(tmp.getRoot(), "missing.mcpack"));
        assertEquals(List.of(DownloadService.STATUS_ERROR_STORAGE), codes);
    }
}
