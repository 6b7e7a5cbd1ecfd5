/*
 * Robolectric tests of three download paths: the web action button, the browser's download
 * listener and the what's-new page's download listener. Each test starts an activity with the same
 * Url extra, grants storage permission or not, and triggers a download. Through
 * ShadowDownloadManager it then checks that exactly one request was queued with the expected
 * destination, title, description, MIME type, notification and network settings, and that a toast
 * announced it.
 */
package com.appyet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.chemical.dictionary.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final String URL = "https://example.org/files/table.pdf";

    private <T extends Activity> T start(Class<T> type, boolean granted) {
        if (granted) {
            // Only the granted case adds the permission; otherwise the shadow reports it as
            // denied.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("Url", URL);
        // setup runs create, start and resume, so the wiring from onCreate is in place.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    // the one queued request, with the settings that every download path gives it
    private ShadowDownloadManager.ShadowRequest queued(String fileName, String mimeType, int networks) {
        // Exactly one request must be queued, so queueing twice fails here.
        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The Downloads folder must exist afterwards, so the download path has to create it.
        assertTrue(folder.isDirectory());
        assertEquals(Uri.fromFile(new File(folder, fileName)), request.getDestination());
        assertEquals(URL, request.getUri().toString());
        // The file name is also the request's title, and the description is the source URL.
        assertEquals(fileName, request.getTitle());
        assertEquals(URL, request.getDescription());
        assertEquals(mimeType, request.getMimeType());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        assertEquals(networks, request.getAllowedNetworkTypes());
        // Roaming is always refused, whatever the network setting.
        assertFalse(request.getAllowedOverRoaming());
        assertEquals("Downloading: " + fileName, ShadowToast.getTextOfLatestToast());
        return request;
    }

    @Test
    public void webActionButtonQueuesTheUrlAndCloses() {
        WebActionActivity activity = start(WebActionActivity.class, true);
        activity.findViewById(R.id.download).performClick();
        // The button path passes no MIME type and names the file by the URL's last path segment.
        queued("table.pdf", null, DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webBrowserDownloadIsQueuedWithItsTypeUnderTheServerName() {
        WebBrowserActivity activity = start(WebBrowserActivity.class, true);
        WebView web = activity.findViewById(R.id.web);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The Content-Disposition header names sheet.pdf, and that name wins over the URL's
        // table.pdf.
        shadowOf(web).getDownloadListener().onDownloadStart(URL, "agent", "attachment; filename=\"sheet.pdf\"", "application/pdf", 100);
        queued("sheet.pdf", "application/pdf", DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // Unlike the web action screen, the browser stays open after queueing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void whatsNewDownloadIsQueuedOverWifiOnlyWhenSetUnderTheServerName() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SETTINGS_DOWNLOAD_OVER_WIFI_ONLY", true).commit();
        WhatsNewActivity activity = start(WhatsNewActivity.class, true);
        WebView web = activity.findViewById(R.id.web);
        assertEquals("file:///android_asset/html/whatsnew.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getDownloadListener().onDownloadStart(URL, "agent", "attachment; filename=\"notes.pdf\"", "application/pdf", 100);
        // With the Wi-Fi-only setting on, mobile networks are dropped from the allowed types.
        queued("notes.pdf", "application/pdf", DownloadManager.Request.NETWORK_WIFI);
    }

    @Test
    public void withoutPermissionItAsksAndQueuesNothing() {
        WebActionActivity activity = start(WebActionActivity.class, false);
        activity.findViewById(R.id.download).performClick();
        // The click asks for the permission with request code 123 and queues nothing until it is
        // granted.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, downloads().getRequestCount());
        // The screen stays open while the permission request is pending.
        assertFalse(activity.isFinishing());
    }
}
