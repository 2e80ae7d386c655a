package com.valnonor.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebActivityViewClient extends WebViewClient {

    WebActivity activity;

    WebActivityViewClient(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true after loadUrl keeps every web link inside this WebView. The pay schemes
     * weixin:, alipays: and alipayqr: go to their apps through ACTION_VIEW, as in WebPayViewClient.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("alipayqr:")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException anf) {
                Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        view.loadUrl(url);   //从当前webview 跳转网页
        return true;
    }

}
