package tr.xip.errorview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the errorview library's ErrorView, of which no version is served: a title above a
 * subtitle.
 */
public class ErrorView extends LinearLayout {
    private final TextView subtitle;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The title is never set, and the library's image and retry button are absent.
        addView(new TextView(context));
        subtitle = new TextView(context);
        addView(subtitle);
    }

    public void setSubtitleColor(int color) {
        subtitle.setTextColor(color);
    }
}
