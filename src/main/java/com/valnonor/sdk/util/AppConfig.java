package com.valnonor.sdk.util;

import android.content.Context;

import com.valnonor.sdk.ValnonorSDKAppService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SDK's settings from assets/valnonor_sdk.properties: the game's ids (appId, gameId, agent) and
 * its realNameMode, copied into ValnonorSDKAppService, and the platform server's address.
 */
public class AppConfig {
    private static final String FILE = "valnonor_sdk.properties";

    /** Base address of the platform server; every request goes here. */
    public static String serverUrl = "http://127.0.0.1:8787/";
    /** Close the game after a finished Alipay payment. */
    public static boolean exitAfterPay;
    public static boolean isDebug;

    private static boolean loaded;

    /** Reads the settings file on the first call only. */
    public static synchronized void load(Context context) {
        if (loaded) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(FILE)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Logger.msg("读取配置失败:" + e.getMessage());
        }
        ValnonorSDKAppService.appId = properties.getProperty("appId", "");
        ValnonorSDKAppService.gameId = properties.getProperty("gameId", "");
        ValnonorSDKAppService.agentId = properties.getProperty("agent", "");
        ValnonorSDKAppService.realNameMode = Integer.parseInt(properties.getProperty("realNameMode", "0"));
        serverUrl = properties.getProperty("serverUrl", serverUrl);
        ValnonorSDKAppService.deviceInfo = DeviceInfo.getInstance(context);
        loaded = true;
    }
}
