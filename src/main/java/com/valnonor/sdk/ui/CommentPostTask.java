/*
 * Posts the typed text as a reply to the activity's current comment id off the UI thread, then
 * toasts the server message.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class CommentPostTask extends AsyncTask {

    final CommentActivity activity;

    final String content;

    CommentPostTask(CommentActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    protected ABCResult postComment(Void... params) {
        return ApiClient.getInstance(activity).postComment(content,
                activity.comment.getId() + "");
    }

    protected void handleResult(ABCResult result) {
        super.onPostExecute(result);
        if (result != null) {
            Toast.makeText(activity, result.getB(), Toast.LENGTH_SHORT).show();
        }
        // The input is cleared only when the a-value is "1", so a failed post keeps the text for
        // another try.
        if (result != null && result.getA().equals("1")) {
            activity.commentInput.setText("");
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return postComment((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((ABCResult) o);
    }
}
