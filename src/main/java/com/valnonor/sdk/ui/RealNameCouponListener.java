/*
 * Handles the coupon button in RealNameDialog. Until CouponFetchTask has stored a code it shows a
 * "try later" toast; after that it starts an ACTION_VIEW intent on the SDK's custom scheme,
 * carrying the current username.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;

/**
 * 领取优惠券点击事件
 */
class RealNameCouponListener implements View.OnClickListener {
    final RealNameDialog dialog;

    RealNameCouponListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // couponCode starts as "" and changes only when the coupon fetch returns a parsable
        // response.
        if (dialog.couponCode.equals("")) {
            Toast.makeText(dialog.getContext(), "稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("valnonor://rw"));
            intent.putExtra("username", ValnonorSDKAppService.userInfo.username);
            dialog.getContext().startActivity(intent);
        }

    }
}
