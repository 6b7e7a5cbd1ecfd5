/*
 * Robolectric tests for TranslateActivity, launched with a page address in the Url extra. The
 * chosen target language is kept in default shared preferences as a spinner position string. The
 * Translate button opens WebBrowserActivity on a translator URL, sets result 1 and finishes.
 * Without a Url, the activity shows the standard error toast and stays open.
 */
package com.appyet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import com.chemical.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    private TranslateActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class).putExtra("Url", url);
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void languagePickIsSavedAndRestored() {
        // The saved position "2" becomes the spinner's selection, which maps to the code "de".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SETTINGS_TRANSLATE_LANGUAGEV3", "2").commit();
        TranslateActivity activity = start("https://example.org/");
        Spinner spinner = activity.findViewById(R.id.language);
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals("de", TranslateActivity.getLanguage(activity));

        spinner.setSelection(1);
        // Idling lets the spinner's selection callback run. That callback updates the language and
        // writes the new position back as "1".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", TranslateActivity.getLanguage(activity));
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("SETTINGS_TRANSLATE_LANGUAGEV3", null));
    }

    @Test
    public void translateOpensTheTranslatorOrStaysOnFailure() {
        TranslateActivity activity = start("https://example.org/a?b=c");
        activity.findViewById(R.id.translate).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), opened.getComponent().getClassName());
        // No language was saved in this test, so the target is "en". The source is auto, and the
        // page address is percent-encoded into the u parameter.
        assertEquals("http://translate.google.com/translate?sl=auto&tl=en&u=https%3A%2F%2Fexample.org%2Fa%3Fb%3Dc",
                opened.getStringExtra("Url"));
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // no Url extra
        TranslateActivity failing = start(null);
        failing.findViewById(R.id.translate).performClick();
        assertFalse(failing.isFinishing());
        assertEquals(failing.getString(R.string.standard_error_message), ShadowToast.getTextOfLatestToast());
    }
}
