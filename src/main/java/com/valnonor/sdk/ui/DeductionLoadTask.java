/*
 * Fetches the deductions the current user can apply for the fragment's amount and appends them to
 * the fragment's list. The request body is a JSON object holding the user, app, agent and game ids
 * plus the amount, and ApiClient sends it from a background thread. The result is applied on the
 * UI thread, which then refreshes the adapter.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class DeductionLoadTask extends AsyncTask<Void, Void, ResultCode> {
    final DeductionFragment deductionFragment;

    DeductionLoadTask(DeductionFragment fragment) {
        this.deductionFragment = fragment;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        JSONObject json = new JSONObject();
        try {
            json.put("z", ValnonorSDKAppService.userInfo.username);
            json.put("e", ValnonorSDKAppService.appId);
            json.put("f", ValnonorSDKAppService.agentId);
            json.put("b", ValnonorSDKAppService.gameId);
            // money is read when the task runs, so the amount from setResultListener must already
            // be set by then.
            json.put("mm", deductionFragment.money);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.getInstance(deductionFragment.context).getDeductions(json.toString());
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        super.onPostExecute(result);
        if (result.Dedumdatas!=null) {
            // A missing or empty list leaves the dialog's rows unchanged.
            if (result.Dedumdatas.size()>0){
                deductionFragment.list.addAll(result.Dedumdatas);
                deductionFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
