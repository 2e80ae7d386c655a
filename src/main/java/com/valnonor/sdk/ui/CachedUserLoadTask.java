/*
 * Loads the most recently stored user from AccountStore off the main thread and, back on the main
 * thread, may log that user in with a saved token. A login happens only when the user has a
 * non-empty username, the "tr_quick" preferences hold a "tk" value, and
 * ValnonorSDKAppService.autoLoginEnabled is set. The one-shot ValnonorSDKAppService.skipAutoLogin
 * flag can suppress a single login; this task clears the flag after honouring it.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.db.AccountStore;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.util.Logger;

class CachedUserLoadTask extends AsyncTask<Void, Integer, ValnonorUserInfo> {

    /**
     * Host activity: it supplies the context for the account store and preferences, and it
     * receives the token login.
     */
    final LoginActivity activity;

    CachedUserLoadTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ValnonorUserInfo doInBackground(Void... params) {
        ValnonorUserInfo userInfo = null;
        // Any failure reading the store is logged and leaves userInfo null, so onPostExecute then
        // does nothing.
        try {
            userInfo = AccountStore.getInstance(activity).getLastUser();
        } catch (Exception e) {
            Logger.msg("获取Sqilite错误:" + e.getMessage());
            e.printStackTrace();

        }
        return userInfo;
    }

    @Override
    protected void onPostExecute(ValnonorUserInfo user) {
        // A null result, or a user without a username, ends here without touching preferences.
        if (user != null && !TextUtils.isEmpty(user.username)) {
            SharedPreferences settings = activity.getSharedPreferences("tr_quick", Context.MODE_PRIVATE);
            // "false" is the default when no token is saved, so it acts as the absent marker; a
            // stored literal "false" is treated the same way.
            String token = settings.getString("tk", "false");
            if (!token.equals("false")) {
                if (ValnonorSDKAppService.autoLoginEnabled) {
                    // skip the automatic login once when requested
                    if (ValnonorSDKAppService.skipAutoLogin) {
                        // Clearing the flag makes the skip apply to one run only; the next run of
                        // this task logs in again.
                        ValnonorSDKAppService.skipAutoLogin = false;
                        // This early return also skips super.onPostExecute.
                        return;
                    }
                    activity.loginWithToken(user.username, token);
                }
            }
        }
        super.onPostExecute(user);
    }

}
