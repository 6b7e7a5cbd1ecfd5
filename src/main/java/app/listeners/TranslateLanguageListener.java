/*
 * Stores the translation language chosen in a spinner, both on the translate screen and in the
 * default shared preferences.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.appyet.activity.TranslateActivity;
import com.chemical.dictionary.R;

public class TranslateLanguageListener implements AdapterView.OnItemSelectedListener {
    public final TranslateActivity activity;

    public TranslateLanguageListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes the translation_language_values array, so the spinner
        // entries must follow that array's order.
        TranslateActivity.setLanguage(activity, activity.getResources().getStringArray(R.array.translation_language_values)[position]);
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(TranslateActivity.getApp(activity).settings.context).edit();
        // The position is saved as a string instead of the language code, e.g. position 3 becomes
        // "3", so reading it back relies on the same array order.
        prefs.putString("SETTINGS_TRANSLATE_LANGUAGEV3", String.valueOf(position));
        prefs.apply();
        prefs.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
