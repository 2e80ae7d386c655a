/*
 * Loads one page of coin records for the activity's current page and type in the background and
 * appends them to the activity's list.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.DjqRecordResult;
import com.valnonor.sdk.util.ApiClient;

class PtbRecordTask extends AsyncTask {
    final PtbRecordActivity activity;

    PtbRecordTask(PtbRecordActivity activity) {
        super();
        this.activity = activity;
    }

    protected DjqRecordResult loadRecords(Void... params) {
        return ApiClient.getInstance(activity).getPtbRecords("" + activity.page, activity.type);
    }

    protected void showRecords(DjqRecordResult result) {
        // The clear happens before the result is checked, so a failed or empty first page leaves
        // the list empty.
        if (activity.page == 1) {
            // 如果是筛选或刷新，先把列表数据清空
            activity.records.clear();
            activity.adapter.notifyDataSetChanged();
        }
        // A missing result or level, or an empty list, ends here without touching noMore.
        if (result == null) {
            return;
        }
        if (result.getC() == null) {
            return;
        }
        if (result.getC().getLists() == null) {
            return;
        }
        if (result.getC().getLists().size() <= 0) {
            return;
        }
        activity.records.addAll(result.getC().getLists());
        activity.adapter.notifyDataSetChanged();
        // Reaching the last page marks that no pages remain: with now_page 3 and total_page 3,
        // noMore becomes true.
        if (result.getC().getNow_page() == result.getC().getTotal_page()) {
            activity.noMore = true;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadRecords((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showRecords((DjqRecordResult) o);
    }
}
