/*
 * On startup, onCreate initialises Fresco, parses assets/metadata.json with Gson and then builds
 * the managers; the theme and module managers need the parsed metadata, so parsing must come
 * first. Screens cast getApplication() to this class and use its public fields as state shared
 * across the whole process. openUrl starts the in-app browser from any context.
 */
package com.appyet.context;

import android.app.Application;
import android.content.Intent;

import app.core.common.ReadingState;
import app.core.manager.FileManager;
import app.core.manager.ImageCache;
import app.core.manager.MetadataHelper;
import app.core.manager.ModuleManager;
import app.core.manager.NavigationManager;
import app.core.manager.SettingsManager;
import app.core.manager.ThemeManager;
import app.core.manager.Tracker;

import com.appyet.activity.WebBrowserActivity;
import com.appyet.data.DatabaseHelper;
import com.appyet.metadata.Metadata;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The application: loads the shipped metadata and holds the managers that the screens share.
 */
public class ApplicationContext extends Application {
    public SettingsManager settings;
    public FileManager fileManager;
    public DatabaseHelper database;
    public ImageCache imageCache;
    public ThemeManager themeManager;
    public NavigationManager navigation;
    public Tracker tracker;
    public ReadingState readingState;
    public ModuleManager moduleManager;
    public MetadataHelper metadataHelper;
    public Metadata metadata;
    public boolean listActive;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco must be initialised before any SimpleDraweeView is inflated.
        Fresco.initialize(this);
        // Try-with-resources closes the asset stream on every path, and the charset is named
        // explicitly.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("metadata.json"), "UTF-8")) {
            metadata = new Gson().fromJson(reader, Metadata.class);
        } catch (IOException e) {
            // A metadata file that can't be read stops the app from starting.
            throw new IllegalStateException("metadata.json can't be read", e);
        }
        settings = new SettingsManager(this);
        fileManager = new FileManager();
        database = new DatabaseHelper(this);
        imageCache = new ImageCache(this);
        themeManager = new ThemeManager(metadata.Theme);
        navigation = new NavigationManager();
        tracker = new Tracker();
        readingState = new ReadingState();
        moduleManager = new ModuleManager(metadata);
        metadataHelper = new MetadataHelper(this);
    }

    public void openUrl(String url) {
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context
        // such as the application.
        startActivity(new Intent(this, WebBrowserActivity.class).putExtra("Url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
