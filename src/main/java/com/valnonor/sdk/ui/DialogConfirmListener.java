/*
 * Bridges the announcement dialog to the next login step. Closing the dialog dismisses it and
 * starts ContinueLoginTask, which reads parent and response from this object.
 */
package com.valnonor.sdk.ui;

import org.json.JSONObject;

class DialogConfirmListener implements AnnouncementCloseCallback {
    final LoginCheckTask parent;
    final AnnouncementDialog dialog;
    final JSONObject response;

    DialogConfirmListener(LoginCheckTask parent, AnnouncementDialog dialog, JSONObject response) {
        this.parent = parent;
        this.dialog = dialog;
        this.response = response;
    }

    @Override
    public void onClose() {
        dialog.dismiss();
        new ContinueLoginTask(this).execute();
    }
}
