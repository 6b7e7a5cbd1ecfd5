/*
 * Offers one static helper that replaces an activity's resource configuration with the application
 * context's configuration.
 */
package app.core.manager;

import android.app.Activity;
import android.content.res.Resources;

public class ConfigurationHelper {
    // brings the activity's resources in step with the application's current configuration
    public static void apply(Activity activity) {
        Resources resources = activity.getResources();
        // The activity's own display metrics are passed back in, so only the configuration
        // changes.
        resources.updateConfiguration(activity.getApplicationContext().getResources().getConfiguration(),
                resources.getDisplayMetrics());
    }
}
