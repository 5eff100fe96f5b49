/*
 * Checks when the analytics SDK is activated and which events reach it. A Robolectric shadow over
 * YandexMetrica records the calls in a list instead of running the SDK. A non-empty appmetrica key
 * in the stored config must activate the SDK once, after which the screens report their class
 * names. An empty key must neither activate nor report.
 */
package com.zaltano.armor.newmod.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.zaltano.armor.newmod.AppHost;
import com.zaltano.armor.newmod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsTest.MetricaCalls.class)
public class AnalyticsTest {

    /**
     * Records the calls that reach the analytics SDK.
     */
    @Implements(value = YandexMetrica.class, isInAndroidSdk = false)
    public static class MetricaCalls {
        /**
         * Static and shared across tests, so setUp clears it along with the app's caches.
         */
        static final List<String> CALLS = new ArrayList<>();

        @Implementation
        public static void activate(Context context, YandexMetricaConfig config) {
            CALLS.add("activate " + config.apiKey);
        }

        /**
         * Replaced with nothing so the SDK's own tracking adds no entries to the list.
         */
        @Implementation
        public static void enableActivityAutoTracking(Application application) {
        }

        @Implementation
        public static void reportEvent(String event) {
            CALLS.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        MetricaCalls.CALLS.clear();
    }

    @Test
    public void keyActivatesOnceAndScreensReport() throws Exception {
        String key = AppHost.storeCatalogue("{}").getConfig().getAppmetrica().getKey();
        Robolectric.setupActivity(HelpActivity.class).findViewById(R.id.btnMods).performClick();
        AppHost.next(HelpModsActivity.class);
        // The order shows one activation with the config key, ahead of the first screen's report,
        // and none for the second screen.
        assertEquals(List.of("activate " + key, "HelpActivity", "HelpModsActivity"), MetricaCalls.CALLS);
    }

    @Test
    public void emptyKeyActivatesNothing() throws Exception {
        AppHost.storeCatalogue("{\"appmetrica\": {\"key\": \"\"}}");
        Robolectric.setupActivity(HelpActivity.class);
        // An empty list means no activation and no screen event either.
        assertEquals(List.of(), MetricaCalls.CALLS);
    }
}
