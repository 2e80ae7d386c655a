/*
 * Requests the signed-in user's account data using the username and the app, agent and game ids.
 * Back on the main thread it loads the avatar into TrumpetActivity and appends the returned
 * entries to the activity's list. The avatar step runs whenever the response code is non-null, but
 * entries are added only when that code is "1".
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.Logger;
import com.valnonor.sdk.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

class LoadUserInfoTask extends AsyncTask<Void, Void, ResultCode> {
    final TrumpetActivity activity;

    LoadUserInfoTask(TrumpetActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        // The request body is a JSON object with single-letter keys. If a put fails, the stack
        // trace is printed and the partly filled object is still sent.
        final JSONObject object = new JSONObject();
        try {
            object.put("z", ValnonorSDKAppService.userInfo.username);
            object.put("c", ValnonorSDKAppService.appId);
            object.put("e", ValnonorSDKAppService.agentId);
            object.put("f", ValnonorSDKAppService.gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.getInstance(activity).getTrumpetAccounts(object.toString());
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        Logger.msg("mDatas---------" + resultCode.datas.getCode());
		if(resultCode.datas.getCode()!=null) {
			if (!resultCode.datas.getHeadimage().equals("")) {
				RequestOptions requestOptions = new RequestOptions();
				requestOptions.error(MResource.getIdByName(activity, "drawable", "mily_user_logo")).circleCrop();
				Glide.with(activity)
						.load(resultCode.datas.getHeadimage())
						.apply(requestOptions)
						.into(activity.avatarView);
			}
			if(resultCode.datas.getCode().equals("1")){
				activity.trumpets.addAll(resultCode.mdatas);
				activity.adapter.notifyDataSetChanged();
			}
		}
    }
}
