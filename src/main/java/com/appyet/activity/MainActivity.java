/*
 * At launch, onCreate makes the first module current in the shared NavigationManager, then adds a
 * MediaGridFragment for it unless one was already restored into R.id.content. The toolbar methods
 * take a Scrollable only to match the shape of the scroll callbacks; they ignore it and just hide
 * or show the support action bar. Back presses go to the fragment first and reach the default
 * handling only when the fragment declines them.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.media.MediaGridFragment;

import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.chemical.dictionary.R;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * The launcher: shows the first media module in the media grid under an overlaid action bar.
 */
public class MainActivity extends AppCompatActivity implements MediaGridFragment.ArticleSelectionListener {
    private MediaGridFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ApplicationContext app = (ApplicationContext) getApplication();
        // Requires at least one module in the metadata, since get(0) throws on an empty list.
        Module module = app.moduleManager.modules.get(0);
        app.navigation.currentModule = module;
        fragment = (MediaGridFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // After a configuration change the fragment manager restores the fragment itself, and
        // adding another here would stack two grids.
        if (fragment == null) {
            fragment = new MediaGridFragment();
            Bundle arguments = new Bundle();
            // The fragment gets its module only as the ModuleId argument.
            arguments.putLong("ModuleId", module.getModuleId());
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    public boolean isToolbarShown() {
        return getSupportActionBar().isShowing();
    }

    public boolean isToolbarHidden() {
        return !isToolbarShown();
    }

    public void hideToolbar(Scrollable scrollable) {
        getSupportActionBar().hide();
    }

    public void showToolbar(Scrollable scrollable) {
        getSupportActionBar().show();
    }

    /**
     * animated is ignored, so restoring always shows the bar at once.
     */
    public void restoreToolbar(Scrollable scrollable, boolean animated) {
        showToolbar(scrollable);
    }

    @Override
    public void onBackPressed() {
        // onCreate always sets fragment, so it can't be null here.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
