/*
 * Maps a cache key to a file URI under the app's cache directory; it only builds the URI and never
 * checks that the file exists.
 */
package app.core.manager;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ImageCache {
    public final Context context;

    public ImageCache(Context context) {
        this.context = context;
    }

    public Uri getCachedUri(String key) {
        return Uri.fromFile(new File(context.getCacheDir(), key));
    }
}
