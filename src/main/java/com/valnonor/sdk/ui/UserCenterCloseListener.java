/*
 * Finishes the user centre activity it was given when its view is clicked.
 */
package com.valnonor.sdk.ui;

import android.view.View;

/**
 * Closes the user centre.
 */
class UserCenterCloseListener implements View.OnClickListener {
    final UserCencerActivity activity;

    UserCenterCloseListener(UserCencerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
