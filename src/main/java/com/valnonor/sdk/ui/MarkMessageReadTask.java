/*
 * Tells the server that a system message is read, sending the given query through
 * ApiClient.readMessage on a worker thread.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class MarkMessageReadTask extends AsyncTask<Void, Void, ABCResult> {

    /**
     * The activity is kept only to get the ApiClient instance; the query string is passed on
     * unchanged.
     */
    final SystemMessageActivity activity;
    final String query;

    MarkMessageReadTask(SystemMessageActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    protected ABCResult doInBackground(Void... voids) {
        return ApiClient.getInstance(activity).readMessage(query);
    }
}
