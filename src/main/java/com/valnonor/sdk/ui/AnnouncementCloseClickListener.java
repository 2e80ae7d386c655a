/*
 * Forwards a tap on the announcement's close button to the callback set through setCloseListener;
 * it does not dismiss the dialog itself.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class AnnouncementCloseClickListener implements View.OnClickListener {

    final AnnouncementDialog dialogFragment;

    AnnouncementCloseClickListener(AnnouncementDialog outer) {
        dialogFragment = outer;
    }

    @Override
    public void onClick(View v) {
        dialogFragment.closeListener.onClose();
    }
}
