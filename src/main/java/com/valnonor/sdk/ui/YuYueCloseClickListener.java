/*
 * Closes the MyYuYue screen by finishing its activity when tapped.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class YuYueCloseClickListener implements View.OnClickListener {
    private final MyYuYue yuYue;

    YuYueCloseClickListener(MyYuYue yuYue) {
        this.yuYue = yuYue;
    }

    @Override
    public void onClick(View v) {
        yuYue.finish();
    }
}
