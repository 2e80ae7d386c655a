/*
 * Finishes SystemMessageActivity when its back control is clicked, returning to the screen beneath
 * it.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class SystemMessageBackListener implements View.OnClickListener {
    final SystemMessageActivity activity;

    SystemMessageBackListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
