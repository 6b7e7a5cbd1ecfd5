/*
 * Application subclass for the Robolectric tests that switches SoLoader into test mode, then runs
 * the app's normal startup.
 */
package com.appyet.context;

import com.facebook.soloader.SoLoader;

// Fresco's SoLoader finds no native library folder under Robolectric: test mode skips it
public class TestApplicationContext extends ApplicationContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
