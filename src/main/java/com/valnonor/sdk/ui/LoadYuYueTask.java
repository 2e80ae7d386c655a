/*
 * Fetches page yuYue.page of the YuYue list in the background, then appends it on the main thread
 * to the items behind the adapter and refreshes the view.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.YuYueResult;
import com.valnonor.sdk.util.ApiClient;

class LoadYuYueTask extends AsyncTask {
    final MyYuYue yuYue;

    LoadYuYueTask(MyYuYue yuYue) {
        this.yuYue = yuYue;
    }

    protected YuYueResult fetchList(Void... params) {
        ApiClient api = ApiClient.getInstance(yuYue);
        return api.getYuYueList(yuYue.page + "");
    }

    protected void appendResults(YuYueResult result) {
        // A null, list-less or empty reply is dropped with no change to the items or flags.
        if (result == null || result.getLists() == null || result.getLists().size() <= 0) {
            return;
        }
        yuYue.items.addAll(result.getLists());
        yuYue.adapter.notifyDataSetChanged();
        // Reaching the last page, for example page 3 of 3, sets loading to true, and nothing here
        // clears it again.
        if (result.getNow_page() == result.getTotal_page()) {
            yuYue.loading = true;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchList((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        appendResults((YuYueResult) o);
    }
}
