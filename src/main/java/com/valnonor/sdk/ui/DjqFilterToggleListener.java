/*
 * Opens the filter popup and changes the filter label's right-hand icon to ttw_gift_mark.
 * DjqPopupDismissListener restores the other icon when the popup closes.
 */
package com.valnonor.sdk.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.valnonor.sdk.util.MResource;

class DjqFilterToggleListener implements View.OnClickListener {

    final DjqRecordActivity activity;

    DjqFilterToggleListener(DjqRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterPopup();
        Drawable drawable = activity.getResources().getDrawable(MResource.getIdByName(activity, "drawable", "ttw_gift_mark"));
        // Bounds must be set for setCompoundDrawables to draw the icon at its natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        activity.filterText.setCompoundDrawables(null, null, drawable, null);
    }
}
