/*
 * Builds the emoji grid from the string array lists_emoji and sends each tap to the listener given
 * at construction. The same emojis array backs the adapter and the click lookup, so a grid
 * position indexes straight into it.
 */
package com.valnonor.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.valnonor.sdk.util.MResource;

/**
 * The emoji panel under the comment input: a grid of the emoji in the array lists_emoji. A tap
 * hands that emoji to the listener.
 */
public class EmojiView implements AdapterView.OnItemClickListener {

    private final View contentView;
    private final String[] emojis;
    private final OnEmojiClickListener listener;

    public EmojiView(Context context, OnEmojiClickListener listener) {
        this.listener = listener;
        emojis = context.getResources().getStringArray(MResource.getIdByName(context, "array", "lists_emoji"));
        contentView = View.inflate(context, MResource.getIdByName(context, "layout", "lists_emoji_panel"), null);
        GridView grid = contentView.findViewById(MResource.getIdByName(context, "id", "lists_emoji_grid"));
        // Each cell shows one entry of the array as text, in array order, using the item layout
        // lists_emoji_item.
        grid.setAdapter(new ArrayAdapter<>(context, MResource.getIdByName(context, "layout", "lists_emoji_item"), emojis));
        grid.setOnItemClickListener(this);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is the cell's index in the adapter, so a tap on the third cell passes
        // emojis[2].
        listener.onEmojiClick(emojis[position]);
    }
}
