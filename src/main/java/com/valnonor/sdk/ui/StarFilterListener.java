/*
 * Handles a click on StarRecordActivity's filter button by asking the activity to show its filter
 * popup and swapping the button's right-hand icon to the open-state drawable; StarDismissListener
 * swaps it back.
 */
package com.valnonor.sdk.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.valnonor.sdk.util.MResource;

/**
 * StarRecordActivity 筛选
 */
class StarFilterListener implements View.OnClickListener {
    final StarRecordActivity activity;

    StarFilterListener(StarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterPopup();
        Drawable d = activity.getResources().getDrawable(MResource.getIdByName(activity, "drawable", "ttw_gift_mark"));
        // Bounds are set to the drawable's minimum size so that setCompoundDrawables can draw it.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        activity.filterButton.setCompoundDrawables(null, null, d, null);
    }
}
