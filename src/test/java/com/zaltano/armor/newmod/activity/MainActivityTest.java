/*
 * Drives the main screen under Robolectric with a local HTTP server on AppHost.DATA: the mod
 * list's size and rows, a thumbnail that must load, a tap that stores the mod's id and opens it,
 * tabs that lead through help and about, and the exit dialog on back. Each test resets AppHost and
 * stores an empty catalogue before the activity is built.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.idleUntil;
import static com.zaltano.armor.newmod.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.storeCatalogue("{}");
        // Started before the activity is built, since setupActivity runs create, start and resume
        // within the one call.
        server = AppHost.startServer(AppHost.DATA);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void listShowsEveryModAndTapOpensIt() {
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        // Child 1 is the second laid-out row; the tap on it below must store mod id 2.
        View row = rv.getChildAt(1);
        assertEquals("Netherite Knight", ((TextView) row.findViewById(R.id.name)).getText().toString());
        ImageView image = row.findViewById(R.id.image);
        // Waits up to 10000 ms for the thumbnail to become a bitmap; the assert after it is what
        // fails the test if time runs out.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable, 10000);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        row.performClick();
        assertEquals(2, ThisModIdPreferences.getThisModId(app()));
        next(ModActivity.class);
    }

    @Test
    public void tabsOpenHelpAndAbout() {
        // The current tab stands out from the others.
        assertEquals(1f, activity.findViewById(R.id.btnMain).getAlpha(), 0f);
        assertTrue(activity.findViewById(R.id.btnHelp).getAlpha() < 1f);
        activity.findViewById(R.id.btnHelp).performClick();
        // Changing tabs finishes the current screen, and each screen's own buttons lead from help
        // to about and back to main.
        assertTrue(activity.isFinishing());
        next(HelpActivity.class).findViewById(R.id.btnAbout).performClick();
        next(AboutActivity.class).findViewById(R.id.btnMain).performClick();
        next(MainActivity.class);
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is the one that stays: the dialog closes and the activity keeps
        // running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The exit label sits on the negative button, so leaving is the negative choice.
        assertEquals(app().getString(R.string.dialog_exit_yes),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
