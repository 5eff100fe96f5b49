/*
 * Checks the about screen against the stored catalogue. The send button must wrap a mail to
 * dev_mail, built from the theme and text fields, in a chooser. A tap on a row of the other-apps
 * list must open that app's store page.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity activity;

    @Before
    public void setUp() throws Exception {
        // reset comes first, because storeCatalogue loads through App.getApi and would otherwise
        // reuse an Api cached by an earlier test.
        AppHost.reset();
        // "{}" stores the catalogue with no config changes; the screen reads it when built.
        AppHost.storeCatalogue("{}");
        activity = Robolectric.setupActivity(AboutActivity.class);
    }

    @Test
    public void sendOpensMailChooserToDev() {
        ((EditText) activity.findViewById(R.id.tvTheme)).setText("Idea");
        ((EditText) activity.findViewById(R.id.tvText)).setText("More boots");
        activity.findViewById(R.id.btnSend).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail itself is the chooser's EXTRA_INTENT; the address is the scheme-specific part
        // of its mailto Uri.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals(app().getString(R.string.dev_mail), mail.getData().getSchemeSpecificPart());
        assertEquals("Idea", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More boots", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppsOpenTheirStorePages() {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The stored catalogue lists three other apps; the second row, index 1, belongs to
        // com.example.mods.app2, and its address has the market form that IntentHelper.startGp
        // tries first.
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.mods.app2", shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
