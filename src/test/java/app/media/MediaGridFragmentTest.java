/*
 * Robolectric tests that drive MainActivity's media grid end to end. They launch the activity,
 * drain the main looper so loading finishes, read cells straight from the adapter and simulate
 * taps, then check the next activity started. The expected titles and links depend on the metadata
 * asset loaded at startup.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.appyet.activity.VideoPlayerActivity;
import com.appyet.activity.WebBrowserActivity;
import com.appyet.context.ApplicationContext;
import com.chemical.dictionary.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaGridFragmentTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work, so the grid is filled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View cell(GridView grid, int position) {
        // Builds a fresh cell view from the adapter, independent of what is laid out on screen.
        return grid.getAdapter().getView(position, null, grid);
    }

    private Intent tap(MainActivity activity, GridView grid, int position) {
        grid.performItemClick(cell(grid, position), position, position);
        // Reads the next started intent from the application shadow, or null when nothing was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launcherShowsTheModuleMediaAndOpensATappedCell() {
        MainActivity activity = start();
        GridView grid = activity.findViewById(R.id.media_grid);

        assertEquals("Lab Gallery", activity.getSupportActionBar().getTitle());
        // a header row of three cells, then the module's three entries
        assertEquals(6, grid.getAdapter().getCount());
        // Position 3 is the first entry after the three header cells, and position 5 is the third
        // entry.
        assertEquals("Benzene ring", ((TextView) cell(grid, 3).findViewById(R.id.media_item_title)).getText().toString());
        assertEquals("Periodic table song", ((TextView) cell(grid, 5).findViewById(R.id.media_item_title)).getText().toString());

        // Position 4 is the second entry, a video, so it opens the player with its media link.
        Intent opened = tap(activity, grid, 4);
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://media.example.org/titration.mp4", opened.getStringExtra("Url"));
    }

    @Test
    public void typesImagesHeaderAndTheme() {
        ((ApplicationContext) RuntimeEnvironment.getApplication()).themeManager.theme.PrimaryBgColor = "LIGHT";
        MainActivity activity = start();
        GridView grid = activity.findViewById(R.id.media_grid);
        MediaGridFragment fragment = (MediaGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(R.layout.media_grid_item2_light, fragment.adapter.layoutId);

        // an image entry shows its media link; the types map to image, video and audio
        assertEquals("image", fragment.items.get(0).type);
        assertEquals("https://upload.example.org/benzene.png", fragment.items.get(0).imageUrl);
        assertEquals("video", fragment.items.get(1).type);
        assertEquals("audio", fragment.items.get(2).type);

        // an http image is asked of the cache first, then of the server; any other URL shows the pixel
        String remote = ((SimpleDraweeView) cell(grid, 3).findViewById(R.id.media_item_thumb)).getController().toString();
        // The controller's description must contain both the entry's cache key and the remote file
        // name.
        assertTrue(remote, remote.contains(fragment.items.get(0).cacheKey) && remote.contains("benzene.png"));
        String local = ((SimpleDraweeView) cell(grid, 5).findViewById(R.id.media_item_thumb)).getController().toString();
        assertTrue(local, local.contains("assets://html/pixel.png"));

        // an image opens in the browser; a header cell opens nothing
        Intent opened = tap(activity, grid, 3);
        assertEquals(WebBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://upload.example.org/benzene.png", opened.getStringExtra("Url"));
        // Header position 0 starts nothing, so tap returns null.
        assertNull(tap(activity, grid, 0));

        // scrolling up hides the action bar, scrolling down shows it
        fragment.onUpOrCancelMotionEvent(ScrollState.UP);
        assertFalse(activity.isToolbarShown());
        fragment.onUpOrCancelMotionEvent(ScrollState.DOWN);
        // Showing the bar may be animated, so one second of looper time passes before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isToolbarShown());
    }
}
