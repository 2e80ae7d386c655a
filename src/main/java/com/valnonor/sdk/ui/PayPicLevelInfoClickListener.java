/*
 * Opens WebActivity from CommentActivity on the same user title level page as PayPicClickListener,
 * passing its title and address in the "title" and "url" extras.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.view.View;

class PayPicLevelInfoClickListener implements View.OnClickListener {

    final CommentActivity activity;

    PayPicLevelInfoClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", "用户头衔等级说明");
        intent.putExtra("url", "http://api.example/sdkapicoupon2/Agreement/tx");
        activity.startActivity(intent);
    }
}
