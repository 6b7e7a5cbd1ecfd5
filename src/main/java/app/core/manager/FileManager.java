/*
 * Builds download destinations: every file goes under the public Downloads directory and is named
 * either by the URL's last path segment or by URLUtil's guess.
 */
package app.core.manager;

import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;

/**
 * Names downloads and places them in the public Downloads folder.
 */
public class FileManager {

    public File getDownloadFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public void prepareDownloadFolder() {
        // mkdirs returns false without throwing when the folder already exists or can't be made.
        getDownloadFolder().mkdirs();
    }

    public String getFileName(String url) {
        // For a path ending in /files/table.pdf this gives table.pdf; a URL with no path gives
        // null.
        return Uri.parse(url).getLastPathSegment();
    }

    public String guessFileName(String contentDisposition, String url, String mimeType) {
        // URLUtil takes its arguments in a different order than this method: url first, then
        // Content-Disposition, then the MIME type.
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    public Uri getDownloadUri(String fileName) {
        return Uri.fromFile(new File(getDownloadFolder(), fileName));
    }
}
