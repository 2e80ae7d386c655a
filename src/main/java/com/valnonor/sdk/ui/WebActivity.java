package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page named by the extras "url" and "title". When "refer" is given it goes with the
 * first load as the Referer header (the WeChat H5 pay page checks it).
 */
public class WebActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "web_dialog"));

        TextView title = (TextView) findViewById(MResource.getIdByName(this, "id", "title"));
        title.setText(getIntent().getStringExtra("title"));
        findViewById(MResource.getIdByName(this, "id", "back"))
                .setOnClickListener(new WebActivityCloseListener(this));

        webView = (WebView) findViewById(MResource.getIdByName(this, "id", "wv"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebActivityViewClient(this));

        String url = getIntent().getStringExtra("url");
        String refer = getIntent().getStringExtra("refer");
        if (refer != null) {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Referer", refer);
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }
}
