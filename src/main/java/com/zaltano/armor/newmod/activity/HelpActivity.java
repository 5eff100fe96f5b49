/*
 * Help menu with a toolbar, a banner and two buttons that open HelpModsActivity or
 * HelpMapsActivity, each possibly after an interstitial. It does not finish itself, so back
 * returns here from either guide.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;

import com.zaltano.armor.newmod.databinding.ActivityHelpBinding;
import com.zaltano.armor.newmod.enums.ToolbarState;

public class HelpActivity extends BaseActivity {
    private ActivityHelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar(binding.tb, ToolbarState.HELP);

        binding.btnMods.setOnClickListener(v->startHelpModsAds());
        binding.btnMaps.setOnClickListener(v->startHelpMapsAds());

        initAppmetrica();
        sendMetrica("HelpActivity");
        initAds();
        initInterstitial();
        showBanner();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, after showBanner set the banner up in onCreate.
        resumeBanner();
    }

    private void startHelpMods(){
        startActivity(HelpModsActivity.class);
    }
    private void startHelpMaps(){
        startActivity(HelpMapsActivity.class);
    }

    private void startHelpModsAds(){
        // Without a loaded ad, or when showInterstitial reports failure, the guide opens at once.
        if (isInterstitialLoad()){
            if (!showInterstitial("mods")) startHelpMods();
        } else {
            startHelpMods();
        }
    }

    private void startHelpMapsAds(){
        if (isInterstitialLoad()){
            if (!showInterstitial("maps")) startHelpMaps();
        } else {
            startHelpMaps();
        }
    }

    @Override
    public void onInterstitialClose(String id) {
        super.onInterstitialClose(id);
        // Each tag maps to the screen its button asked for. Any other tag does nothing.
        if (id.equals("mods")){
            startHelpMods();
        } else if (id.equals("maps")){
            startHelpMaps();
        }
    }
}
