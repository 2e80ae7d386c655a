/*
 * Opens a dialog with a text field so the user can type a nickname. Confirming passes the field to
 * NicknameConfirmListener for checking, and cancelling only closes the dialog.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class AddNicknameClickListener implements View.OnClickListener {

    final TrumpetActivity activity;

    AddNicknameClickListener(TrumpetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final EditText nicknameInput = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("添加小号")
                .setView(nicknameInput)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new NicknameConfirmListener(this, nicknameInput)).create().show();
    }
}
