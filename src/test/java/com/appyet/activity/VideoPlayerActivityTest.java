/*
 * Robolectric tests for how VideoPlayerActivity handles playback errors. They call the VideoView's
 * listeners directly through its shadow, with a null MediaPlayer. An error before onPrepared hands
 * the URL to another app and closes the activity. An error after onPrepared only reports the
 * problem and closes once playback completes.
 */
package com.appyet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.chemical.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private static final String URL = "https://media.example.org/titration.mp4";

    private VideoPlayerActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("Url", URL);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void errorBeforePreparedHandsTheUrlToAnotherApp() {
        VideoPlayerActivity activity = start();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video));
        assertEquals(URL, video.getVideoURIString());

        // what 1 is MediaPlayer's unknown-error code, and returning true marks the error as
        // handled.
        assertTrue(video.getOnErrorListener().onError(null, 1, 0));
        assertEquals(activity.getString(R.string.error_media_open), ShadowToast.getTextOfLatestToast());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(URL, viewer.getDataString());
        assertEquals("video/mp4", viewer.getType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorAfterPreparedLeavesItToCompletion() {
        VideoPlayerActivity activity = start();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video));
        // Marks the video as prepared, which switches the activity from handing off the URL to
        // only reporting errors.
        video.getOnPreparedListener().onPrepared(null);

        // Returning false means Android would call the completion listener next. Because the
        // listener is called directly here, the test calls onCompletion itself below.
        assertFalse(video.getOnErrorListener().onError(null, 1, 0));
        assertEquals(activity.getString(R.string.error_media_playback), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }
}
