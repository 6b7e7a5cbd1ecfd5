/*
 * Keeps the page URL from the Url extra and the chosen language in fields that separate listener
 * classes read and write through static accessors. The spinner's listener updates the language,
 * and the translate button's listener reads both the URL and the language. The spinner starts at
 * the position stored as a string in SETTINGS_TRANSLATE_LANGUAGEV3.
 */
package com.appyet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import app.listeners.TranslateClickListener;
import app.listeners.TranslateLanguageListener;

import com.appyet.context.ApplicationContext;
import com.chemical.dictionary.R;

/**
 * Opens the page of the extra Url in the translator, in the language picked here.
 */
public class TranslateActivity extends Activity {
    private String url;
    /**
     * Stays null until setLanguage is called.
     */
    private String language;

    public static String getUrl(TranslateActivity activity) {
        return activity.url;
    }

    public static String getLanguage(TranslateActivity activity) {
        return activity.language;
    }

    public static void setLanguage(TranslateActivity activity, String language) {
        activity.language = language;
    }

    public static ApplicationContext getApp(TranslateActivity activity) {
        return (ApplicationContext) activity.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        url = getIntent().getStringExtra("Url");
        Spinner spinner = findViewById(R.id.language);
        // The preference holds the position as a string, so "2" selects the third entry; when the
        // preference is absent, "0" selects the first.
        spinner.setSelection(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("SETTINGS_TRANSLATE_LANGUAGEV3", "0")));
        spinner.setOnItemSelectedListener(new TranslateLanguageListener(this));
        findViewById(R.id.translate).setOnClickListener(new TranslateClickListener(this));
    }
}
