package com.valnonor.sdk.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.valnonor.sdk.util.MResource;

/**
 * Page of the fourth tab: how the other tabs are used.
 */
class HelpPage {
    private final View contentView;

    HelpPage(LoginActivity activity) {
        contentView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "login_page_help"), null);
    }

    View getContentView() {
        return contentView;
    }
}
