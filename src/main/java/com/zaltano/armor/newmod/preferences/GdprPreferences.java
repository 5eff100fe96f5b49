/*
 * Tracks two consent flags in shared preferences: a personalize choice cached statically with -1
 * meaning unread, and a boolean saying whether the consent prompt is still due. Every
 * setIsPersonalize call also clears the prompt flag. That includes the call ChildPreferences makes
 * when the child flag is set to true.
 */
package com.zaltano.armor.newmod.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GdprPreferences {
    private static final String IS_PERSONALIZE = "IS_PERSONALIZE";
    private static final String IS_GDPR_SHOW = "IS_GDPR_SHOW";
    private static int mIsPersonalize = -1;

    private static void readIsPersonalize(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // With nothing saved the default is 1, so personalization counts as on until a choice is
        // stored.
        mIsPersonalize = sharedPreferences.getInt(IS_PERSONALIZE, 1);
    }

    public static void setIsPersonalize(Context context, boolean isPersonalize){
        mIsPersonalize = isPersonalize ? 1 : 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(IS_PERSONALIZE, mIsPersonalize);
        editor.commit();
        // Recording either value marks the prompt as done, so isGdprShow returns false from then
        // on.
        setIsGdprShow(context);
    }

    public static boolean isGdprShow(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Not cached, so each call reads preferences; it returns true until setIsPersonalize has
        // run once.
        return sharedPreferences.getBoolean(IS_GDPR_SHOW, true);
    }

    private static void setIsGdprShow(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_GDPR_SHOW, false);
        editor.commit();
    }

    public static boolean isPersonalize(Context context){
        if (mIsPersonalize==-1) readIsPersonalize(context);
        return mIsPersonalize==1;
    }
}
