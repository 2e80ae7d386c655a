/*
 * Close button handler that finishes the record activity it belongs to.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DjqRecordActivity activity;

    CloseClickListener(DjqRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
