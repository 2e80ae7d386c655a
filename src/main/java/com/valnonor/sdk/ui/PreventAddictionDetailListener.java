/*
 * Opens a WebDialog titled with the anti-addiction details heading on a fixed agreement page,
 * using the RealNameDialog's context; each click creates a new dialog.
 */
package com.valnonor.sdk.ui;

import android.view.View;

/**
 * 防沉迷详情点击事件
 */
class PreventAddictionDetailListener implements View.OnClickListener {
    final RealNameDialog dialog;

    PreventAddictionDetailListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WebDialog webDialog = new WebDialog(dialog.getContext(), "防沉迷系统详情",
                "http://sdk.example/sdkapicoupon2/Agreement/Information2");
        webDialog.show();
    }
}
