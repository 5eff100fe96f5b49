/*
 * Keeps bookmarked mod ids as a JSON string array in shared preferences. A static list is loaded
 * lazily on the first query or toggle. Each toggle flips one id's membership and rewrites the
 * whole list with commit.
 */
package com.zaltano.armor.newmod.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BookmarksPreferences {
    private static final String BOOKMARKS_MODS = "BOOKMARKS_MODS";
    /**
     * Stays null until the first isBookmark or changeBookmark call. After that it is the only copy
     * consulted, so writes to the stored key from elsewhere are not picked up.
     */
    private static List<String> mBookmarksMods;

    public static boolean isBookmark(Context context, String modId) {
        if (mBookmarksMods == null) loadBookmark(context);
        return mBookmarksMods.contains(modId);
    }

    private static void loadBookmark(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The "[]" default makes a first run parse to an empty list, so contains and add work
        // without a null check.
        String modsId_String = sharedPreferences.getString(BOOKMARKS_MODS, "[]");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        mBookmarksMods = gson.fromJson(modsId_String, type);
    }

    private static void saveBookmark(Context context) {
        Gson gson = new Gson();
        String modsId_String = gson.toJson(mBookmarksMods);
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(BOOKMARKS_MODS, modsId_String);
        editor.commit();
    }

    public static void changeBookmark(Context context, String modId) {
        if (mBookmarksMods == null) loadBookmark(context);
        if (mBookmarksMods.contains(modId)) {
            // add is reached only when the id is absent, so this method never creates duplicates.
            // Toggling "42" twice leaves the list as it started.
            mBookmarksMods.remove(modId);
        } else {
            mBookmarksMods.add(modId);
        }
        // commit writes synchronously, so the change is on disk before this method returns.
        saveBookmark(context);
    }
}
