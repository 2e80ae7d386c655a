package com.valnonor.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Hands the pay page's weixin:, alipays: and alipayqr: links to the apps; other links load in the
 * page.
 */
class PayAppViewClient extends WebViewClient {
    final WebPayActivity activity;

    PayAppViewClient(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("alipayqr:")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
