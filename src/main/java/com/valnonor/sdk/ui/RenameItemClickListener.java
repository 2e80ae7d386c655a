/*
 * Opens a rename dialog when a row of the trumpet list is clicked. The clicked position goes to
 * RenameConfirmListener, which looks the entry up again in FloatTrumpetActivity.trumpetList when
 * the user confirms. The list must therefore not be reordered while the dialog is open.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class RenameItemClickListener implements AdapterView.OnItemClickListener {
        final FloatTrumpetActivity activity;

        RenameItemClickListener(FloatTrumpetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final EditText input = new EditText(activity);
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("修改小号名").setView(input)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定",
                            new RenameConfirmListener(this, input, position))
                    .create();
            dialog.show();
        }
}
