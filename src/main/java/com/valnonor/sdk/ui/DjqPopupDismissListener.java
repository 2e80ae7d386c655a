/*
 * When the filter popup closes, clears the activity's reference to it and sets the filter label's
 * right-hand icon back to the ttw_gift_mark1 drawable. This undoes the icon that
 * DjqFilterToggleListener sets.
 */
package com.valnonor.sdk.ui;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.valnonor.sdk.util.MResource;

class DjqPopupDismissListener implements PopupWindow.OnDismissListener {
    final DjqRecordActivity activity;

    DjqPopupDismissListener(DjqRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterPopup = null;
        Drawable drawable = activity.getResources().getDrawable(MResource.getIdByName(activity, "drawable", "ttw_gift_mark1"));
        // setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        activity.filterText.setCompoundDrawables(null, null, drawable, null);
    }
}
