/*
 * Base activity that activates AppMetrica reporting and sends named events, reading the API key
 * from the stored server data through DataPreferences. Both paths do nothing while that key is
 * null or zero-length.
 */
package com.zaltano.armor.newmod.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class BaseAppmetricaActivity extends AppCompatActivity {
    /**
     * Static, so one activation serves every activity in the process. It stays false while no key
     * is stored, so a later call can still activate once the key exists.
     */
    private static boolean mIsInitAppmetrica;

    public void initAppmetrica(){
        if (mIsInitAppmetrica) return;
        String key = getAppmetricaKey();
        if (!isAppmetrica(key)) return;
        try {
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(key).build();
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(getApplication());
        } catch (Exception e){}
        mIsInitAppmetrica = true;
    }

    public void sendMetrica(String key){
        // Checks the stored key on each call rather than the activation flag, so events are
        // skipped only when no key is stored.
        if (!isAppmetrica(getAppmetricaKey())) return;
        try {
            YandexMetrica.reportEvent(key);
        } catch (Exception e){}
    }

    private String getAppmetricaKey(){
        return DataPreferences.getData(this).getConfig().getAppmetrica().getKey();
    }
    private boolean isAppmetrica(String key) {
        return key != null && !key.equals("");
    }
}
