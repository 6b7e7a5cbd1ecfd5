/*
 * Loads the Url extra into a WebView and hands any download the page starts to
 * WebBrowserDownloadListener, which reaches the application through getApp.
 */
package com.appyet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.listeners.WebBrowserDownloadListener;

import com.appyet.context.ApplicationContext;
import com.chemical.dictionary.R;

/**
 * Shows the page of the extra Url; its downloads go to the DownloadManager.
 */
public class WebBrowserActivity extends Activity {

    public static ApplicationContext getApp(WebBrowserActivity activity) {
        return (ApplicationContext) activity.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.web);
        // Set before loadUrl, so a download started by the first page is caught as well.
        webView.setDownloadListener(new WebBrowserDownloadListener(this));
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }
}
