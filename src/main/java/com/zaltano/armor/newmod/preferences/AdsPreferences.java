/*
 * Saves the chosen AdsType to shared preferences as its ordinal integer and maps it back on read.
 */
package com.zaltano.armor.newmod.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltano.armor.newmod.enums.AdsType;

public class AdsPreferences {
    private static final String ADS_TYPE = "ADS_TYPE";

    public static void setAdsType(Context context, AdsType adsType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored value is the enum position, so adding a constant before an existing one would
        // change what saved data means.
        editor.putInt(ADS_TYPE, adsType.ordinal());
        editor.commit();
    }

    public static AdsType getAdsType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A missing key yields 0, which is NULL; a stored int outside the enum range would throw
        // ArrayIndexOutOfBoundsException.
        return AdsType.values()[sharedPreferences.getInt(ADS_TYPE, 0)];
    }
}
