/*
 * Consumes the back key for the announcement dialog, for both its down and up events, so the key
 * cannot cancel the dialog; every other key returns false and gets default handling.
 */
package com.valnonor.sdk.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AnnouncementKeyListener implements DialogInterface.OnKeyListener {

    final AnnouncementDialog dialogFragment;

    AnnouncementKeyListener(AnnouncementDialog outer) {
        dialogFragment = outer;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                consumed = true;
        }
        return consumed;
    }
}
