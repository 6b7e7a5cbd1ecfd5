/*
 * Passes a click on a profile row's button to the adapter's actions, together with that row's
 * item, so the receiver knows which row was pressed.
 */
package app.adapters;

import android.view.View;

import app.core.model.ProfileItem;

public class ProfileItemButtonClickListener implements View.OnClickListener {
    public final ProfileItemAdapter adapter;
    public final ProfileItem item;

    public ProfileItemButtonClickListener(ProfileItemAdapter adapter, ProfileItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The actions must already be set on the adapter, because they are looked up at click time
        // and not when the listener is built.
        ProfileItemAdapter.getActions(adapter).onItemButtonClick(item);
    }
}
