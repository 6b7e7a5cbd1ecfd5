/*
 * On each update, every widget id is looked up in the database, its module is found, and a
 * RemoteViews showing the module's name is pushed to the host. updateAppWidget is public and
 * static, so it can be called outside an update broadcast.
 */
package com.appyet.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.chemical.dictionary.R;

/**
 * The home-screen widget: shows the name of the module that its row in the database names.
 */
public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each update passes 0 as the position.
            updateAppWidget(context, appWidgetManager, appWidgetId, 0);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int position) {
        ApplicationContext app = (ApplicationContext) context.getApplicationContext();
        // A widget with no row gives -1, which matches no module, so the title is left blank.
        Module module = app.moduleManager.getModule(app.database.getWidgetModuleId(appWidgetId));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setTextViewText(R.id.widget_title, module == null ? "" : module.getName());
        // Replaces the widget's whole view with the new RemoteViews.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
