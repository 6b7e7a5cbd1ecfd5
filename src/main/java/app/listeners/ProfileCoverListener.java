package app.listeners;

import com.appyet.activity.ProfileActivity;
import com.appyet.entity.firebase.User;
import com.chemical.dictionary.R;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Shows the user's cover image from the fetched document. When there is no user or no cover URI,
 * it shows the camera icon instead.
 */
public class ProfileCoverListener implements OnSuccessListener {
    public final com.appyet.activity.ProfileActivity activity;

    public ProfileCoverListener(com.appyet.activity.ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        f.f.c.f.g_2 documentSnapshot = (f.f.c.f.g_2) o;
        User user = documentSnapshot.a(User.class);

        if (user != null && user.getCoverUri() != null) {
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = ProfileActivity.getCoverImageView(activity).getHierarchy();
            hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
            // The changed hierarchy is set back on the view before the URI is loaded.
            ProfileActivity.getCoverImageView(activity).setHierarchy(hierarchy);
            ProfileActivity.getCoverImageView(activity).setImageURI(user.getCoverUri());
        } else {
            ProfileActivity.getCoverImageView(activity).setActualImageResource(R.drawable.ic_photo_camera_white_24dp);
        }
    }
}
