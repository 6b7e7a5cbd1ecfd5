/*
 * Loads users/<UserId> from Firestore once and fills a ListView adapter with rows built from that
 * document, while ProfileCoverListener receives the same snapshot. The cover view and the app are
 * exposed through static accessors so that separate listener classes can reach them. Button rows
 * carry a URL in their value, and onItemButtonClick opens it in the in-app browser.
 */
package com.appyet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.adapters.ProfileItemAdapter;
import app.core.model.ProfileItem;
import app.listeners.ProfileCoverListener;

import com.appyet.context.ApplicationContext;
import com.appyet.entity.firebase.User;
import com.chemical.dictionary.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

/**
 * Shows the user document users/<UserId>: its cover above rows of its fields.
 */
public class ProfileActivity extends Activity implements ProfileItemAdapter.ProfileItemActions {
    private SimpleDraweeView coverImageView;
    private ProfileItemAdapter adapter;

    public static SimpleDraweeView getCoverImageView(ProfileActivity activity) {
        return activity.coverImageView;
    }

    public static ApplicationContext getApp(ProfileActivity activity) {
        return (ApplicationContext) activity.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        coverImageView = findViewById(R.id.cover);
        // The adapter starts empty, so the list stays blank until the document arrives and rows
        // are added.
        adapter = new ProfileItemAdapter(this, 0, new ArrayList<>());
        // This must be set before any button row can be clicked, because the click listener reads
        // the actions from the adapter.
        adapter.actions = this;
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        Task<DocumentSnapshot> user = FirebaseFirestore.getInstance().collection("users")
                .document(getIntent().getStringExtra("UserId")).get();
        // Both listeners get the same snapshot; without an executor, Task runs success listeners
        // on the main thread, so the adapter can be changed directly.
        user.addOnSuccessListener(new ProfileCoverListener(this));
        user.addOnSuccessListener(this::showUser);
    }

    private void showUser(DocumentSnapshot documentSnapshot) {
        User user = documentSnapshot.toObject(User.class);
        // toObject gives null for a document that doesn't exist, and then no rows are added.
        if (user == null) {
            return;
        }
        // Rows come in this order: avatar with the name, a section, the email, a divider, and last
        // the cover button, but only when a cover URI is set.
        adapter.add(new ProfileItem(ProfileItem.Type.Item_Avatar, user.getName(), null));
        adapter.add(new ProfileItem(ProfileItem.Type.Section, null, null));
        adapter.add(new ProfileItem(ProfileItem.Type.Item, getString(R.string.email), user.getEmail()));
        adapter.add(new ProfileItem(ProfileItem.Type.Divider, null, null));
        if (user.getCoverUri() != null) {
            adapter.add(new ProfileItem(ProfileItem.Type.Item_Button, getString(R.string.view_cover), user.getCoverUri()));
        }
    }

    @Override
    public void onItemButtonClick(ProfileItem item) {
        // For the cover row, value holds the cover URI that showUser stored.
        getApp(this).openUrl(item.value);
    }
}
