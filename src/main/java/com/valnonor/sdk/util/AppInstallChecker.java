package com.valnonor.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.util.UUID;

/** Installed-app checks, the game box launch and the device id. */
public class AppInstallChecker {
    /** Package of the game box app. */
    private static final String GAME_BOX = "com.mily.gamebox";

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the game box app with the bundle (actionId, username, ...) as extras. */
    public static void openGameBox(Context context, Bundle bundle) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(GAME_BOX);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The device id, kept under "imei" once chosen. Mode 1 or 4 (phone state allowed) takes the
     * system's Android id; otherwise, or when that is missing, a random id.
     */
    public static String getDeviceId(Context context, int mode) {
        PreferenceUtil preferences = PreferenceUtil.getInstance(context);
        String id = preferences.getString("imei");
        if (id.equals("")) {
            if (mode == 1 || mode == 4) {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (id == null || id.equals("")) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            preferences.putString("imei", id);
        }
        DeviceInfo.getInstance(context).imeil = id;
        return id;
    }
}
