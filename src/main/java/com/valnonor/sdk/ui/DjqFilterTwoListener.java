/*
 * Handles the second filter option the same way as the first, but with filterType "2". The popup
 * closes, the label takes the option's text, and paging restarts at page 1 with isLastPage
 * cleared.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.TextView;

class DjqFilterTwoListener implements View.OnClickListener {

    final TextView optionView;
    final DjqRecordActivity activity;

    DjqFilterTwoListener(DjqRecordActivity activity, TextView optionView) {
        this.activity = activity;
        this.optionView = optionView;
    }

    @Override
    public void onClick(View v) {
        activity.filterPopup.dismiss();
        activity.filterText.setText(optionView.getText().toString());

        activity.filterType = "2";
        activity.page = 1;
        activity.isLastPage = false;
        activity.loadRecords();
    }
}
