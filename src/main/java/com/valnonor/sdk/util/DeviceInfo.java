package com.valnonor.sdk.util;

import android.content.Context;

/** The device's identity: the device id ("imei") chosen at login. */
public class DeviceInfo {
    private static DeviceInfo instance;
    private Context context;
    /** The device id of this session. */
    public String imeil = "";

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** The stored device value under key, "" when there is none. */
    public String getValue(String key) {
        return PreferenceUtil.getInstance(context).getString(key);
    }
}
