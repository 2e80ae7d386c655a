/*
 * WebView client for HuifubaoWebPayActivity. It hands payment-app links with the schemes weixin:,
 * alipayqr: or alipays: to an external app through an ACTION_VIEW intent. All other URLs load
 * normally. The page and error callbacks only defer to WebViewClient.
 */
package com.valnonor.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class HuifubaoWebViewClient extends WebViewClient {
    final HuifubaoWebPayActivity activity;

    HuifubaoWebViewClient(HuifubaoWebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //判断微信与支付宝支付
        if (url.startsWith("weixin:") || url.startsWith("alipayqr:")
                || url.startsWith("alipays:")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // When no installed app handles the scheme, the user is asked to check the client
                // is installed and the pay activity closes.
                Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            // Returning true stops the WebView from trying to load the scheme URL itself, whether
            // or not the intent started.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
