// Stand-in for ARouter's com.alibaba.android.arouter.facade.Postcard (com.alibaba:arouter-api).
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * One navigation: the route's activity, its extras and flags. navigation starts the activity;
 * a path with no route is logged and nothing starts, as in the real library.
 */
public final class Postcard {
    private final String path;
    private final Class<?> destination;
    private final Bundle extras = new Bundle();
    private int flags = 0;

    public Postcard(String path, Class<?> destination) {
        this.path = path;
        this.destination = destination;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    /**
     * A null context fails here, whereas ARouter falls back to the Application given to init and
     * starts the activity on the main thread.
     */
    public Object navigation(Context context) {
        if (destination == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return null;
        }
        Intent intent = new Intent(context, destination);
        intent.putExtras(extras);
        if (flags != 0) {
            intent.setFlags(flags);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }
}
