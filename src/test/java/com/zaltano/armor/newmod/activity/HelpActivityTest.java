/*
 * Checks the help hub and its two pages, then the mod screen's share button. Each page must show
 * its own title, hide the share button and close on back, while the hub stays open. The share test
 * marks mod 1 as current and expects a chooser around an ACTION_SEND.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.storeCatalogue("{}");
    }

    /**
     * title is a string resource id and is compared as the resolved text.
     */
    private void checkPage(Activity page, int title) {
        assertEquals(app().getString(title), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // Help pages keep the share button hidden.
        assertEquals(View.GONE, page.findViewById(R.id.btnShare).getVisibility());
        page.findViewById(R.id.btnBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void modsAndMapsOpenTheirPages() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        help.findViewById(R.id.btnMods).performClick();
        checkPage(next(HelpModsActivity.class), R.string.activity_help_mods);
        help.findViewById(R.id.btnMaps).performClick();
        checkPage(next(HelpMapsActivity.class), R.string.activity_help_maps);
        // Opening pages leaves the hub unfinished, so back from a page returns to it.
        assertFalse(help.isFinishing());
    }

    @Test
    public void shareSendsTextWithStoreAddress() {
        ThisModIdPreferences.setThisModId(app(), 1);
        Robolectric.setupActivity(ModActivity.class).findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is share_text with its **store_link** placeholder replaced by the web
        // form of this app's store page, not the market form.
        assertEquals(app().getString(R.string.share_text).replace("**store_link**",
                "https://play.google.com/store/apps/details?id=com.zaltano.armor.newmod"),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
