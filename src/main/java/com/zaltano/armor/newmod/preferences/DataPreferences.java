/*
 * Caches the server Data object in a static field and persists it as JSON under the DATA key.
 * getData reads it back lazily the first time.
 */
package com.zaltano.armor.newmod.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zaltano.armor.newmod.model.Data;

public class DataPreferences {
    private static final String DATA = "DATA";
    private static Data mData;

    /**
     * The cache is replaced before saving, so getData returns the very object passed here,
     * including any later in-memory edits to it.
     */
    public static void setServerData(Context context, Data data) {
        mData = data;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String data_String = gson.toJson(mData);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DATA, data_String);
        editor.commit();
    }

    private static void readData(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String data_String = sharedPreferences.getString(DATA, "");
        Gson gson = new Gson();
        mData = gson.fromJson(data_String, Data.class);
    }

    public static Data getData(Context context){
        // Because a null cache triggers a read, a null result is read again from preferences on
        // every call until setServerData runs.
        if (mData==null) readData(context);
        return mData;
    }
}
