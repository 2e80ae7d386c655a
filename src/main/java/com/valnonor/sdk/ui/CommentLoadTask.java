/*
 * Fetches one page of comments for the id in the activity's launch intent, appends them to the
 * activity's list and refreshes the adapter. The page is read from activity.page when the task
 * runs, so callers raise it before executing.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.CommentResult;
import com.valnonor.sdk.util.ApiClient;

class CommentLoadTask extends AsyncTask {

    final CommentActivity activity;

    CommentLoadTask(CommentActivity activity) {
        this.activity = activity;
    }

    protected CommentResult loadComments(Void... params) {
        return ApiClient.getInstance(activity)
                .getComments(activity.getIntent().getStringExtra("id"), activity.page + "");
    }

    protected void handleResult(CommentResult result) {
        // A null result, missing data or an empty page changes nothing, and noMoreData stays as it
        // was.
        if (result != null && result.getC() != null && result.getC().getLists() != null && result.getC().getLists().size() > 0) {
            activity.comments.addAll(result.getC().getLists());
            activity.adapter.notifyDataSetChanged();
            // noMoreData is set once now_page equals total_page, for example page 3 of 3, which
            // turns the scroll listener's next load into a toast.
            if (result.getC().getNow_page() == result.getC().getTotal_page()) {
                activity.noMoreData = true;
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadComments((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((CommentResult) o);
    }
}
