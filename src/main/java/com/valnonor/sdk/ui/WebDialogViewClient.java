/*
 * Loads every link the page requests into the same WebView and returns true so the navigation is
 * not handed to another app.
 */
package com.valnonor.sdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebDialogViewClient extends WebViewClient {

    WebDialog dialog;

    WebDialogViewClient(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);   //从当前webview 跳转网页
        return true;
    }

}
