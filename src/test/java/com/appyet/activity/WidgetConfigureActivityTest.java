/*
 * Robolectric tests for WidgetConfigureActivity, the screen an app widget host opens to set up a
 * new widget. pickFirstModule() creates the activity for a widget id, checks that it starts as
 * cancelled, then clicks the first module row. The tests then read the saved row in the app
 * database, the activity result and the widget view drawn through ShadowAppWidgetManager.
 */
package com.appyet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.appyet.context.ApplicationContext;
import com.appyet.data.Widget;
import com.appyet.provider.WidgetProvider;
import com.chemical.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigureActivityTest {
    /**
     * The test application must be an ApplicationContext, since its database is read and written
     * directly.
     */
    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private WidgetConfigureActivity pickFirstModule(int appWidgetId) {
        Intent intent = new Intent(app, WidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        WidgetConfigureActivity activity = Robolectric.buildActivity(WidgetConfigureActivity.class, intent).setup().get();
        // The result is cancelled before any pick, so leaving the screen reports no configuration.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        ListView list = activity.findViewById(R.id.list);
        // Clicks position 0 with id 0 on a freshly built row, as a tap on the first module would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return activity;
    }

    @Test
    public void pickingAModuleSavesAnswersAndDrawsTheWidget() {
        int appWidgetId = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        WidgetConfigureActivity activity = pickFirstModule(appWidgetId);

        assertEquals(1, app.database.getWidgetModuleId(appWidgetId));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result must carry the configured widget id; -1 would mean the extra is missing.
        assertEquals(appWidgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The widget is drawn right away with the first module's title.
        assertEquals("Lab Gallery", ((TextView) widgets.getViewFor(appWidgetId).findViewById(R.id.widget_title)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWidgetThatHasARowStaysOpenWithNoResult() {
        int appWidgetId = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        Widget saved = new Widget();
        saved.setWidgetId(appWidgetId);
        saved.setModuleId(1);
        // A row already saved for this widget id makes the pick fail.
        app.database.insertWidget(saved);
        WidgetConfigureActivity activity = pickFirstModule(appWidgetId);

        assertEquals(activity.getString(R.string.standard_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
    }
}
