/*
 * Shows a web page inside a dialog: onCreate inflates the layout, puts the title in the header and
 * wires the back view to dismiss, then loadPage configures the WebView and loads the constructor's
 * URL. loadPage uses the webView field, so it only works after onCreate has looked that view up.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

import java.util.HashMap;
import java.util.Map;

class WebDialog extends AlertDialog {

    /**
     * title is shown in the header TextView; url is what loadPage loads.
     */
    private String url, title;

    private WebView webView;

    private int loadCount = 0;

    private Map extras = new HashMap();

    public WebDialog(Context context, String title, String url) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater factory = LayoutInflater.from(getContext());
        View view = factory.inflate(
                MResource.getIdByName(getContext(), "layout", "web_dialog"), null);
        setContentView(view);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Only the 30-pixel side padding is changed here; the width stays as the theme sets it.
        getWindow().getDecorView().setPadding(30, 0, 30, 0);
        getWindow().setAttributes(layoutParams);

        webView = (WebView) this
                .findViewById(MResource.getIdByName(getContext(), "id", "wv"));
        this.findViewById(MResource.getIdByName(getContext(), "id", "back"))
                .setOnClickListener(new WebDialogCloseListener(this));
        TextView tv = (TextView) this.findViewById(MResource.getIdByName(
                getContext(), "id", "title"));
        tv.setText(title);
        loadPage();
    }

    public void loadPage() {
        // WebDialogViewClient keeps followed links in this view; JavaScript and DOM storage are
        // turned on for the page, app cache is turned off, and images load automatically.
        webView.setWebViewClient(new WebDialogViewClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);

        webView.loadUrl(url);
    }

}
