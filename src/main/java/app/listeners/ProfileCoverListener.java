/*
 * Loads a user's cover picture into the profile screen once a Firestore user document arrives, and
 * falls back to a camera icon when there is no cover.
 */
package app.listeners;

import com.appyet.activity.ProfileActivity;
import com.appyet.entity.firebase.User;
import com.chemical.dictionary.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public class ProfileCoverListener implements OnSuccessListener<DocumentSnapshot> {
    public final ProfileActivity activity;

    public ProfileCoverListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DocumentSnapshot documentSnapshot) {
        // toObject yields null when the document does not exist, which the check below routes to
        // the placeholder.
        User user = documentSnapshot.toObject(User.class);

        if (user != null && user.getCoverUri() != null) {
            // The scale type is set on the view's own hierarchy and set back before the URI is
            // loaded, so the cover fills the view with centre cropping.
            GenericDraweeHierarchy hierarchy = ProfileActivity.getCoverImageView(activity).getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            ProfileActivity.getCoverImageView(activity).setHierarchy(hierarchy);
            ProfileActivity.getCoverImageView(activity).setImageURI(user.getCoverUri());
        } else {
            ProfileActivity.getCoverImageView(activity).setActualImageResource(R.drawable.ic_photo_camera_white_24dp);
        }
    }
}
