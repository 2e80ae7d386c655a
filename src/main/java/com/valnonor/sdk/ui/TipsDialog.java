/*
 * Shows a styled dialog built from the tips_dialog layout, with its two buttons wired in onCreate.
 * Confirm calls the BindPhoneListener given to the constructor and then closes, while cancel only
 * closes. Views are found by resource name through MResource, so the layout must contain the ids
 * "cancle" and "sure".
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valnonor.sdk.listener.BindPhoneListener;
import com.valnonor.sdk.util.MResource;

public class TipsDialog extends AlertDialog {

    private TextView cancelButton;
    private TextView sureButton;
    BindPhoneListener listener;

    public TipsDialog(Context context,BindPhoneListener listener) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.listener = listener;
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "cancle"));
        sureButton = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "sure"));

        sureButton.setOnClickListener(new TipsConfirmListener(this));
        cancelButton.setOnClickListener(new TipsCancelListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view has to be set before initViews, because findViewById finds nothing
        // until the layout is in place.
        setContentView(MResource.getIdByName(getContext(), "layout", "tips_dialog"));
        initViews();
    }
}
