/*
 * Guide page for maps with a titled toolbar and a banner. It only reports its own opening to
 * AppMetrica and sets no click handlers of its own.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;

import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.ActivityHelpMapsBinding;

public class HelpMapsActivity extends BaseActivity {
    private ActivityHelpMapsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar(binding.tbTitle, getString(R.string.activity_help_maps), false);
        // Activation comes before the event, so the report goes to an already activated AppMetrica
        // when a key is stored.
        initAppmetrica();
        sendMetrica("HelpMapsActivity");
        initAds();
        showBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }
}
