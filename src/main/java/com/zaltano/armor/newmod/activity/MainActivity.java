/*
 * Home screen listing mods through MainAdapter. Selecting one reports the event, stores the mod id
 * with ThisModIdPreferences and opens ModActivity, possibly after an interstitial tagged "next".
 * MainActivity stays on the back stack, so later screens can return to it.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltano.armor.newmod.adapter.MainAdapter;
import com.zaltano.armor.newmod.databinding.ActivityMainBinding;
import com.zaltano.armor.newmod.enums.ToolbarState;
import com.zaltano.armor.newmod.preferences.ThisModIdPreferences;

public class MainActivity extends BaseActivity implements MainAdapter.OnItemSelectedListener {
    private MainAdapter mainAdapter;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar(binding.tb, ToolbarState.MAIN);
        initAppmetrica();
        sendMetrica("MainActivity");
        initAds();
        initInterstitial();
        showBanner();
    }

    private void initRv(){
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter = new MainAdapter(this, binding.rv, this);
        binding.rv.setAdapter(mainAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is built here rather than in onCreate, so each return to the foreground creates
        // a new MainAdapter and sets it on the RecyclerView.
        initRv();
        resumeBanner();
    }

    @Override
    public void onItemSelected(int modId) {
        sendMetrica("MainActivity:ModClick:"+modId);
        // The id goes to ThisModIdPreferences rather than into an intent, because startActivity
        // here takes only a class.
        ThisModIdPreferences.setThisModId(this, modId);
        nextAds();
    }

    private void nextAds(){
        if (isInterstitialLoad()){
            if (!showInterstitial("next")) next();
        } else {
            next();
        }
    }
    private void next(){
        startActivity(ModActivity.class);
    }

    @Override
    public void onInterstitialClose(String id) {
        super.onInterstitialClose(id);
        if (id.equals("next")){
            next();
        }
    }
}
