package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.FuLiResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Fetches the VIP table and adds one VipRowBuilder row per level to the welfare page.
 */
class VipListLoadTask extends AsyncTask<Void, Void, FuLiResult> {
    final UserCenterFuliFragment fragment;

    VipListLoadTask(UserCenterFuliFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected FuLiResult doInBackground(Void... params) {
        return ApiClient.getInstance(fragment.getActivity()).getFuLi();
    }

    @Override
    protected void onPostExecute(FuLiResult result) {
        // A failed request (null) shows nothing.
        if (result == null) {
            return;
        }
        for (View row : new VipRowBuilder(fragment.getActivity(), result.getC().getVip_list()).getViews()) {
            fragment.vipList.addView(row);
        }
    }
}
