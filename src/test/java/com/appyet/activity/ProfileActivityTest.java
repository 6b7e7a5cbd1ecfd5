/*
 * Robolectric tests for ProfileActivity that store a user document in the in-memory Firestore,
 * launch the activity with that document's id in the UserId extra, and then read what it built.
 * The rows are checked through the list adapter, the cover button through the next started
 * activity, and the cover image through Fresco's drawee hierarchy and controller.
 */
package com.appyet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.core.model.ProfileItem;

import com.chemical.dictionary.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Each test passes its own userId because the stored documents live in one static Firestore
     * instance and would otherwise be shared. The document must be stored before setup runs, since
     * the activity reads it while starting; a null coverUri is stored as a null field.
     */
    private ProfileActivity start(String userId, String coverUri) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", "Marie Curie");
        user.put("email", "marie@example.org");
        user.put("coverUri", coverUri);
        FirebaseFirestore.getInstance().collection("users").document(userId).set(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("UserId", userId);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Task success listeners run through the main looper, so idling here delivers the fetched
        // user before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ListView list(ProfileActivity activity) {
        return activity.findViewById(R.id.list);
    }

    private String text(ProfileActivity activity, int position, int id) {
        ListView list = list(activity);
        // A null convertView makes the adapter build a fresh row for the position, so the text
        // read is what getView produces now.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheUser() {
        ProfileActivity activity = start("rows", null);

        // With no cover the list has exactly four rows: name, section, email and divider. With a
        // cover, the next test reads a button at position 4.
        assertEquals(4, list(activity).getAdapter().getCount());
        assertEquals("Marie Curie", text(activity, 0, R.id.label));
        assertEquals(ProfileItem.Type.Section, ((ProfileItem) list(activity).getAdapter().getItem(1)).type);
        assertEquals("marie@example.org", text(activity, 2, R.id.value));
        assertEquals(ProfileItem.Type.Divider, ((ProfileItem) list(activity).getAdapter().getItem(3)).type);
    }

    @Test
    public void buttonRowOpensTheCover() {
        ProfileActivity activity = start("button", "https://example.org/cover.jpg");
        ListView list = list(activity);

        assertEquals("View cover", text(activity, 4, R.id.btn));
        // The click goes to the button of a newly built row, so it relies on getView attaching the
        // click listener every time.
        list.getAdapter().getView(4, null, list).findViewById(R.id.btn).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.org/cover.jpg", opened.getStringExtra("Url"));
    }

    @Test
    public void coverShowsTheUsersImageOrTheCamera() {
        ProfileActivity activity = start("cover", "https://example.org/cover.jpg");
        assertEquals(ScalingUtils.ScaleType.CENTER_CROP,
                ProfileActivity.getCoverImageView(activity).getHierarchy().getActualImageScaleType());
        assertTrue(ProfileActivity.getCoverImageView(activity).getController().toString().contains("cover.jpg"));

        // no such document
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("UserId", "nobody");
        ProfileActivity missing = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no document the cover falls back to the camera drawable, given as a Fresco res:/
        // URI, and the list gets no rows at all.
        assertTrue(ProfileActivity.getCoverImageView(missing).getController().toString()
                .contains("uri=res:/" + R.drawable.ic_photo_camera_white_24dp));
        assertEquals(0, list(missing).getAdapter().getCount());
    }
}
