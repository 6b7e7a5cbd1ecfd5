/*
 * Finishes home screen widget setup: the module clicked in the configuration list is stored as the
 * widget's content, the host is told the setup succeeded, and the widget is drawn at once.
 */
package app.listeners;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.core.util.ExceptionLogger;

import com.appyet.activity.WidgetConfigureActivity;
import com.appyet.data.Module;
import com.appyet.data.Widget;
import com.appyet.provider.WidgetProvider;
import com.chemical.dictionary.R;

public class WidgetItemClickListener implements AdapterView.OnItemClickListener {
    public final WidgetConfigureActivity activity;

    public WidgetItemClickListener(WidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            final Module module = WidgetConfigureActivity.getModuleAdapter(activity).getItem(position);

            // Save widget
            Widget widget = new Widget();
            // One widget row links the host's widget id to the chosen module, starting at position
            // 0.
            widget.setWidgetId(activity.appWidgetId);
            widget.setModuleId(module.getModuleId());
            widget.setPosition(0L);
            WidgetConfigureActivity.getApp(activity).database.insertWidget(widget);

            // Set RESULT_OK
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
            // The widget host needs RESULT_OK with EXTRA_APPWIDGET_ID set; without it the new
            // widget is discarded.
            activity.setResult(Activity.RESULT_OK, resultValue);

            // Update Widget
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetConfigureActivity.getApp(activity));
            // Launching a configuration activity does not trigger the provider's regular update,
            // so the widget is drawn here; a failure here still leaves RESULT_OK set, since
            // setResult ran first.
            WidgetProvider.updateAppWidget(WidgetConfigureActivity.getApp(activity), appWidgetManager, activity.appWidgetId, 0);

            // Finish activity
            activity.finish();
        } catch (Exception ex) {
            // Any failure is logged and a toast is shown while the activity stays open for another
            // choice.
            ExceptionLogger.log(ex);
            Toast.makeText(WidgetConfigureActivity.getApp(activity), R.string.standard_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
