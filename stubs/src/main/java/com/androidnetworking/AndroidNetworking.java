// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), the part
// the app calls: AndroidNetworking.put(url) building a request that OkHttp 3 sends.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Starts a PUT request to the given address. */
    public static ANRequest.PutRequestBuilder put(String url) {
        return new ANRequest.PutRequestBuilder(url);
    }
}
