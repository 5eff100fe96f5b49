/*
 * Variant of the mod detail screen on the same layout that shows only the guide panel; tapping
 * that panel opens Help2Activity and closes this screen. Like ModActivity, it lists up to five
 * shuffled other mods. A tap on one stores that mod's id and opens ModActivity, on about half of
 * taps after a loaded interstitial tagged "startItem".
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zaltano.armor.newmod.databinding.ActivityModBinding;
import com.zaltano.armor.newmod.databinding.ItemModBinding;
import com.zaltano.armor.newmod.model.Mod;
import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModGuideActivity extends BaseActivity {
    private ActivityModBinding binding;
    private Mod thisMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        thisMod = getThisMod();

        init();
        initSimilar();

        initToolbar(binding.tbTitle, thisMod.getTitle(), true);
        initAppmetrica();
        sendMetrica("ModGuideActivity");
        initAds();
        initInterstitial();
        showBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }

    private void hideAll(){
        binding.llDownload.setVisibility(View.GONE);
        binding.llGuide.setVisibility(View.GONE);
        binding.llInstall.setVisibility(View.GONE);
        binding.llLoad.setVisibility(View.GONE);
    }

    private void init(){
        hideAll();
        binding.tvDesc.setText(thisMod.getDescription());
        Glide.with(this).load(thisMod.getThumbnail().getUrl()).into(binding.image);

        // Only the guide panel is made visible after hideAll, and the whole panel, not a button
        // inside it, takes the click.
        binding.llGuide.setVisibility(View.VISIBLE);
        binding.llGuide.setOnClickListener(v-> startGuide());
    }

    private void startGuide(){
        startActivity(Help2Activity.class);
        finish();
    }

    private void initSimilar(){
        // Copied so that the shuffle and removal leave the stored list as it was. Fewer than five
        // other mods leave the remaining slots untouched.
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
        sendMetrica("ModActivity:ModClick:"+id);
        ThisModIdPreferences.setThisModId(this, id);
        startItemAds();
    }
    private void startItemAds(){
        if (isInterstitialLoad() && Math.random()>=0.5){
            if (!showInterstitial("startItem")) startItem();
        } else {
            startItem();
        }
    }

    @Override
    public void onInterstitialClose(String id) {
        super.onInterstitialClose(id);
        // Only the suggestion tag is handled, because this screen shows interstitials only for
        // suggestion taps.
        if (id.equals("startItem")){
            startItem();
        }
    }

    private void startItem(){
        // Opens ModActivity, not this guide screen, for the chosen suggestion, and finishes so
        // that back does not return here.
        startActivity(ModActivity.class);
        finish();
    }
}
