/*
 * Completion screen for the selected mod: it shows the mod's title and thumbnail, fills up to five
 * randomly picked other mods as suggestions and, as the last step of onCreate, passes the mod's
 * file URL to IntentHelper.startMcpeMod. Buttons lead to rating, more apps or back to
 * MainActivity. Tapping a suggestion stores its id with ThisModIdPreferences and opens
 * ModActivity. A move may first show an interstitial; the tag given to showInterstitial comes back
 * in onInterstitialClose, which completes the same move.
 */
package com.zaltano.armor.newmod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.ActivityFinishBinding;
import com.zaltano.armor.newmod.databinding.ItemModBinding;
import com.zaltano.armor.newmod.helper.IntentHelper;
import com.zaltano.armor.newmod.model.Mod;
import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FinishActivity extends BaseActivity {
    private ActivityFinishBinding binding;
    private Mod thisMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set before init and initSimilar, which both read it to fill the views and to drop it
        // from the suggestions.
        thisMod = getThisMod();

        init();
        initSimilar();

        initToolbar(binding.tbTitle, getString(R.string.app_name), true);
        initAppmetrica();
        sendMetrica("FinishActivity");
        initAds();
        initInterstitial();

        IntentHelper.startMcpeMod(this, thisMod.getFile().getUrl());
    }

    private void init(){
        binding.tvTitle2.setText(thisMod.getTitle().toUpperCase()+" "+getString(R.string.activity_mod_finish_title).toUpperCase());
        Glide.with(this).load(thisMod.getThumbnail().getUrl()).into(binding.image);
        binding.btnMore.setOnClickListener(v->startMore());
        binding.btnRate.setOnClickListener(v->startRate());
        binding.btnMain.setOnClickListener(v->startMainAds());
    }

    private void initSimilar(){
        // Works on a copy, so removing and shuffling leave the list held by DataPreferences as it
        // was. With three other mods, only im0 to im2 are filled, and im3 and im4 keep their
        // inflated state.
        List<Mod> models = new ArrayList<>(DataPreferences.getData(this).getData());
        models.remove(thisMod);
        Collections.shuffle(models);

        if (models.size()>0) itemInit(binding.im0, models.get(0));
        if (models.size()>1) itemInit(binding.im1, models.get(1));
        if (models.size()>2) itemInit(binding.im2, models.get(2));
        if (models.size()>3) itemInit(binding.im3, models.get(3));
        if (models.size()>4) itemInit(binding.im4, models.get(4));
    }

    private void itemInit(ItemModBinding binding, Mod model){
        binding.ll.setVisibility(View.VISIBLE);
        Glide.with(this).load(model.getThumbnail().getUrl()).into(binding.image);
        binding.name.setText(model.getTitle());
        binding.ll.setOnClickListener(v->itemClick(model.getId()));
    }
    private void itemClick(int id){
        sendMetrica("FinishActivity:ModClick:"+id);
        ThisModIdPreferences.setThisModId(this, id);
        startItemAds();
    }
    private void startItemAds(){
        // Math.random() is in [0, 1), so a loaded ad is shown on about half of suggestion taps.
        // When showInterstitial returns false, the screen opens at once instead of waiting for a
        // close callback.
        if (isInterstitialLoad() && Math.random()>=0.5){
            if (!showInterstitial("startItem")) startItem();
        } else {
            startItem();
        }
    }
    private void startItem(){
        startActivity(ModActivity.class);
        finish();
    }

    private void startRate(){
        sendMetrica("FinishActivity:BtnRate");
        IntentHelper.startGpThis(this);
    }

    private void startMore(){
        sendMetrica("FinishActivity:BtnMore");
        IntentHelper.startMore(this);
    }

    private void startMain(){
        sendMetrica("FinishActivity:BtnMain");
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK brings an existing MainActivity forward and removes the
        // activities above it in its task. This screen then finishes as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void startMainAds(){
        if (isInterstitialLoad()){
            if (!showInterstitial("next")) startMain();
        }else {
            startMain();
        }
    }

    @Override
    public void onInterstitialClose(String id) {
        super.onInterstitialClose(id);
        if (id.equals("next")){
            startMain();
        } else if (id.equals("startItem")){
            startItem();
        }
    }
}
