/*
 * Handles downloads started from the WebView on the what's-new screen by queuing them with
 * DownloadManager. It follows the same steps as the in-app browser: permission check, folder
 * preparation, a name guessed from header, URL and MIME type, and network limits from settings.
 */
package app.listeners;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.appyet.activity.WhatsNewActivity;
import com.chemical.dictionary.R;

import pub.devrel.easypermissions.EasyPermissions;

public class WhatsNewDownloadListener implements DownloadListener {
    public final WhatsNewActivity activity;

    public WhatsNewDownloadListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // check write permission
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A missing storage permission triggers a request with code 123 and ends the call, so the
        // download only happens if the link is used again after the grant.
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            EasyPermissions.requestPermissions(activity, null, 123, permissions);
            return;
        }

        WhatsNewActivity.getApp(activity).fileManager.prepareDownloadFolder();

        // Start Download Manager request
        DownloadManager dm = (DownloadManager) WhatsNewActivity.getApp(activity).getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri
                .parse(url));

        // Handle file name
        String fileName = WhatsNewActivity.getApp(activity).fileManager.guessFileName(contentDisposition, url, mimetype);
        // The destination URI comes from the file manager for the guessed name, which also becomes
        // the request title.
        request.setDestinationUri(WhatsNewActivity.getApp(activity).fileManager.getDownloadUri(fileName));

        // Set download settings
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Allowed networks follow the Wi-Fi-only setting; roaming is always refused below.
        if (WhatsNewActivity.getApp(activity).settings.isDownloadOverWifiOnly()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        } else {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        }
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setDescription(url);
        request.setMimeType(mimetype);

        //Enqueue download
        dm.enqueue(request);
        // The toast confirms only that the request was queued, not that the transfer succeeded;
        // the screen stays open.
        Toast.makeText(WhatsNewActivity.getApp(activity), activity.getString(R.string.downloading) + ": " + fileName, Toast.LENGTH_LONG).show();
    }
}
