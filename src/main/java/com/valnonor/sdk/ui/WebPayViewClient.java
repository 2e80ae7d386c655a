/*
 * Lets a WebView pay page hand app links to the system: URLs starting with weixin:, alipayqr: or
 * alipays: are opened as view intents instead of being loaded. If no app takes the link, a toast
 * is shown and the pay activity closes. Every other URL and callback falls through to the default
 * WebViewClient behaviour.
 */
package com.valnonor.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * 自定义WebViewClient，拦截shouldOverrideUrlLoading方法，捕获微信和支付宝支付scheme协议
 */
class WebPayViewClient extends WebViewClient {

    final WebPayActivity activity;

    WebPayViewClient(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = false;
        // The prefix test is case-sensitive, so a URL such as WEIXIN:... falls to the default
        // handling.
        if (url.startsWith("weixin:") || url.startsWith("alipayqr:")
                || url.startsWith("alipays:")) {
            // true is returned even when no app handles the link, so the WebView never loads these
            // schemes itself.
            ret = true;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT)
                        .show();
                activity.finish();
            }
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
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

}
