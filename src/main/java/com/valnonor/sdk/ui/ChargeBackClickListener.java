/*
 * Handles clicks on the charge screen's back view and in-game menu view, told apart by resource
 * ids that MResource looks up by name.
 */
package com.valnonor.sdk.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.valnonor.sdk.util.MResource;

class ChargeBackClickListener implements View.OnClickListener {

    final ChargeActivity activity;

    ChargeBackClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // On back, orientation is set to follow the sensor before the top view is popped from the
        // activity's view stack.
        if (view.getId() == MResource.getIdByName(activity, "id", "tv_back")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if (!activity.isTop()) {
                activity.popViewFromStack();
            } else {
                activity.popViewFromStack();
                if (!com.valnonor.sdk.view.PayState.success) {
                }
            }
        } else if (view.getId() == MResource.getIdByName(activity, "id", "iv_ingame")) {
            // The three menu labels are added only while the list is empty, so repeated clicks do
            // not duplicate them.
            if (activity.menuItems.size() <= 0) {
                activity.menuItems.add("充值记录");
                activity.menuItems.add("联系客服");
                activity.menuItems.add("充值说明");
            }
            activity.showMenu(view);
        }
    }
}
