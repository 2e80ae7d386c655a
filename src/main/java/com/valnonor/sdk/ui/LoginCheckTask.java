/*
 * Checks for a login announcement. The background step sends the game, agent, user and server ids
 * to ApiClient.getNotice. The main-thread step decides whether to show AnnouncementDialog. Every
 * path except the dialog one finishes LoginActivity and starts TrumpetActivity with the login
 * listener; the dialog path leaves that step to DialogConfirmListener and ContinueLoginTask.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.os.Bundle;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCheckTask extends AsyncTask<Void, Void, ResultCode> {
    final LoginActivity activity;

    LoginCheckTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("c", ValnonorSDKAppService.gameId);
            jsonObject.put("b", ValnonorSDKAppService.agentId);
            jsonObject.put("z", ValnonorSDKAppService.userInfo.username);
            jsonObject.put("sid", ValnonorSDKAppService.serverId);
        } catch (JSONException e){
            e.printStackTrace();
        }
        return ApiClient.getInstance(activity).getNotice(jsonObject.toString());
    }

    protected void onPostExecute(ResultCode result) {
        super.onPostExecute(result);
        // Only code 1 leads to parsing result.data as the notice JSON; any other code goes
        // straight on to the next screen.
        if (result.code == 1) {
            try {
                JSONObject res = new JSONObject(result.data);
                // getString turns a JSON null into the text "null", so this test catches both that
                // case and a literal "null" string.
                if(res.getString("content").equals("null")){
                    //当前无公告
                    activity.finish();
                    TrumpetActivity.setListener(LoginActivity.loginListener);
                    TrumpetActivity.start(activity);
                }else{
                    //当前有公告
                    final String message =  res.getString("content");
                    // Status 1 shows the dialog, and any other status skips it; a missing status
                    // throws and ends in the catch.
                    int need = res.getInt("status");
                    if(need == 1){
                        //显示公告
                        AnnouncementDialog dialog = new AnnouncementDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("content",message);
                        dialog.setArguments(bundle);
                        dialog.show(activity.getSupportFragmentManager(),AnnouncementDialog.class.getName());
                        // LoginActivity stays open while the dialog shows. The listener keeps this
                        // task and the parsed response so ContinueLoginTask can read the notice id
                        // later.
                        dialog.setCloseListener(new DialogConfirmListener(this,dialog,res));
                    }else{
                        //不需要显示公告
                        activity.finish();
                        TrumpetActivity.setListener(LoginActivity.loginListener);
                        TrumpetActivity.start(activity);
                    }

                }
            }catch (Exception e){
                // Notice data that can't be read continues login, as a failed lookup does.
                activity.finish();
                TrumpetActivity.setListener(LoginActivity.loginListener);
                TrumpetActivity.start(activity);
            }
        } else {
            //查询过程中出现问题
            activity.finish();
            TrumpetActivity.setListener(LoginActivity.loginListener);
            TrumpetActivity.start(activity);
        }
    }
}
