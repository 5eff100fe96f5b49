/*
 * Walks the install path from the mod guide through Help2 and the install screen to the finish
 * screen, then checks the finish screen's buttons. setUp stores the catalogue and marks mod 2 as
 * the current one. The screens read it for the finish title and for the file handed to the game.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.model.Data;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideToFinishTest {
    private Data data;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        data = AppHost.storeCatalogue("{}");
        // Mod 2 in the stored catalogue is the netherite knight, hence the title and file name
        // checked below.
        ThisModIdPreferences.setThisModId(app(), 2);
    }

    @Test
    public void guideHelpInstallThenFinishHandsModToGame() {
        ModGuideActivity guide = Robolectric.setupActivity(ModGuideActivity.class);
        guide.findViewById(R.id.llGuide).performClick();
        next(Help2Activity.class).findViewById(R.id.btnNext).performClick();
        next(ModInstallActivity.class).findViewById(R.id.llInstall).performClick();
        FinishActivity finish = next(FinishActivity.class);
        assertEquals("NETHERITE KNIGHT IS READY", ((TextView) finish.findViewById(R.id.tvTitle2)).getText().toString());

        // Reaching FinishActivity also starts the game. It is an ACTION_VIEW on a content Uri
        // under the package name plus ".provider", aimed at the game's package with read
        // permission, as IntentHelper.startMcpeMod builds for a file that isn't a zip.
        Intent game = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("com.mojang.minecraftpe", game.getPackage());
        assertEquals("content://com.zaltano.armor.newmod.provider/mods/ArmorMod/netherite-knight.mcaddon", game.getDataString());
        assertTrue((game.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void finishButtonsLeadWhereTheySay() {
        FinishActivity finish = Robolectric.setupActivity(FinishActivity.class);
        // Drops what the finish screen started by itself, such as the game, so each click's intent
        // is next in the queue.
        shadowOf(app()).clearNextStartedActivities();

        finish.findViewById(R.id.btnMore).performClick();
        assertEquals(data.getConfig().getMoreAppsLink(), shadowOf(app()).getNextStartedActivity().getDataString());
        finish.findViewById(R.id.btnRate).performClick();
        // Rate opens this app's own store page in the market form.
        assertEquals("market://details?id=com.zaltano.armor.newmod", shadowOf(app()).getNextStartedActivity().getDataString());
        // The im0 image opens a mod screen.
        finish.findViewById(R.id.im0).performClick();
        next(ModActivity.class);
        finish.findViewById(R.id.btnMain).performClick();
        // Main is opened with CLEAR_TOP, so the guide screens above it leave the back stack.
        assertTrue((next(MainActivity.class).getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
