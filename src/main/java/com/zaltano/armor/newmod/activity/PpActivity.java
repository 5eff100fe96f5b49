/*
 * A loading screen that settles ad personalization consent and then, after a configured delay,
 * opens MainActivity, showing an interstitial first if one is loaded. When GdprPreferences asks
 * for consent handling, it queries ConsentManager with the Appodeal key from stored config and
 * shows the consent form only when the manager says so. The outcome is saved as a personalization
 * flag. Otherwise it goes straight to consentOk, which starts ads and the delay thread that leads
 * to nextAds and next.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;
import com.explorestack.consent.ConsentFormListener;
import com.explorestack.consent.ConsentInfoUpdateListener;
import com.explorestack.consent.ConsentManager;
import com.explorestack.consent.exception.ConsentManagerException;
import com.zaltano.armor.newmod.databinding.ActivityLoadBinding;
import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.preferences.GdprPreferences;

public class PpActivity extends BaseActivity {

    private ActivityLoadBinding binding;
    private ConsentForm consentForm;
    /**
     * Delay thread, kept so onDestroy can interrupt it.
     */
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (GdprPreferences.isGdprShow(this)) {
            resolveUserConsent();
        } else {
            consentOk();
        }
        initAppmetrica();
        sendMetrica("PpActivity");
    }

    private void resolveUserConsent() {
        String key = DataPreferences.getData(this).getConfig().getAppodeal().getKey();
        ConsentManager consentManager = ConsentManager.getInstance(this);
        consentManager.requestConsentInfoUpdate(key, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(Consent consent) {
                // Any answer other than ShouldShow.TRUE counts as yes: personalization is stored
                // as on without showing the form.
                if (consentManager.shouldShowConsentDialog() == Consent.ShouldShow.TRUE) {
                    showConsentForm();
                } else {
                    yes();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(ConsentManagerException e) {
                // If consent info cannot be updated, ads continue non-personalized.
                no();
            }
        });
    }

    private void showConsentForm() {
        // Built once and reused. On the first call the listener shows the form when loading
        // finishes; on later calls an already loaded form is shown directly.
        if (consentForm == null) {
            consentForm = new ConsentForm.Builder(this).withListener(new ConsentFormListener() {
                @Override
                public void onConsentFormLoaded() {
                    consentForm.showAsActivity();
                }

                @Override
                public void onConsentFormError(ConsentManagerException e) {
                    Toast.makeText(PpActivity.this, "Consent form error: " + e.getReason(), Toast.LENGTH_SHORT).show();
                    no();
                }

                @Override
                public void onConsentFormOpened() {
                }

                @Override
                public void onConsentFormClosed(Consent consent) {
                    // Only PERSONALIZED counts as yes; every other status stores personalization
                    // as off.
                    if (consent.getStatus() == Consent.Status.PERSONALIZED) {
                        yes();
                    } else {
                        no();
                    }
                }
            }).build();
        }
        if (consentForm.isLoaded()) {
            consentForm.showAsActivity();
        } else {
            consentForm.load();
        }
    }

    private void yes() {
        GdprPreferences.setIsPersonalize(this, true);
        consentOk();
        sendMetrica("PpActivity:BtnYes");
    }

    private void no() {
        GdprPreferences.setIsPersonalize(this, false);
        consentOk();
        sendMetrica("PpActivity:BtnNo");
    }

    private void consentOk() {
        initAds();
        initInterstitial();
        // The configured duration goes to Thread.sleep as milliseconds, so 3000 means a
        // three-second wait.
        startSleep(DataPreferences.getData(this).getConfig().getLoadingDuration());
    }

    private void startSleep(int duration) {
        // Sleeps off the main thread so the loading screen stays responsive.
        thread = new Thread(() -> {
            try {
                Thread.sleep(duration);
            } catch (InterruptedException ignored) {
                // Interrupted by onDestroy: the user has left, so nothing opens.
                return;
            }
            // Navigation goes back to the UI thread because it starts activities and shows ads.
            runOnUiThread(this::nextAds);
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) thread.interrupt();
    }

    private void nextAds() {
        if (isInterstitialLoad()) {
            // Falls back to next() when the interstitial does not show, so the user is never left
            // on this screen.
            if (!showInterstitial("next")) next();
        } else {
            next();
        }
    }

    @Override
    public void onInterstitialClose(String tag) {
        // Only the "next" tag from nextAds moves on to MainActivity.
        if (tag.equals("next")) next();
    }

    private void next() {
        startActivity(MainActivity.class);
        // finish() keeps back from MainActivity from reopening this loading screen.
        finish();
    }

}
