/*
 * Shows the current mod with the load block visible and, on every onStart, downloads the mod's
 * file through DownloadService. Each start sends the file URL, a fresh service id and a
 * ResultReceiver. Progress results update the bar and its text. An OK result opens
 * ModGuideActivity. Any other code shows a retry dialog. onStop clears isLoad and stops the
 * service, so results that arrive later are dropped. The similar-mods strip works as on the
 * install screen.
 */
package com.zaltano.armor.newmod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.ActivityModBinding;
import com.zaltano.armor.newmod.databinding.ItemModBinding;
import com.zaltano.armor.newmod.model.Mod;
import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;
import com.zaltano.armor.newmod.service.DownloadService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ModLoadActivity extends BaseActivity {

    private ActivityModBinding binding;
    private Mod thisMod;
    /**
     * Holds the last download intent, so onStop can stop that service.
     */
    private Intent intent;
    /**
     * Id of the current download; results carrying any other id are dropped. It stays empty until
     * the first startLoad.
     */
    private String serviceId = "";
    /**
     * True only while this screen accepts results; finishLoad, errorLoad and onStop clear it.
     */
    private boolean isLoad = false;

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
        sendMetrica("ModLoadActivity");
        initAds();
        initInterstitial();
        showBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }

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
        binding.llLoad.setVisibility(View.VISIBLE);
    }

    private void initSimilar() {
        List<Mod> list = new ArrayList<>(DataPreferences.getData(this).getData());
        list.remove(thisMod);
        Collections.shuffle(list);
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
        b.ll.setOnClickListener(v -> itemClick(m.getId()));
    }

    private void itemClick(int id) {
        sendMetrica("ModLoadActivity:ModClick:" + id);
        ThisModIdPreferences.setThisModId(this, id);
        startItemAds();
    }

    private void startItemAds() {
        if (isInterstitialLoad() && Math.random() >= 0.5d) {
            if (!showInterstitial("startItem")) startItem();
        } else {
            startItem();
        }
    }

    @Override
    public void onInterstitialClose(String tag) {
        super.onInterstitialClose(tag);
        if (tag.equals("startItem")) startItem();
    }

    private void startItem() {
        startActivity(ModActivity.class);
        finish();
    }

    private void startLoad() {

        sendMetrica("ModLoadActivity:StartLoad");

        // A new UUID on each call makes earlier runs stale. If the first start used id A and a
        // retry uses id B, a late result tagged A fails the equals check and is ignored.
        serviceId = UUID.randomUUID().toString();
        isLoad = true;

        intent = new Intent(this, DownloadService.class);
        intent.putExtra(DownloadService.URL, thisMod.getFile().getUrl());
        intent.putExtra(DownloadService.SERVICE_ID, serviceId);
        // The no-argument Handler binds to the calling thread's looper. startLoad runs from
        // onStart or a dialog click, both on the main thread, so onReceiveResult runs there too
        // and may touch views.
        intent.putExtra(DownloadService.RECEIVER, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                String id = resultData.getString(DownloadService.SERVICE_ID);
                // Checks the id first, then isLoad, so only the current, still-wanted run reaches
                // the UI.
                if (id.equals(serviceId)) {
                    if (isLoad) {
                        // Any code other than STATUS_PROCESS and STATUS_OK is handled as a
                        // failure.
                        if (resultCode == DownloadService.STATUS_PROCESS) {
                            int i = resultData.getInt(DownloadService.PROGRESS);
                            showProgress(i, id);
                        } else if (resultCode == DownloadService.STATUS_OK) {
                            finishLoad(id);
                        } else {
                            errorLoad(id);
                        }
                    }
                }
            }
        });
        startService(intent);
    }

    private void showProgress(int i, String id) {
        // Text is the string resource, a space, the number and "%". A progress of 42 reads
        // "<label> 42%", and the bar is set to 42.
        binding.pbText.setText(getString(R.string.activity_mod_load_btn_progress) + " " + i + "%");
        binding.pb.setProgress(i);
    }

    private void finishLoad(String id) {
        sendMetrica("ModLoadActivity:FinishLoad");
        // startGuide calls finish(), and onStop will later clear isLoad anyway; clearing it here
        // also stops a second OK result from opening the guide twice.
        startGuide();
        isLoad = false;
    }

    private void startGuide() {
        startActivity(ModGuideActivity.class);
        finish();
    }

    private void errorLoad(String id) {
        // Resets the bar and text to 0% before the dialog appears.
        showProgress(0, id);
        sendMetrica("ModLoadActivity:ErrorLoad");
        showLoadErrorDialog();
        // Drops further results from this run until the user retries, which starts a new id.
        isLoad = false;
    }

    private void showLoadErrorDialog() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad
                .setTitle(getString(R.string.dialog_install_err_title))
                .setMessage(getString(R.string.dialog_install_err_subtitle))
                .setNegativeButton(getString(R.string.dialog_install_err_close), (dialog, which) -> onBackPressed())
                .setPositiveButton(getString(R.string.dialog_install_err_repeat), (dialog, which) -> startLoad());
        AlertDialog alertDialog = ad.create();
        // Not cancelable, so the user must choose close (onBackPressed) or repeat (startLoad with
        // a fresh id).
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, because onStop stopped the
        // previous download.
        startLoad();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared before stopping the service, so a result still queued on the handler is ignored.
        isLoad = false;
        // Any exception from stopService is swallowed, so stopping never breaks onStop.
        try {
            if (intent != null) stopService(intent);
        } catch (Exception ignored) {
        }
    }

}
