/*
 * Stores a child flag as an int in shared preferences, cached statically with -1 meaning not yet
 * read. Setting the flag to true also turns personalization off through GdprPreferences.
 */
package com.zaltano.armor.newmod.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ChildPreferences {
    private static final String IS_CHILD = "IS_CHILD";
    private static int mIsChild = -1;

    private static void readIsChild(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A default of 1 means a fresh install is treated as a child until setIsChild stores
        // otherwise.
        mIsChild = sharedPreferences.getInt(IS_CHILD, 1);
    }

    public static void setIsChild(Context context, boolean isChild){
        mIsChild = isChild ? 1 : 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(IS_CHILD, mIsChild);
        editor.commit();
        // Only the true case touches GdprPreferences; setting false leaves personalization
        // unchanged. That call also marks the consent prompt as shown.
        if (mIsChild == 1) {
            GdprPreferences.setIsPersonalize(context, false);
        }
    }

    public static boolean isChild(Context context){
        if (mIsChild==-1) readIsChild(context);
        return mIsChild==1;
    }
}
