// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking): the answer
// of a request as text, delivered on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
