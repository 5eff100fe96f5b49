/*
 * Shows the mod returned by getThisMod, with its description, thumbnail and only the install block
 * visible. Tapping install opens FinishActivity and closes this screen. Below, up to five other
 * stored mods are chosen at random. Tapping one records its id through ThisModIdPreferences and
 * opens ModActivity, sometimes after an interstitial. onCreate sets thisMod before init,
 * initSimilar and initToolbar, since all three read it.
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

public class ModInstallActivity extends BaseActivity {

    private ActivityModBinding binding;
    /**
     * Set once in onCreate; every later method dereferences it without a null check.
     */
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
        sendMetrica("ModInstallActivity");
        initAds();
        initInterstitial();
        showBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }

    /**
     * The layout is shared with the load screen, so all four action blocks are hidden first and
     * each screen then shows only its own.
     */
    private void hideAll() {
        binding.llDownload.setVisibility(View.GONE);
        binding.llGuide.setVisibility(View.GONE);
        binding.llInstall.setVisibility(View.GONE);
        binding.llLoad.setVisibility(View.GONE);
    }

    private void init() {
        hideAll();
        binding.tvDesc.setText(thisMod.getDescription());
        Glide.with(this).load(thisMod.getThumbnail().getUrl()).into(binding.image);
        binding.llInstall.setVisibility(View.VISIBLE);
        binding.llInstall.setOnClickListener(v -> startFinish());
    }

    private void startFinish() {
        // finish() takes this screen off the back stack, so back from FinishActivity does not
        // return here.
        startActivity(FinishActivity.class);
        finish();
    }

    private void initSimilar() {
        // Works on a copy, so remove and shuffle leave the list from DataPreferences untouched.
        List<Mod> list = new ArrayList<>(DataPreferences.getData(this).getData());
        // Removes the first element equal to thisMod by Mod.equals, so the current mod is not
        // offered as similar.
        list.remove(thisMod);
        Collections.shuffle(list);
        // Fills the five slots in order; with three other mods only im0 to im2 are filled, and im3
        // and im4 keep their layout visibility.
        if (list.size() > 0) itemInit(binding.im0, list.get(0));
        if (list.size() > 1) itemInit(binding.im1, list.get(1));
        if (list.size() > 2) itemInit(binding.im2, list.get(2));
        if (list.size() > 3) itemInit(binding.im3, list.get(3));
        if (list.size() > 4) itemInit(binding.im4, list.get(4));
    }

    private void itemInit(ItemModBinding b, Mod m) {
        b.ll.setVisibility(View.VISIBLE);
        Glide.with(this).load(m.getThumbnail().getUrl()).into(b.image);
        b.name.setText(m.getTitle());
        // The id is captured per slot, so each slot opens its own mod.
        b.ll.setOnClickListener(v -> itemClick(m.getId()));
    }

    private void itemClick(int id) {
        sendMetrica("ModInstallActivity:ModClick:" + id);
        ThisModIdPreferences.setThisModId(this, id);
        startItemAds();
    }

    private void startItemAds() {
        // Shows an ad only when one is loaded and the random draw is at least 0.5, so about half
        // the time. If showInterstitial returns false, it navigates at once. Otherwise
        // onInterstitialClose navigates when the ad closes.
        if (isInterstitialLoad() && Math.random() >= 0.5d) {
            if (!showInterstitial("startItem")) startItem();
        } else {
            startItem();
        }
    }

    @Override
    public void onInterstitialClose(String tag) {
        super.onInterstitialClose(tag);
        // Matches the tag passed to showInterstitial in startItemAds; other tags do nothing here.
        if (tag.equals("startItem")) startItem();
    }

    private void startItem() {
        startActivity(ModActivity.class);
        finish();
    }

}
