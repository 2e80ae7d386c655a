/*
 * Opens WebActivity on the page that explains user title levels, passing its title and address in
 * the "title" and "url" extras and starting it from the adapter's activity.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.view.View;

class PayPicClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;

    PayPicClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, WebActivity.class);
        intent.putExtra("title", "用户头衔等级说明");
        intent.putExtra("url", "http://api.example/sdkapicoupon2/Agreement/tx");
        adapter.activity.startActivity(intent);
    }
}
