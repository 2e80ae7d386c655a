/*
 * Runs after the announcement dialog closes. In the background it posts the game, agent, user and
 * announcement id to ApiClient.readNotice. Then, on the main thread, it finishes the login screen
 * and starts TrumpetActivity with LoginActivity's login listener. It reaches the login activity
 * through the DialogConfirmListener's LoginCheckTask, so that chain must stay set.
 */
package com.valnonor.sdk.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class ContinueLoginTask extends AsyncTask<Void, Void, ResultCode> {
    private final DialogConfirmListener confirmListener;

    ContinueLoginTask(DialogConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @SuppressLint("WrongThread")
    @Override
    protected ResultCode doInBackground(Void... voids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("c", ValnonorSDKAppService.gameId);
            jsonObject.put("b", ValnonorSDKAppService.agentId);
            jsonObject.put("z", ValnonorSDKAppService.userInfo.username);
            // The id comes from the notice response the dialog was built from; if it is missing,
            // the JSONException is only printed and the request goes out without "tt".
            jsonObject.put("tt", confirmListener.response.getString("id"));
        } catch (JSONException e){
            e.printStackTrace();
        }
        return ApiClient.getInstance(confirmListener.parent.activity).readNotice(jsonObject.toString());
    }

    protected void onPostExecute(ResultCode result) {
        super.onPostExecute(result);
        //返回的结果不管是否成功，都当作成功处理
        confirmListener.parent.activity.finish();
        // The order of finish, set listener and start matches the non-dialog paths in
        // LoginCheckTask.
        TrumpetActivity.setListener(LoginActivity.loginListener);
        TrumpetActivity.start(confirmListener.parent.activity);

    }
}
