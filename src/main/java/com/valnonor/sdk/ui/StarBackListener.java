/*
 * Finishes StarRecordActivity when its back control is clicked, returning to the screen beneath
 * it.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class StarBackListener implements View.OnClickListener {
    final StarRecordActivity activity;

    StarBackListener(StarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
