/*
 * Opens app.db at version 1 with a single Widget table that maps a widget id to a module and a
 * position. insertWidget adds one row, and getWidgetModuleId reads that row's module back;
 * WidgetProvider uses it to label the widget.
 */
package com.appyet.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: one row per placed home-screen widget.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // WidgetId is the primary key, so each widget has at most one row.
        db.execSQL("CREATE TABLE Widget (WidgetId INTEGER PRIMARY KEY, ModuleId INTEGER NOT NULL, Position INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // throws when the widget already has a row
    public void insertWidget(Widget widget) {
        ContentValues values = new ContentValues();
        values.put("WidgetId", widget.getWidgetId());
        values.put("ModuleId", widget.getModuleId());
        values.put("Position", widget.getPosition());
        getWritableDatabase().insertOrThrow("Widget", null, values);
    }

    // the module id of the widget, or -1 when it has no row
    public long getWidgetModuleId(long widgetId) {
        // The id is bound as a parameter, and try-with-resources closes the cursor on every path.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT ModuleId FROM Widget WHERE WidgetId = ?",
                new String[] {String.valueOf(widgetId)})) {
            // ModuleManager.getModule matches no module for -1 and returns null.
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }
}
