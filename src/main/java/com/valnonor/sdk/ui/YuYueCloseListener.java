/*
 * Click listener that finishes the given YuYueActivity whenever the view it is attached to is
 * clicked.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class YuYueCloseListener implements View.OnClickListener {

    YuYueActivity activity;

    YuYueCloseListener(YuYueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
