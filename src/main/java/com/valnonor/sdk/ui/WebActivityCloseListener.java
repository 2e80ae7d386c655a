/*
 * Click listener that finishes the given WebActivity, closing that screen whenever the attached
 * view is clicked.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class WebActivityCloseListener implements View.OnClickListener {

    WebActivity activity;

    WebActivityCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
