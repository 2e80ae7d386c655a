/*
 * Checks a new name from the rename dialog and asks FloatTrumpetActivity.renameTrumpet to apply it
 * to the entry at the stored position.
 */
package com.valnonor.sdk.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.valnonor.sdk.domain.FloatTrumpetResult;

class RenameConfirmListener implements DialogInterface.OnClickListener {
        final RenameItemClickListener owner;
        final EditText input;
        final int position;

        RenameConfirmListener(RenameItemClickListener owner, EditText input, int position) {
            this.owner = owner;
            this.input = input;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The trimmed text must be 1 to 7 characters. Blank input, or 8 or more characters,
            // shows a toast and leaves the entry unchanged.
            String nickname = input.getText().toString().trim();

            if (nickname.equals("")) {
                Toast.makeText(owner.activity.getApplication(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            } else if (nickname.length() >= 8) {
                Toast.makeText(owner.activity.getApplication(), "昵称长度不能超过8位", Toast.LENGTH_SHORT).show();
            } else {
                // The entry is read when the user confirms, not when the dialog opened. Its
                // username is passed along with the position and the new name.
                FloatTrumpetResult.CBean bean = owner.activity.trumpetList.get(position);
                owner.activity.renameTrumpet(position, bean.getUsername(), nickname);
            }

        }
}
