/*
 * Tests the screen of one mod, opened on mod id 3: its title and text, five other mods shown as
 * suggestions that lead to a fresh mod screen, and the download button's paths. Those paths offer
 * the game's store page when the game is absent, ask for storage permission and handle its
 * refusal, and move on to the loading screen once it is granted.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ModActivityTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private ModActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.storeCatalogue("{}");
        // Stored before the activity is built so it opens on mod 3, whose title and text the first
        // test checks.
        ThisModIdPreferences.setThisModId(app(), 3);
        activity = Robolectric.setupActivity(ModActivity.class);
    }

    /**
     * Registers a package under the game's package name with the shadow package manager, so the
     * download path finds the game and asks for storage instead of offering the store.
     */
    private static void installGame() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(app().getPackageManager()).installPackage(game);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsModAndOtherModsAsSuggestions() {
        assertEquals("Golden Guard", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Light golden armor for fast adventurers.", text(activity.getWindow().getDecorView(), R.id.tvDesc));
        Set<String> others = new HashSet<>();
        // Names go into a set, so a repeated suggestion shrinks it below 5 and fails the size
        // check.
        for (int id : new int[]{R.id.im0, R.id.im1, R.id.im2, R.id.im3, R.id.im4}) {
            View item = activity.findViewById(id);
            assertEquals(View.VISIBLE, item.getVisibility());
            others.add(text(item, R.id.name));
        }
        assertEquals(5, others.size());
        assertFalse(others.contains("Golden Guard"));

        View first = activity.findViewById(R.id.im0);
        first.performClick();
        // The tapped card's name must match the title loaded for the id the tap stored; the screen
        // then finishes and a new mod screen opens.
        assertEquals(text(first, R.id.name), AppHost.loadTitle(ThisModIdPreferences.getThisModId(app())));
        assertTrue(activity.isFinishing());
        next(ModActivity.class);
    }

    @Test
    public void downloadWithoutGameOffersItsStorePage() {
        activity.findViewById(R.id.btnDownload).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(app().getString(R.string.dialog_nomcpe_title)));
        // Here the positive button leads to the store page, opened through the market scheme with
        // the game's package id.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.mojang.minecraftpe", store.getDataString());
    }

    @Test
    public void downloadAsksForStorage() {
        installGame();
        activity.findViewById(R.id.btnDownload).performClick();
        // No rationale flag is set yet, so the tap asks the system directly; Robolectric records
        // the request both as the last requested permission and as a started request-permissions
        // activity.
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());

        // The result is fed by hand with the test's own request code; a denial brings the refusal
        // toast.
        activity.onRequestPermissionsResult(911, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.permission_no), ShadowToast.getTextOfLatestToast());

        // Refused before: the snackbar's action opens the app's settings.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // With the rationale flag set, the tap shows a snackbar; idling lets it appear before its
        // action view is looked up.
        activity.findViewById(R.id.btnDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());

        // The grant is set on the shadow too, so a permission check after the callback agrees with
        // the granted result.
        shadowOf(app()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(911, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        next(ModLoadActivity.class);
    }
}
