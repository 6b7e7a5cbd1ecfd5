package app.core.manager;

import android.util.Log;

/**
 * Plain stand-in for the analytics service: it logs the screen's name.
 */
public class Tracker {

    public void trackScreen(String name) {
        Log.i("Tracker", name);
    }
}
