/*
 * The widget setup screen lists every module by name, through Module.toString, and hands taps to
 * WidgetItemClickListener, which reaches the widget id, the adapter and the app through public
 * members. The result is set to cancelled before anything else happens, so leaving without a pick
 * removes the widget.
 */
package com.appyet.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.listeners.WidgetItemClickListener;

import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.chemical.dictionary.R;

/**
 * Lets the user pick the module that a newly placed widget shows.
 */
public class WidgetConfigureActivity extends Activity {
    public int appWidgetId;
    private ArrayAdapter<Module> moduleAdapter;

    public static ArrayAdapter<Module> getModuleAdapter(WidgetConfigureActivity activity) {
        return activity.moduleAdapter;
    }

    public static ApplicationContext getApp(WidgetConfigureActivity activity) {
        return (ApplicationContext) activity.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the host drops the widget unless a module is picked
        setResult(RESULT_CANCELED);
        // Gives INVALID_APPWIDGET_ID when the host sent no id.
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        setContentView(R.layout.activity_widget_configure);
        // The adapter is backed directly by the shared modules list, in metadata order.
        moduleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getApp(this).moduleManager.modules);
        ListView list = findViewById(R.id.list);
        list.setAdapter(moduleAdapter);
        list.setOnItemClickListener(new WidgetItemClickListener(this));
    }
}
