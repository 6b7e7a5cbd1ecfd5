/*
 * Downloads the web action screen's URL through the system DownloadManager when the button is
 * clicked, then closes the screen. The storage write permission is checked first. The app's file
 * manager prepares the folder and picks the destination name, and the user's Wi-Fi-only setting
 * limits the networks used.
 */
package app.listeners;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.appyet.activity.WebActionActivity;
import com.chemical.dictionary.R;

import pub.devrel.easypermissions.EasyPermissions;

public class WebActionDownloadClickListener implements View.OnClickListener {
    public final WebActionActivity activity;

    public WebActionDownloadClickListener(WebActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // check write permission
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without permission the request goes out with code 123 and the click does nothing more;
        // nothing here resumes the download, so the user has to click again after granting.
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            EasyPermissions.requestPermissions(activity, null, 123, permissions);
            return;
        }

        WebActionActivity.getApp(activity).fileManager.prepareDownloadFolder();

        // Start Download Manager request
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri
                .parse(WebActionActivity.getUrl(activity)));

        // Handle file name
        String fileName = WebActionActivity.getApp(activity).fileManager.getFileName(WebActionActivity.getUrl(activity));
        // The name comes from the URL alone and is reused as the notification title.
        request.setDestinationUri(WebActionActivity.getApp(activity).fileManager.getDownloadUri(fileName));

        // Set download settings
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Wi-Fi only when the setting is on, otherwise Wi-Fi or mobile data; roaming is refused in
        // both cases.
        if (WebActionActivity.getApp(activity).settings.isDownloadOverWifiOnly()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        } else {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        }
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setDescription(WebActionActivity.getUrl(activity));

        //Enqueue download
        dm.enqueue(request);
        Toast.makeText(WebActionActivity.getApp(activity), activity.getString(R.string.downloading) + ": " + fileName, Toast.LENGTH_LONG).show();
        // The screen closes right after enqueueing, and the download continues in the system
        // service.
        activity.finish();
    }
}
