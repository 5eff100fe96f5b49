/*
 * Guide page for mods with a titled toolbar and a banner. It reports its opening to AppMetrica and
 * sets no click handlers of its own.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;

import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.ActivityHelpModsBinding;

public class HelpModsActivity extends BaseActivity {
    private ActivityHelpModsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpModsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar(binding.tbTitle, getString(R.string.activity_help_mods), false);
        initAppmetrica();
        sendMetrica("HelpModsActivity");
        initAds();
        showBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on each resume, while showBanner runs only once in onCreate.
        resumeBanner();
    }
}
