package com.zaltano.armor.newmod;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Application; holds the server Api, built once against the api_base_url setting.
 */
public class App extends Application {
    private static App mInstance;
    private static Api mApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static Api getApi() {
        if (mApi == null) {
            // Built on first use and kept for the process, so mInstance must already be set by
            // onCreate. The base url is read only once, so a later change to the setting goes
            // unseen.
            mApi = new Retrofit.Builder()
                    .baseUrl(mInstance.getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they come back on the main thread.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(Api.class);
        }
        return mApi;
    }
}
