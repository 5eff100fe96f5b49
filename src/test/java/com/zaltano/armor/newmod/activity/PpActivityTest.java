/*
 * Tests the first screen's start-up and the ad network choice behind it. With no consent answer,
 * the preferences record no personalisation and no consent dialog shown, a network is chosen, and
 * the main screen opens only after the loading delay, while leaving early opens nothing. The
 * choice itself is driven through config strings and read back from a private static field by
 * reflection.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.idleUntil;
import static com.zaltano.armor.newmod.AppHost.next;
import static com.zaltano.armor.newmod.AppHost.storeCatalogue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.enums.AdsType;
import com.zaltano.armor.newmod.preferences.AdsPreferences;
import com.zaltano.armor.newmod.preferences.GdprPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PpActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @Test
    public void noConsentAnswerThenAdsThenMainAfterLoadingDuration() throws Exception {
        storeCatalogue("{}");
        // setupActivity runs create through resume, so the consent and ad setup checked below has
        // already run.
        PpActivity activity = Robolectric.setupActivity(PpActivity.class);
        assertFalse(GdprPreferences.isPersonalize(app()));
        assertFalse(GdprPreferences.isGdprShow(app()));
        // Any type but NULL passes; the exact choice is tested in networkChoice.
        assertNotEquals(AdsType.NULL, AdsPreferences.getAdsType(app()));

        // loading_duration is 1000 ms: nothing moves on before it.
        idleUntil(() -> false, 500);
        // peek leaves the intent queued, so the later wait and next still find it.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000);
        next(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingDuringTheWaitOpensNothing() throws Exception {
        storeCatalogue("{}");
        ActivityController<PpActivity> controller = Robolectric.buildActivity(PpActivity.class).setup();
        // Finishing and then pausing, stopping and destroying stands for leaving during the wait;
        // 2000 ms is past the 1000 ms delay, and still no intent may appear.
        controller.get().finish();
        controller.pause().stop().destroy();
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 2000);
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    /**
     * Stores the config, sets the static flag mIsInitAds to false before calling initAds, then
     * reads the static thisAds field by reflection; get(null) is allowed because the field is
     * static.
     */
    private AdsType choose(BaseActivity activity, String config) throws Exception {
        storeCatalogue(config);
        AppHost.set(BaseAdsActivity.class, "mIsInitAds", false);
        activity.initAds();
        Field thisAds = BaseAdsActivity.class.getDeclaredField("thisAds");
        thisAds.setAccessible(true);
        return (AdsType) thisAds.get(null);
    }

    @Test
    public void networkChoice() throws Exception {
        storeCatalogue("{}");
        // Serves as the BaseActivity that initAds is called on.
        BaseActivity activity = Robolectric.setupActivity(HelpModsActivity.class);
        // The stored draw is cleared so the first call below draws anew.
        AdsPreferences.setAdsType(app(), AdsType.NULL);

        // The draw against appodeal_percentage is made once and stored.
        assertEquals(AdsType.APPODEAL, choose(activity, "{\"appodeal_percentage\": 1.0}"));
        assertEquals(AdsType.APPODEAL, AdsPreferences.getAdsType(app()));
        // Worked through: 1.0 gives APPODEAL and stores it; then 0.0 still gives APPODEAL from the
        // store; once the store is cleared, 0.0 gives ADMOB.
        assertEquals(AdsType.APPODEAL, choose(activity, "{\"appodeal_percentage\": 0.0}"));
        AdsPreferences.setAdsType(app(), AdsType.NULL);
        assertEquals(AdsType.ADMOB, choose(activity, "{\"appodeal_percentage\": 0.0}"));

        // A forced network wins and clears the stored draw.
        assertEquals(AdsType.APPODEAL, choose(activity, "{\"force_mediation\": \"appodeal\"}"));
        assertEquals(AdsType.NULL, AdsPreferences.getAdsType(app()));
        // Storing APPODEAL first shows that forcing admob overrides a stored draw as well and
        // clears it.
        AdsPreferences.setAdsType(app(), AdsType.APPODEAL);
        assertEquals(AdsType.ADMOB, choose(activity, "{\"force_mediation\": \"admob\"}"));
        assertEquals(AdsType.NULL, AdsPreferences.getAdsType(app()));

        // An empty key turns ads off.
        assertEquals(AdsType.NULL, choose(activity, "{\"force_mediation\": \"admob\", \"admob\": {\"app_id\": \"\"}}"));
    }
}
