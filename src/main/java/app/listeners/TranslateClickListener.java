package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.core.util.ExceptionLogger;

import com.appyet.activity.TranslateActivity;
import com.chemical.dictionary.R;

import java.net.URLEncoder;

public class TranslateClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public TranslateClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The page URL is percent-encoded in UTF-8. This keeps its own query string inside the
            // u parameter instead of splitting the outer URL.
            String url = "http://translate.google.com/translate?sl=auto&tl=" + TranslateActivity.getLanguage(activity) + "&u=" + URLEncoder.encode(TranslateActivity.getUrl(activity), "UTF-8");
            TranslateActivity.getApp(activity).openUrl(url);
            // The result is set only after the URL has been opened. On any failure the activity
            // stays open and a toast is shown.
            activity.setResult(Activity.RESULT_FIRST_USER);
            activity.finish();
        } catch (Exception ex) {
            ExceptionLogger.log(ex);
            Toast.makeText(TranslateActivity.getApp(activity), R.string.standard_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
