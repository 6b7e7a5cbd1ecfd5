/*
 * Renders a list of profile rows of several kinds (label and value items, section headers,
 * dividers, avatar rows and button rows) from ProfileItem entries, inflating a different layout
 * for each kind. getItemViewType and getViewTypeCount tell the list how many layouts exist, so a
 * recycled view is only handed back for a row of the same kind. getView then fills in the row for
 * its kind. Button rows get a click listener built from this adapter and the item, and the actions
 * field is the callback hook reachable through getActions.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.chemical.dictionary.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.core.model.ProfileItem;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;

public class ProfileItemAdapter extends ArrayAdapter<ProfileItem> {
    /**
     * Callback for button rows; it defaults to null, since nothing in this class assigns it.
     */
    public ProfileItemActions actions;

    public ProfileItemAdapter(Context context, int resource, ArrayList<ProfileItem> profileItems) {
        super(context, resource, profileItems);
    }

    /**
     * Returns the adapter's current actions callback, or null if none was assigned.
     */
    public static ProfileItemActions getActions(ProfileItemAdapter adapter) {
        return adapter.actions;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps each kind to a fixed id: Item 0, Section 1, Item_Avatar 2, Item_Button 3, and every
        // other kind, Divider included, 4.
        ProfileItem.Type typeEnum = getItem(position).type;
        if (typeEnum == ProfileItem.Type.Item) {
            return 0;
        } else if (typeEnum == ProfileItem.Type.Section) {
            return 1;
        } else if (typeEnum == ProfileItem.Type.Item_Avatar) {
            return 2;
        } else if (typeEnum == ProfileItem.Type.Item_Button) {
            return 3;
        } else {
            return 4;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Ids from getItemViewType must lie in 0 to count minus 1, so this has to stay one above
        // the highest id (4) or the list indexes past its recycle pools.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ProfileItem p = getItem(position);

        ProfileItem.Type typeEnum = p.type;

        if (typeEnum == ProfileItem.Type.Item) {
            // Reuse convertView when present; the list only passes one inflated for the same view
            // type, so its label and value views already exist.
            if (v == null) {
                v = vi.inflate(R.layout.profile_item, parent, false);
            }
            TextView labelView = (TextView) v.findViewById(R.id.label);
            TextView valueView = (TextView) v.findViewById(R.id.value);
            labelView.setText(p.label);
            valueView.setText(p.value);
        } else if (typeEnum == ProfileItem.Type.Section) {
            if (v == null) {
                v = vi.inflate(R.layout.section, parent, false);
            }
        } else if (typeEnum == ProfileItem.Type.Divider) {
            if (v == null) {
                v = vi.inflate(R.layout.divider, parent, false);
            }
        } else if (typeEnum == ProfileItem.Type.Item_Avatar) {
            if (v == null) {
                v = vi.inflate(R.layout.profile_item_avatar, parent, false);
            }
            TextView labelView = (TextView) v.findViewById(R.id.label);
            SimpleDraweeView avatarView = (SimpleDraweeView) v.findViewById(R.id.avatar);
            labelView.setText(p.label);
            avatarView.setVisibility(View.VISIBLE);
        } else if (typeEnum == ProfileItem.Type.Item_Button) {
            if (v == null) {
                v = vi.inflate(R.layout.profile_item_button, parent, false);
            }
            FButton buttonView = (FButton) v.findViewById(R.id.btn);
            buttonView.setText(p.label);
            buttonView.setOnClickListener(new ProfileItemButtonClickListener(this, p));
        }
        return v;
    }

    public interface ProfileItemActions {
        void onItemButtonClick(ProfileItem item);
    }
}
