/*
 * Fetches one page of system messages for the activity's current page number off the main thread.
 * Any returned items are then appended to the activity's message list and its adapter is
 * refreshed.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.util.ApiClient;

class LoadMessagesTask extends AsyncTask<Void, Void, SystemMessageResult> {
    final SystemMessageActivity activity;

    LoadMessagesTask(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected SystemMessageResult doInBackground(Void... voids) {
        return ApiClient.getInstance(activity).getSystemMessages(activity.page);
    }

    @Override
    protected void onPostExecute(SystemMessageResult systemMessageResult) {
        super.onPostExecute(systemMessageResult);

        // A null result, a null list or an empty page leaves the list as it was, so the pages
        // already loaded stay on screen.
        if (systemMessageResult != null && systemMessageResult.getC() != null && systemMessageResult.getC().size() > 0) {
            activity.messages.addAll(systemMessageResult.getC());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
