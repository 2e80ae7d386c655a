/*
 * Loads one page of star records for StarRecordActivity using its current page, filterType and
 * recordType, then merges the result into the activity's records list on the main thread. Callers
 * set page, and reset isLastPage, before execute, as RecordScrollListener and the filter listeners
 * do.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.DjqRecordResult;
import com.valnonor.sdk.util.ApiClient;

class StarRecordTask extends AsyncTask<Void, Void, DjqRecordResult> {

    final StarRecordActivity activity;

    StarRecordTask(StarRecordActivity activity) {
        this.activity = activity;
    }

    protected DjqRecordResult queryRecords(Void... voids) {
        return ApiClient.getInstance(activity).getStarRecords(activity.page + "", activity.filterType, activity.recordType);
    }

    protected void handleRecords(DjqRecordResult result) {
        // Page 1 replaces the list: it is cleared even when the response is null or empty, so a
        // failed first-page load shows an empty list.
        if (activity.page == 1) {
            activity.records.clear();
            activity.adapter.notifyDataSetChanged();
        }
        if (result != null && result.getC() != null && result.getC().getLists() != null && result.getC().getLists().size() > 0) {
            activity.records.addAll(result.getC().getLists());
            activity.adapter.notifyDataSetChanged();

            // Marks the last page when the current page equals the total, for example now_page 3
            // of total_page 3; a null or empty response leaves isLastPage as it was.
            if (result.getC().getNow_page() == result.getC().getTotal_page()) {
                activity.isLastPage = true;
            }
        }
    }

    @Override
    protected DjqRecordResult doInBackground(Void... voids) {
        return queryRecords(voids);
    }

    @Override
    protected void onPostExecute(DjqRecordResult result) {
        handleRecords(result);
    }
}
