/*
 * Sends a like for one comment id through ApiClient off the UI thread. Back on the UI thread it
 * toasts the server message and, on success, updates the screen's like icon and count.
 */
package com.valnonor.sdk.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class CommentGoodTask extends AsyncTask {

    final CommentActivity activity;

    final String commentId;

    CommentGoodTask(CommentActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    protected ABCResult praiseComment(Void... params) {
        return ApiClient.getInstance(activity).praiseComment(commentId);
    }

    protected void handleResult(ABCResult result) {
        super.onPostExecute(result);
        if (result != null) {
            Toast.makeText(activity, result.getB(), Toast.LENGTH_SHORT).show();
            // Only an a-value of "1" updates the icon and count; the red tint is applied only on
            // Lollipop or later, where image tint lists exist.
            if (result.getA().equals("1")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.goodIcon.setImageTintList(
                            ColorStateList.valueOf(Color.parseColor("#ff0000")));
                }
                // The count shown is the held comment's good value plus one, computed here rather
                // than read back from the server, so a value of 4 displays 5.
                activity.goodCount.setText((1 + activity.comment.getGood()) + "");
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
