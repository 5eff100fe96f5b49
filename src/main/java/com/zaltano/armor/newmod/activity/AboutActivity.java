/*
 * Screen with the tab toolbar, a horizontal grid of other apps and a feedback form. Tapping an app
 * calls sendMetrica with its package name and passes that name to IntentHelper.startGp; the send
 * button builds an email from the two form fields.
 */
package com.zaltano.armor.newmod.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.adapter.MoreAdapter;
import com.zaltano.armor.newmod.databinding.ActivityAboutBinding;
import com.zaltano.armor.newmod.enums.ToolbarState;
import com.zaltano.armor.newmod.helper.IntentHelper;

public class AboutActivity extends BaseActivity implements MoreAdapter.OnItemSelectedListener {

    private ActivityAboutBinding binding;
    private MoreAdapter moreAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar(binding.tb, ToolbarState.ABOUT);

        binding.btnSend.setOnClickListener(view -> sendMes());

        initRv();

        initAppmetrica();
        sendMetrica("AboutActivity");
    }

    private void initRv() {
        // Two spans in a horizontal grid give two rows that scroll sideways.
        binding.rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        // The activity is both the context and the selection listener, so clicks arrive in
        // onItemSelected.
        moreAdapter = new MoreAdapter(this, binding.rv, this);
        binding.rv.setAdapter(moreAdapter);
    }

    @Override
    public void onItemSelected(String packageName) {
        sendMetrica("AboutActivity:Click:"+packageName);
        IntentHelper.startGp(this, packageName);
    }

    private void sendMes(){
        try {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps; any exception,
            // such as no app to handle it, is swallowed and nothing is shown.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto",getString(R.string.dev_mail), null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, binding.tvTheme.getText().toString());
            emailIntent.putExtra(Intent.EXTRA_TEXT, binding.tvText.getText().toString());
            startActivity(Intent.createChooser(emailIntent, null));
        }catch (Exception ignored){}
    }

}
