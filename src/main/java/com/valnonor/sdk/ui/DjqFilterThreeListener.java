/*
 * Handles the third filter option the same way as the others, but with filterType "3". The popup
 * closes, the label takes the option's text, and paging restarts at page 1 with isLastPage
 * cleared.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.TextView;

class DjqFilterThreeListener implements View.OnClickListener {

    final TextView optionView;
    final DjqRecordActivity activity;

    DjqFilterThreeListener(DjqRecordActivity activity, TextView optionView) {
        this.activity = activity;
        this.optionView = optionView;
    }

    @Override
    public void onClick(View v) {
        activity.filterPopup.dismiss();
        activity.filterText.setText(optionView.getText().toString());
        activity.filterType = "3";
        activity.page = 1;
        activity.isLastPage = false;
        activity.loadRecords();
    }
}
