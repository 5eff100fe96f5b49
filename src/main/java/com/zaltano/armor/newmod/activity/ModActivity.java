/*
 * Detail screen for the selected mod, showing its description, thumbnail, a download panel and up
 * to five shuffled suggestions. Download runs through startPreLoad, which requires
 * IntentHelper.isExistMcpe to pass and write-storage permission to be granted before it moves on
 * to ModLoadActivity, possibly after an interstitial. Request code 911 serves both the runtime
 * permission request and the return from the app settings page, and each of these re-enters
 * startPreLoad so every check runs again. Tapping a suggestion stores its id and restarts this
 * screen for that mod.
 */
package com.zaltano.armor.newmod.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.ActivityModBinding;
import com.zaltano.armor.newmod.databinding.ItemModBinding;
import com.zaltano.armor.newmod.helper.IntentHelper;
import com.zaltano.armor.newmod.model.Mod;
import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModActivity extends BaseActivity {
    private ActivityModBinding binding;
    private Mod thisMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be set before init, initSimilar and the toolbar title, which all read it.
        thisMod = getThisMod();

        init();
        initSimilar();

        initToolbar(binding.tbTitle, thisMod.getTitle(), true);
        initAppmetrica();
        sendMetrica("ModActivity");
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
     * The layout is shared with ModGuideActivity and has four panels. Hiding all of them first
     * lets each screen show exactly one.
     */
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

        binding.llDownload.setVisibility(View.VISIBLE);
        binding.btnDownload.setOnClickListener(v->startPreLoad());
    }

    private void initSimilar(){
        // Copied so that removal and shuffling leave the DataPreferences data unchanged. With two
        // other mods, im0 and im1 are filled and im2 to im4 stay as inflated.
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
        // Math.random() is in [0, 1), so a loaded ad is shown on about half of suggestion taps.
        if (isInterstitialLoad() && Math.random()>=0.5){
            if (!showInterstitial("startItem")) startItem();
        } else {
            startItem();
        }
    }
    private void startItem(){
        startActivity(ModActivity.class);
        // Finishing replaces this screen with the new ModActivity instead of stacking one screen
        // per suggestion.
        finish();
    }

    /**
     * The checks run in a fixed order: the install check first, then permission. A failed step
     * shows its prompt and stops here, and the permission callbacks call back into this method.
     */
    private void startPreLoad(){
        if (!IntentHelper.isExistMcpe(this)){
            showNoMcpeDialog();
            return;
        }
        if (!isWriteStorageAllowed()) {
            requestStoragePermission();
            return;
        }
        nextAds();
    }

    private void showNoMcpeDialog() {
        sendMetrica("ModActivity:NoMcpe");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_nomcpe_title))
                .setMessage(R.string.dialog_nomcpe_text)
                .setPositiveButton(getString(R.string.dialog_nomcpe_install), (dialog, id) -> {
                    sendMetrica("ModActivity:NoMcpe:Install");
                    IntentHelper.startGpMcpe(this);
                })
                .setNegativeButton(getString(R.string.dialog_nomcpe_close), null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 911 is the same code passed to requestPermissions in requestStoragePermission.
        if (requestCode == 911) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-runs every check rather than jumping to nextAds, so the install check is
                // repeated too.
                startPreLoad();
            } else {
                Toast.makeText(this, getString(R.string.permission_no), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showNoStoragePermissionSnackbar() {
        Snackbar.make(binding.cl, getString(R.string.permission_no), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.permission_btn), view -> {
                    openApplicationSettings();
                    Toast.makeText(this, getString(R.string.permission_help), Toast.LENGTH_SHORT).show();
                }).show();
    }

    public void openApplicationSettings() {
        Intent appSettingsIntent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName())
        );
        // Started for a result with code 911, so onActivityResult re-checks permission when the
        // user comes back from settings.
        startActivityForResult(appSettingsIntent, 911);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, @Nullable Intent data) {
        if (requestCode == 911) {
            // The settings screen returns no grant result, so resultCode is ignored and
            // startPreLoad asks the system again. If permission is still denied, the prompt
            // appears again.
            startPreLoad();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean isWriteStorageAllowed() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // When the system says a rationale is due, the snackbar points the user to settings
        // instead of showing another system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showNoStoragePermissionSnackbar();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    911);
        }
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
        // "next" continues the download flow and "startItem" the suggestion flow, matching the
        // tags passed to showInterstitial.
        if (id.equals("next")){
            next();
        } else if (id.equals("startItem")){
            startItem();
        }
    }

    private void next(){
        startActivity(ModLoadActivity.class);
        finish();
    }
}
