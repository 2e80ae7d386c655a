/*
 * Opens a dialog with one text field for adding a trumpet account to the FloatTrumpetActivity.
 * Cancel only dismisses the dialog. Confirm hands the field to AddNicknameConfirmListener, which
 * checks the text and then calls addTrumpet.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class FloatAddNicknameClickListener implements View.OnClickListener {
        final FloatTrumpetActivity activity;

        FloatAddNicknameClickListener(FloatTrumpetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            final EditText nicknameInput = new EditText(activity);
            new AlertDialog.Builder(activity)
                    .setTitle("添加小号").setView(nicknameInput)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new AddNicknameConfirmListener(this, nicknameInput))
                    .create().show();
        }
}
