package a.a.b;

import android.webkit.MimeTypeMap;

/**
 * Stand-in for a shrunk library's URL helper.
 */
public class w {
    // the MIME type of the URL's file extension, null when unknown
    public static String h(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
    }
}
