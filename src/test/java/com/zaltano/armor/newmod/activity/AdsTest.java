/*
 * Checks how the ad settings in the stored config change the main screen. force_mediation picks
 * the network and the appodeal key can switch ads off. Appodeal's test hooks decide whether an
 * interstitial counts as loaded. In every case a tap on the first mod row must end on ModActivity,
 * either at once or once the interstitial is closed.
 */
package com.zaltano.armor.newmod.activity;

import static com.zaltano.armor.newmod.AppHost.app;
import static com.zaltano.armor.newmod.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdView;
import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    /**
     * The config changes are stored before MainActivity is set up, so the screen reads them while
     * it builds its banner.
     */
    private MainActivity main(String config) throws Exception {
        AppHost.storeCatalogue(config);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private void tapFirstMod(MainActivity activity) {
        ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0).performClick();
    }

    @Test
    public void admobBannerGoesIntoItsContainer() throws Exception {
        MainActivity activity = main("{\"force_mediation\": \"admob\"}");
        ViewGroup banner = activity.findViewById(R.id.appodealBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // AdView is the AdMob banner type, so the container holds the AdMob banner and not
        // Appodeal's.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // No ad loads here, so a tap leads straight on.
        tapFirstMod(activity);
        next(ModActivity.class);
    }

    @Test
    public void closedInterstitialLeadsWhereTheScreenSays() throws Exception {
        // An interstitial marked as loaded is shown on the tap and holds the next screen back. The
        // null check proves nothing started before it closed.
        Appodeal.setLoadedForTest(true);
        MainActivity activity = main("{\"force_mediation\": \"appodeal\"}");
        tapFirstMod(activity);
        assertNull(shadowOf(app()).getNextStartedActivity());
        Appodeal.closeInterstitialForTest();
        next(ModActivity.class);
    }

    @Test
    public void emptyKeyMeansNoAdsAndScreensLeadOn() throws Exception {
        Appodeal.setLoadedForTest(true);
        // An empty appodeal key leaves the banner container without children. Even with an
        // interstitial loaded, the tap goes straight on.
        MainActivity activity = main("{\"force_mediation\": \"appodeal\", \"appodeal\": {\"key\": \"\"}}");
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.appodealBannerView)).getChildCount());
        tapFirstMod(activity);
        next(ModActivity.class);
    }
}
