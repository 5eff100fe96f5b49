/*
 * Shared navigation and dialog behaviour for the app's screens, built on the ad base class. The
 * tab toolbar links the three main screens and turns on an exit confirmation for Back; the titled
 * toolbar offers Back and an optional share button. It also finds the selected Mod in stored data
 * and builds the share intent.
 */
package com.zaltano.armor.newmod.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.PartToolbarBinding;
import com.zaltano.armor.newmod.databinding.PartToolbarTitleBinding;
import com.zaltano.armor.newmod.enums.ToolbarState;
import com.zaltano.armor.newmod.model.Mod;
import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

import java.util.List;

public class BaseActivity extends BaseAdsActivity {

    /**
     * Set only by the tab toolbar; screens using the titled toolbar keep false and leave on Back
     * without asking.
     */
    private boolean isShowExitDialog = false;

    protected void initToolbar(PartToolbarBinding binding, ToolbarState toolbarState){
        isShowExitDialog = true;
        switch (toolbarState){
            // Full opacity marks the tab of the current screen.
            case MAIN:binding.btnMain.setAlpha(1f); break;
            case ABOUT:binding.btnAbout.setAlpha(1f); break;
            case HELP:binding.btnHelp.setAlpha(1f); break;
        }
        // Each tab starts its screen and finishes the current one, so tab screens replace each
        // other instead of stacking.
        binding.btnMain.setOnClickListener(v -> startMain());
        binding.btnHelp.setOnClickListener(v -> startHelp());
        binding.btnAbout.setOnClickListener(v -> startAbout());
    }

    protected void initToolbar(PartToolbarTitleBinding binding, String title, boolean share){
        if (share) {
            binding.btnShare.setOnClickListener(view -> share());
        }else{
            binding.btnShare.setVisibility(View.GONE);
        }
        binding.btnBack.setOnClickListener(view -> onBackPressed());
        binding.tvTitle.setText(title);
    }

    private void startMain(){
        startActivity(MainActivity.class);
        finish();
    }

    private void startAbout(){
        startActivity(AboutActivity.class);
        finish();
    }

    private void startHelp(){
        startActivity(HelpActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isShowExitDialog) {
            showExitDialog();
        }else{
            exit();
        }
    }

    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The negative button, labelled yes, leaves; the positive one, labelled no, only dismisses
        // the dialog.
        AlertDialog dialog = builder
                .setTitle(getString(R.string.dialog_exit_title))
                .setMessage(R.string.dialog_exit_subtitle)
                .setNegativeButton(getString(R.string.dialog_exit_yes), (dialogInterface, i) -> exit())
                .setPositiveButton(getString(R.string.dialog_exit_no), null)
                .create();
        dialog.show();
    }

    private void exit(){
        // Calls the framework's Back handling directly, bypassing the override that would show the
        // dialog again.
        super.onBackPressed();
    }

    public void startActivity(Class<?> cls){
        startActivity(new Intent(this,cls));
    }

    /**
     * Linear search of the stored mod list for the id held in ThisModIdPreferences; returns null
     * when no mod matches, so callers must handle that.
     */
    protected Mod getThisMod(){
        List<Mod> mods = DataPreferences.getData(this).getData();
        for (int i = 0; i < mods.size(); i++) {
            Mod m = mods.get(i);
            if (m.getId().intValue() == ThisModIdPreferences.getThisModId(this)){
                return m;
            }
        }
        return null;
    }

    private void share(){
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The **store_link** placeholder in the share text is replaced with a store page address
        // built from this app's package name.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)
                .replace("**store_link**", "https://play.google.com/store/apps/details?id=" + getPackageName()));
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, getString(R.string.share_title)));
    }

}
