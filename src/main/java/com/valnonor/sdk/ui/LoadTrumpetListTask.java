/*
 * Fetches the trumpet account list in the background, appends the entries to
 * FloatTrumpetActivity.trumpetList and then refreshes the adapter.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.FloatTrumpetResult;
import com.valnonor.sdk.util.ApiClient;

class LoadTrumpetListTask extends AsyncTask<Void, Void, FloatTrumpetResult> {
        final FloatTrumpetActivity activity;

        LoadTrumpetListTask(FloatTrumpetActivity activity) {
            this.activity = activity;
        }

        @Override
        protected FloatTrumpetResult doInBackground(Void... v) {
            return ApiClient.getInstance(activity).getTrumpetList();
        }

        @Override
        protected void onPostExecute(FloatTrumpetResult result) {
            super.onPostExecute(result);

            if (result != null) {

                if (result.getA().equals("1")) {

                    if (result.getC() != null && result.getC().size() > 0) {
                        // Entries are appended, not replaced, so callers must clear the list first
                        // to avoid duplicates. An empty list, or a getA() other than "1", leaves
                        // the list untouched.
                        activity.trumpetList.addAll(result.getC());

                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
}
