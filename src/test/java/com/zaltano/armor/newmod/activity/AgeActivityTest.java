/*
 * Drives the age gate that the launch intent opens. The day, month and year fields and the done
 * button decide whether the user counts as a child, which ChildPreferences records, and
 * LoadActivity follows. The tests cover the privacy link, the thirteenth-birthday boundary, toasts
 * on bad input, and a recorded consent choice skipping the screen. reset clears the cached child
 * and consent values first, so each test starts undecided.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.preferences.ChildPreferences;
import com.zaltano.armor.newmod.preferences.GdprPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AgeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    private AgeActivity launch() {
        // The launch intent is used so the test also checks that AgeActivity is the app's entry
        // screen.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(AgeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(AgeActivity.class, launch).setup().get();
    }

    /**
     * The fields are set as text, so empty or non-numeric input can be tried the same way as
     * dates.
     */
    private void enter(AgeActivity activity, String day, String month, String year) {
        ((EditText) activity.findViewById(R.id.tvDay)).setText(day);
        ((EditText) activity.findViewById(R.id.tvMonth)).setText(month);
        ((EditText) activity.findViewById(R.id.tvYear)).setText(year);
        activity.findViewById(R.id.btnDone).performClick();
    }

    @Test
    public void birthDateSavesChildAndOpensLoad() {
        AgeActivity activity = launch();
        TextView pp = activity.findViewById(R.id.tvPp);
        // LinkMovementMethod makes the URLSpan in the privacy text clickable; the span's target
        // must be activity_pp_url.
        assertTrue(pp.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((android.text.Spanned) pp.getText()).getSpans(0, pp.length(), URLSpan.class);
        assertEquals(app().getString(R.string.activity_pp_url), links[0].getURL());

        // A birth in 2000 is more than 13 years back, so the user is not a child. The screen
        // finishes and hands over to LoadActivity.
        enter(activity, "1", "2", "2000");
        assertFalse(ChildPreferences.isChild(app()));
        assertTrue(activity.isFinishing());
        next(LoadActivity.class);
    }

    @Test
    public void thirteenthBirthdayDecidesChild() {
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, so adding 1 gives the month as a user types it, for
        // example 1 for January.
        int day = now.get(Calendar.DAY_OF_MONTH);
        int month = now.get(Calendar.MONTH) + 1;
        // The 13th birthday today: no longer a child.
        enter(launch(), "" + day, "" + month, "" + (now.get(Calendar.YEAR) - 13));
        assertFalse(ChildPreferences.isChild(app()));

        // The 13th birthday tomorrow: still a child, and personalised ads are off.
        now.add(Calendar.DAY_OF_MONTH, 1);
        enter(launch(), "" + now.get(Calendar.DAY_OF_MONTH), "" + (now.get(Calendar.MONTH) + 1),
                "" + (now.get(Calendar.YEAR) - 13));
        assertTrue(ChildPreferences.isChild(app()));
        // A child's consent is recorded as not personalised without a consent screen being asked.
        assertFalse(GdprPreferences.isPersonalize(app()));
    }

    @Test
    public void emptyOrBadFieldShowsToastAndStays() {
        AgeActivity activity = launch();
        enter(activity, "", "5", "2000");
        // An empty day shows the activity_age_subtitle text as a toast.
        assertEquals(app().getString(R.string.activity_age_subtitle), ShadowToast.getTextOfLatestToast());
        enter(activity, "1", "may", "2000");
        // Letters in the month field show a second toast. Neither bad entry finishes the screen or
        // starts anything.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void recordedConsentGoesStraightToLoad() {
        // A stored consent choice, true here, counts as already decided, so the age gate finishes
        // at once and opens LoadActivity.
        GdprPreferences.setIsPersonalize(app(), true);
        assertTrue(launch().isFinishing());
        next(LoadActivity.class);
    }
}
