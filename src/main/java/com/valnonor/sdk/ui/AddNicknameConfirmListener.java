/*
 * Checks the name typed in the add dialog and passes it to FloatTrumpetActivity.addTrumpet when it
 * is acceptable.
 */
package com.valnonor.sdk.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class AddNicknameConfirmListener implements DialogInterface.OnClickListener {
        final FloatAddNicknameClickListener owner;
        final EditText input;

        AddNicknameConfirmListener(FloatAddNicknameClickListener owner, EditText input) {
            this.owner = owner;
            this.input = input;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The input is trimmed first, so a name made only of spaces counts as empty.
            String nickname = input.getText().toString().trim();

            // After trimming, only names of 1 to 7 characters reach addTrumpet. For example,
            // "abcdefgh" has 8 characters and gets the length toast.
            if (nickname.equals("")) {
                Toast.makeText(owner.activity.getApplication(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            } else if (nickname.length() >= 8) {
                Toast.makeText(owner.activity.getApplication(), "昵称长度不能超过8位", Toast.LENGTH_SHORT).show();
            } else {
                owner.activity.addTrumpet(nickname);
            }
        }
}
