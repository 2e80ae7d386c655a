/*
 * Sends a praise for one comment in the background and, when the server answers with A equal to
 * "1", reloads the activity's comment list from its first page.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ListCommentGoodTask extends AsyncTask {

    final CommentActivity activity;

    final String commentId;

    ListCommentGoodTask(CommentActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    protected ABCResult praiseComment(Void... params) {
        return ApiClient.getInstance(activity).praiseComment(commentId);
    }

    /**
     * Every non-null result shows B as a toast, whether the praise worked or not; a null result
     * changes nothing.
     */
    protected void handleResult(ABCResult result) {
        super.onPostExecute(result);
        if (result != null) {
            Toast.makeText(activity, result.getB(), Toast.LENGTH_SHORT).show();
            if (result.getA().equals("1")) {
                // Emptying the list and resetting page and noMoreData before loadComments makes
                // the reload start over from page one.
                activity.comments.clear();
                activity.adapter.notifyDataSetChanged();
                activity.page = 1;
                activity.noMoreData = false;
                activity.loadComments();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return praiseComment((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((ABCResult) o);
    }
}
