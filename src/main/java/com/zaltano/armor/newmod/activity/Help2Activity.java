/*
 * Instruction step whose single button goes on to ModInstallActivity and closes this screen,
 * showing a loaded interstitial first when one is ready.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;

import com.zaltano.armor.newmod.databinding.ActivityHelp2Binding;

public class Help2Activity extends BaseActivity {

    private ActivityHelp2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelp2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnNext.setOnClickListener(v-> nextAds());

        initAppmetrica();
        sendMetrica("Help2Activity");
        initAds();
        initInterstitial();
    }

    private void next(){
        startActivity(ModInstallActivity.class);
        finish();
    }

    private void nextAds(){
        if (isInterstitialLoad()){
            if (!showInterstitial("next")) next();
        }else {
            next();
        }
    }
    @Override
    public void onInterstitialClose(String id) {
        super.onInterstitialClose(id);
        // The "next" tag matches the one passed in nextAds. The move happens here once the ad is
        // dismissed, or directly in nextAds if the ad fails to show.
        if (id.equals("next")){
            next();
        }
    }
}
