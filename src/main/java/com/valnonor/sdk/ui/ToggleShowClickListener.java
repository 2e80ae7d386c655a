/*
 * Flips the show flag of one trumpet list entry and asks the adapter to redraw, so
 * FloatTrumpetListAdapter expands or collapses that row's details. The position is fixed when the row
 * is built.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class ToggleShowClickListener implements View.OnClickListener {
        final FloatTrumpetListAdapter adapter;
        final int position;

        ToggleShowClickListener(FloatTrumpetListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (adapter.activity.trumpetList.get(position).IsShow()) {
                adapter.activity.trumpetList.get(position).setShow(false);
            } else {
                adapter.activity.trumpetList.get(position).setShow(true);
            }
            adapter.notifyDataSetChanged();
        }
}
