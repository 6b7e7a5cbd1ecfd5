/*
 * Handles playback errors on the video player screen: a video that never got prepared is passed to
 * another app, while a later failure only shows a toast.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import app.core.util.AppUtils;

import com.appyet.activity.VideoPlayerActivity;
import com.chemical.dictionary.R;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerActivity activity;

    public VideoErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Before preparation the player never opened the source, so the URL is offered to an
        // external viewer with a MIME type derived from it, and this screen closes; returning true
        // marks the error handled.
        if (!VideoPlayerActivity.isPrepared(activity)) {
            Toast.makeText(VideoPlayerActivity.getApp(activity), R.string.error_media_open, Toast.LENGTH_LONG).show();
            String mimeType = AppUtils.getMimeType(VideoPlayerActivity.getVideoUrl(activity));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VideoPlayerActivity.getVideoUrl(activity)));
            intent.setDataAndType(intent.getData(), mimeType);
            activity.startActivity(intent);
            activity.finish();
            return true;
        }

        Toast.makeText(VideoPlayerActivity.getApp(activity), R.string.error_media_playback, Toast.LENGTH_LONG).show();
        // Returning false makes MediaPlayer go on to call its completion listener.
        return false;
    }
}
