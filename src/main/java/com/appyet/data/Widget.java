/*
 * A plain bean for one Widget table row, holding the widget id, module id and position as longs;
 * DatabaseHelper.insertWidget stores it.
 */
package com.appyet.data;

public class Widget {
    private long widgetId;
    private long moduleId;
    private long position;

    public long getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(long widgetId) {
        this.widgetId = widgetId;
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
