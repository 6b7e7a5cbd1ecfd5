/*
 * Reads user settings from the default shared preferences of the given context.
 */
package app.core.manager;

import android.content.Context;
import android.preference.PreferenceManager;

public class SettingsManager {
    public final Context context;

    public SettingsManager(Context context) {
        this.context = context;
    }

    public boolean isDownloadOverWifiOnly() {
        // Gives false when the preference was never stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SETTINGS_DOWNLOAD_OVER_WIFI_ONLY", false);
    }
}
