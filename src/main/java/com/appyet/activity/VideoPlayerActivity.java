/*
 * Plays the Url extra in a VideoView that is started at once in onCreate. prepared becomes true
 * when the player is ready, and reaching the end finishes the activity. Errors go to
 * VideoErrorListener, which can read the URL and the prepared flag through the static accessors.
 */
package com.appyet.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import app.listeners.VideoErrorListener;

import com.appyet.context.ApplicationContext;
import com.chemical.dictionary.R;

/**
 * Plays the video or audio of the extra Url and closes when it ends.
 */
public class VideoPlayerActivity extends Activity {
    private boolean prepared;
    private String videoUrl;

    public static boolean isPrepared(VideoPlayerActivity activity) {
        return activity.prepared;
    }

    public static String getVideoUrl(VideoPlayerActivity activity) {
        return activity.videoUrl;
    }

    public static ApplicationContext getApp(VideoPlayerActivity activity) {
        return (ApplicationContext) activity.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoUrl = getIntent().getStringExtra("Url");
        VideoView videoView = findViewById(R.id.video);
        // prepared stays false when an error comes before preparation.
        videoView.setOnPreparedListener(mp -> prepared = true);
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.setVideoURI(Uri.parse(videoUrl));
        // Calling start before preparation is allowed; VideoView begins playback once the media is
        // ready.
        videoView.start();
    }
}
