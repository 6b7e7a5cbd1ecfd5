/*
 * Stores the Url extra and connects the download button to WebActionDownloadClickListener, which
 * reads the URL through getUrl. DownloadTest shows that a click either queues the file and
 * finishes the activity or first asks for storage permission.
 */
package com.appyet.activity;

import android.app.Activity;
import android.os.Bundle;

import app.listeners.WebActionDownloadClickListener;

import com.appyet.context.ApplicationContext;
import com.chemical.dictionary.R;

/**
 * Offers to download the file of the extra Url.
 */
public class WebActionActivity extends Activity {
    private String url;

    public static String getUrl(WebActionActivity activity) {
        return activity.url;
    }

    public static ApplicationContext getApp(WebActionActivity activity) {
        return (ApplicationContext) activity.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_action);
        // null when the intent carries no Url extra.
        url = getIntent().getStringExtra("Url");
        findViewById(R.id.download).setOnClickListener(new WebActionDownloadClickListener(this));
    }
}
