/*
 * Click handler for PtbRecordActivity's back control; it finishes that activity, returning to the
 * screen beneath it.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class PtbBackListener implements View.OnClickListener {
    final PtbRecordActivity activity;

    PtbBackListener(PtbRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
