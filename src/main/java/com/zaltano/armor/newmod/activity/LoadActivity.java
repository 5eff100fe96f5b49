/*
 * Startup loader that requests the app's data from the server, sending the package name in an
 * X-BUNDLE header map. A successful response is stored through DataPreferences, AppMetrica is
 * activated with the key now stored, and PpActivity opens. A network failure or an unsuccessful
 * status shows a retry dialog that starts the request again.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.zaltano.armor.newmod.App;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.ActivityLoadBinding;
import com.zaltano.armor.newmod.model.Data;
import com.zaltano.armor.newmod.preferences.DataPreferences;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadActivity extends BaseActivity {
    private ActivityLoadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        startLoad();
    }

    private void startLoad(){
        HashMap<String, String> map = new HashMap<>();
        map.put("X-BUNDLE", getPackageName());

        App.getApi().getData(map).enqueue(new Callback<Data>() {
            @Override
            public void onResponse(Call<Data> call, Response<Data> response) {
                // A screen the user has left shows no dialog and opens nothing.
                if (isFinishing() || isDestroyed()) return;
                // A non-2xx HTTP status is treated as an error, just like a network failure in
                // onFailure.
                if (!response.isSuccessful()) {
                    loadError();
                } else {
                    loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<Data> call, Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                loadError();
            }
        });
    }

    private void loadError(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_load_err_title))
                .setMessage(getString(R.string.dialog_load_err_subtitle))
                .setPositiveButton(getString(R.string.dialog_load_err_repeat), (dialog, id) -> startLoad());
        AlertDialog dialog = builder.create();
        // Not cancelable, so back or an outside tap cannot dismiss it. Retrying is the only way
        // out, and each retry sends a fresh request.
        dialog.setCancelable(false);
        dialog.show();
    }
    private void loadSuccess(Data data){
        // Stored first because initAppmetrica reads its key from DataPreferences. Finishing
        // afterwards keeps this loader off the back stack.
        DataPreferences.setServerData(this, data);
        initAppmetrica();
        startActivity(PpActivity.class);
        finish();
    }
}
