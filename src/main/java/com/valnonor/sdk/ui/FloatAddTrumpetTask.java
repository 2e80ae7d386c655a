/*
 * Sends the current user, app, agent and game identifiers, plus the nickname from the caller, to
 * ApiClient.addTrumpetAccount. On code "1" it clears FloatTrumpetActivity.trumpetList and calls
 * loadTrumpetList to fetch the list again. Any other code toasts the server's message.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class FloatAddTrumpetTask extends AsyncTask<Void, Void, ResultCode> {
        final FloatTrumpetActivity activity;
        final String nickname;

        FloatAddTrumpetTask(FloatTrumpetActivity activity, String nickname) {
            this.activity = activity;
            this.nickname = nickname;
        }

        @Override
        protected ResultCode doInBackground(Void... paramsVoid) {
            // A JSONException is only logged, so the request may go out with fewer fields.
            JSONObject json = new JSONObject();
            try {
                json.put("z", ValnonorSDKAppService.userInfo.username);
                json.put("c", ValnonorSDKAppService.appId);
                json.put("e", ValnonorSDKAppService.agentId);
                json.put("f", ValnonorSDKAppService.gameId);
                json.put("x", nickname);

            } catch (JSONException e) {

                e.printStackTrace();
            }
            return ApiClient.getInstance(activity).addTrumpetAccount(json.toString());
        }

        @Override
        protected void onPostExecute(ResultCode result) {
            super.onPostExecute(result);

            // result and result.datas must be non-null here. A null code skips both the reload and
            // the toast.
            if (result.datas.getCode() != null) {

                if (result.datas.getCode().equals("1")) {
                    // LoadTrumpetListTask appends with addAll rather than replacing, so the list
                    // is emptied before a reload of that kind.
                    activity.trumpetList.clear();
                    activity.loadTrumpetList();
                } else {
                    Toast.makeText(activity.getApplication(),
                            result.datas.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
}
