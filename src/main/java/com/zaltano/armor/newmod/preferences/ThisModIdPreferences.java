/*
 * Stores one int mod id in shared preferences behind a static cache, where -1 means both not
 * loaded and the default when nothing is saved.
 */
package com.zaltano.armor.newmod.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ThisModIdPreferences {
    private static final String THIS_MOD_ID = "THIS_MOD_ID";
    private static int mThisModId = -1;

    public static void setThisModId(Context context, int thisModId){
        // The cache is set first, so getThisModId returns the new value without reading
        // preferences.
        mThisModId = thisModId;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(THIS_MOD_ID, mThisModId);
        editor.commit();
    }

    private static int loadThisModId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(THIS_MOD_ID, -1);
    }

    public static int getThisModId(Context context){
        // Since -1 also marks an unset cache, a stored -1 or an absent key causes a preference
        // read on every call.
        if (mThisModId == -1) mThisModId = loadThisModId(context);
        return mThisModId;
    }
}
