/*
 * Creates a sub-account for the logged-in main account on a worker thread and, on success, shows
 * the account list the server returns in TrumpetActivity's list. The caller must run it with an
 * activity whose trumpets list and adapter are already set up.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a trumpet account named by nickname for the current user and game.
 */
class AddTrumpetTask extends AsyncTask<Void, Void, ResultCode> {
    final TrumpetActivity activity;
    final String nickname;

    AddTrumpetTask(TrumpetActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        final JSONObject object = new JSONObject();
        try {
            // Keys follow the login body: z = main account, c = appId, e = agent, f = gameId; x
            // carries the new nickname.
            object.put("z", ValnonorSDKAppService.userInfo.username);
            object.put("c", ValnonorSDKAppService.appId);
            object.put("e", ValnonorSDKAppService.agentId);
            object.put("f", ValnonorSDKAppService.gameId);
            object.put("x", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(activity).addTrumpetAccount(object.toString());
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        super.onPostExecute(resultCode);
		// A reply whose header has no code shows nothing at all.
		if(resultCode.datas.getCode()!=null) {
			if (resultCode.datas.getCode().equals("1")) {
				Toast.makeText(activity.getApplication(), "添加成功", Toast.LENGTH_SHORT).show();
				// The reply carries the full account list, so the old rows are cleared rather than
				// appended to, which would duplicate them.
				activity.trumpets.clear();
				activity.trumpets.addAll(resultCode.mdatas);
				activity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity.getApplication(), resultCode.datas.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
    }
}
