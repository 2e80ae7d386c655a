/*
 * Runs whenever StarRecordActivity's filter popup closes. It clears filterPopup and puts the
 * closed-state arrow drawable back on the filter button.
 */
package com.valnonor.sdk.ui;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.valnonor.sdk.util.MResource;

/**
 * StarRecordActivity 筛选弹窗 消失监听
 */
class StarDismissListener implements PopupWindow.OnDismissListener {
    final StarRecordActivity activity;

    StarDismissListener(StarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterPopup = null;
        Drawable d = activity.getResources().getDrawable(MResource.getIdByName(activity, "drawable", "ttw_gift_mark1"));

        // setCompoundDrawables needs explicit bounds; without them the icon would draw with zero
        // size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        activity.filterButton.setCompoundDrawables(null, null, d, null);
    }
}
