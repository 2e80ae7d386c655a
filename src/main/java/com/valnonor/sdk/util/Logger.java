package com.valnonor.sdk.util;

import android.util.Log;

/** Debug log of the SDK. */
public class Logger {
    private static final String TAG = "ValnonorSDK";

    public static void msg(String msg) {
        Log.d(TAG, "" + msg);
    }
}
