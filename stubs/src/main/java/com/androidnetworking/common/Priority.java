// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking): the request
// priority. Requests here each run on their own thread, so it is kept but does not reorder them.
package com.androidnetworking.common;

public enum Priority {
    /**
     * The library also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}
