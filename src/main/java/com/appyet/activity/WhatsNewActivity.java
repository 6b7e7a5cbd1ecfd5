/*
 * Loads a fixed page from the APK assets into a WebView, reusing the browser layout, and sends the
 * page's downloads to WhatsNewDownloadListener.
 */
package com.appyet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.listeners.WhatsNewDownloadListener;

import com.appyet.context.ApplicationContext;
import com.chemical.dictionary.R;

/**
 * Shows the what's-new page shipped in assets; its downloads go to the DownloadManager.
 */
public class WhatsNewActivity extends Activity {

    public static ApplicationContext getApp(WhatsNewActivity activity) {
        return (ApplicationContext) activity.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.web);
        webView.setDownloadListener(new WhatsNewDownloadListener(this));
        webView.loadUrl("file:///android_asset/html/whatsnew.html");
    }
}
