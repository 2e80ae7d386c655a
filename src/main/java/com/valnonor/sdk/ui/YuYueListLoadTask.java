/*
 * Fetches one page of the reservation list off the UI thread, using activity.page, then appends
 * its entries to activity.items and refreshes the adapter on the UI thread.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.YuYueResult;
import com.valnonor.sdk.util.ApiClient;

class YuYueListLoadTask extends AsyncTask<Void, Void, YuYueResult> {

    YuYueActivity activity;

    YuYueListLoadTask(YuYueActivity activity) {
        this.activity = activity;
    }

    @Override
    protected YuYueResult doInBackground(Void... voids) {
        return loadData();
    }

    @Override
    protected void onPostExecute(YuYueResult result) {
        showData(result);
    }

    /**
     * 加载游戏数据
     */
    protected YuYueResult loadData() {
        // The page number goes as a string, so page 2 is sent as "2".
        return ApiClient.getInstance(activity).getYuYueList(activity.page + "");
    }

    protected void showData(YuYueResult result) {
        // A null result, a null list or an empty page changes nothing, and noMoreData keeps its
        // value, so the scroll listener may ask for a further page.
        if (result != null
                && result.getLists() != null
                && result.getLists().size() > 0) {
            activity.items.addAll(result.getLists());
            activity.adapter.notifyDataSetChanged();
            //如果没有更多数据
            if (result.getNow_page() == result.getTotal_page()) {
                // Set once the current page equals the total, e.g. now_page 3 of total_page 3;
                // further scrolls then only show a toast.
                activity.noMoreData = true;
            }
        }
    }

}
