/*
 * Static helpers that turn URLs into cache keys and MIME types and pass exceptions on to
 * ExceptionLogger.
 */
package app.core.util;

import android.webkit.MimeTypeMap;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppUtils {
    // a stable, file-name-safe key (a name-based UUID) for the URL
    public static String toCacheKey(String url) {
        // nameUUIDFromBytes builds a type 3 (MD5-based) UUID, so the same URL always gives the
        // same 36-character key.
        return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
    }

    // the MIME type of the URL's file extension, null when unknown
    public static String getMimeType(String url) {
        // Both steps go through the platform's MimeTypeMap, so the result depends on the device's
        // extension table.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
    }

    public static void handleException(Exception e) {
        ExceptionLogger.log(e);
    }
}
