/*
 * Runs the app's ApplicationClass for each test, but first resets Glide's static tag-used flag so
 * every test's application starts like a fresh launch.
 */
package com.dalvira.common;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's test application (found by its "Test" + application name): the app's own
 * ApplicationClass, once per test. Robolectric keeps static state between tests of one JVM while a
 * real process starts once, so Glide's one-time tag id guard is reset before onCreate sets it.
 */
public class TestApplicationClass extends ApplicationClass {

    @Override
    public void onCreate() {
        // This must run before super.onCreate, which sets the flag again.
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        super.onCreate();
    }
}
