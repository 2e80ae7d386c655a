package com.valnonor.sdk.view;

import android.view.View;

import com.valnonor.sdk.ui.ChargeActivity;
import com.valnonor.sdk.util.MResource;

/**
 * A page of the charge screen's menu, shown on ChargeActivity's view stack; its tv_back goes back.
 */
public class ChargePageView {
    protected final ChargeActivity activity;
    protected final View contentView;

    public ChargePageView(ChargeActivity activity, String layout) {
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", layout), null);
    }

    public View getContentView() {
        return contentView;
    }

    public void setBackListener(View.OnClickListener backListener) {
        contentView.findViewById(MResource.getIdByName(activity, "id", "tv_back")).setOnClickListener(backListener);
    }
}
