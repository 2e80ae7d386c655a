/*
 * On a tap, a message with status "0" is first marked as read through the activity. WebActivity is
 * then opened with that message's title and url.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMessageActivity activity;

    MessageItemClickListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.messages.get(position).getStatus().equals("0")) {
            // The message id is turned into text by string concatenation before it is passed to
            // markAsRead.
            activity.markAsRead("" + activity.messages.get(position).getId());
        }

        final Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", activity.messages.get(position).getTitle());
        intent.putExtra("url", activity.messages.get(position).getUrl());
        activity.startActivity(intent);
    }
}
