package com.zaltano.armor.newmod.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.service.DownloadService;

import java.io.File;

/**
 * Intents to the game, the store and the browser.
 */
public class IntentHelper {
    private static final String MCPE = "com.mojang.minecraftpe";

    /**
     * True when the game is installed. Flag 0 asks for no extra package details.
     */
    public static boolean isExistMcpe(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MCPE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startGpMcpe(Context context) {
        startGp(context, MCPE);
    }

    public static void startGpThis(Context context) {
        startGp(context, context.getPackageName());
    }

    /**
     * Opens the store app on the package's page, or the store's web page when no store app is
     * there.
     */
    public static void startGp(Context context, String packageName) {
        try {
            startView(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            startView(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void startMore(Context context) {
        startView(context, DataPreferences.getData(context).getConfig().getMoreAppsLink());
    }

    /**
     * Hands the file that DownloadService saved for this url to the game. A .zip was unpacked in
     * place and deleted, so for it the game is only started.
     */
    public static void startMcpeMod(Context context, String url) {
        // The name and folder must match those DownloadService used when saving, or the file is
        // not found.
        String name = DownloadService.getNameByUri(url);
        Intent intent;
        if (DownloadService.getFileExtension(name).equals("zip")) {
            intent = context.getPackageManager().getLaunchIntentForPackage(MCPE);
        } else {
            File file = new File(DownloadService.getPhoneSdCardMcpePath(context), name);
            // The authority must match the provider declared as <package>.provider. getUriForFile
            // throws for a file outside the provider's configured paths.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(MCPE);
            // The game can read the content uri only through this grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Any failure to start is dropped silently, so callers get no sign that the game did not
        // open.
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Throws ActivityNotFoundException when nothing handles the url, and startGp relies on that.
     */
    private static void startView(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
