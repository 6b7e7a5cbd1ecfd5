package app.core.manager;

import android.app.Activity;
import android.view.ViewGroup;

import app.core.common.AdPlacement;

/**
 * Plain stand-in for the ad network: it shows no ad.
 */
public class AdManager {

    public AdManager(Activity activity) {
    }

    public void load(ViewGroup container, AdPlacement placement) {
    }

    public void pause() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public void onBackPressed() {
    }
}
