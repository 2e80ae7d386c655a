/*
 * Fetches one page of records for the activity's current page, filter type and record type, and
 * merges it into recordList on the UI thread. When page is 1 the list is cleared first, so a tab
 * or filter change replaces the rows while later pages append to them.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.DjqRecordResult;
import com.valnonor.sdk.util.ApiClient;

class DjqRecordLoadTask extends AsyncTask<Void, Void, DjqRecordResult> {
    final DjqRecordActivity activity;

    DjqRecordLoadTask(DjqRecordActivity activity) {
        this.activity = activity;
    }
    

    @Override
    protected DjqRecordResult doInBackground(Void... params) {
        return requestRecords(params);
    }

    @Override
    protected void onPostExecute(DjqRecordResult result) {
        handleRecords(result);
    }

    protected DjqRecordResult requestRecords(Void... params) {
        return ApiClient.getInstance(activity).getDjqRecords(activity.page + "", activity.filterType, activity.recordType);
    }

    protected void handleRecords(DjqRecordResult result) {
        // The clearing happens before the result is checked, so a failed first-page load still
        // leaves an empty list.
        if (activity.page == 1) {
            activity.recordList.clear();
            activity.recordAdapter.notifyDataSetChanged();
        }
        if (result != null && result.getC() != null && result.getC().getLists() != null) {
            if (result.getC().getLists().size() > 0) {
                activity.recordList.addAll(result.getC().getLists());
                activity.recordAdapter.notifyDataSetChanged();
                // isLastPage is only set when a non-empty page reports now_page equal to
                // total_page. For example, page 3 of 3 makes DjqScrollListener stop loading.
                if (result.getC().getNow_page() == result.getC().getTotal_page()) {
                    activity.isLastPage = true;
                }
            }
        }
    }
}
