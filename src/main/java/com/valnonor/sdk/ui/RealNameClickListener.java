/*
 * Shared click handler for RealNameDialog's confirm and cancel buttons, telling them apart by
 * resource id and forwarding to the dialog's RealNameCallback. The callback must be set through
 * setCallback before any click, and this handler does not dismiss the dialog.
 */
package com.valnonor.sdk.ui;

import android.view.View;

import com.valnonor.sdk.util.MResource;

/**
 * 实名认证 点击事件
 */
class RealNameClickListener implements View.OnClickListener {
    final RealNameDialog dialog;

    RealNameClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(dialog.context, "id", "btn_in")) {
            // Passes the raw text of both fields; no trimming or validation happens here.
            dialog.listener.onConfirm(dialog.realNameInput.getText().toString(), dialog.idCardInput.getText().toString());
        }
        if (id == MResource.getIdByName(dialog.context, "id", "btn_cancel")) {
            dialog.listener.onCancel();
        }
    }
}
