package com.valnonor.sdk.domain;

import android.content.Context;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user (main account and chosen sub-account) and what the login and phone-binding
 * screens collect, with the request bodies built from it.
 */
public class ValnonorUserInfo {
    /** Main account name. */
    public String username;
    /** Chosen sub-account, "" = none. */
    public String trumpetusername = "";
    public String password;
    /** Login token of an earlier login; used instead of the password when set. */
    public String token;
    public String phone;
    /** SMS verification code. */
    public String code;

    /**
     * Login body: z = username, p = password, tk = token, c = appId, f = gameId, e = agent,
     * imei = device id.
     */
    public JSONObject buildJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("z", username);
            json.put("p", password);
            json.put("tk", token);
            json.put("c", ValnonorSDKAppService.appId);
            json.put("f", ValnonorSDKAppService.gameId);
            json.put("e", ValnonorSDKAppService.agentId);
            json.put("imei", DeviceInfo.getInstance(context).getValue("imei"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Body asking for an SMS code: phone. */
    public JSONObject buildIdentifyJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Body binding a phone to a visitor account: z = username, phone, code, imei = device id. */
    public JSONObject buildVisitorBindingJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("z", username);
            json.put("phone", phone);
            json.put("code", code);
            json.put("imei", DeviceInfo.getInstance(context).getValue("imei"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
