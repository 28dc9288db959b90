// Stand-in for ARouter's com.alibaba.android.arouter.launcher.ARouter (com.alibaba:arouter-api).
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table: every activity the app's manifest declares whose class carries @Route(path).
 * The real library finds routes through its Gradle plugin or by scanning the installed dex.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile boolean initialized = false;
    private static final Map<String, Class<?>> routes = new HashMap<>();

    private ARouter() {
    }

    /**
     * ARouter ignores init once it has succeeded, while this clears and rebuilds the table on
     * every call.
     */
    public static synchronized void init(Application application) {
        routes.clear();
        PackageInfo info;
        try {
            info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("ARouter::Init: own package not found", e);
        }
        if (info.activities != null) {
            for (ActivityInfo activity : info.activities) {
                try {
                    Class<?> cls = Class.forName(activity.name, false, application.getClassLoader());
                    Route route = cls.getAnnotation(Route.class);
                    if (route != null) {
                        routes.put(route.path(), cls);
                    }
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "Declared activity not found: " + activity.name);
                }
            }
        }
        initialized = true;
    }

    public static ARouter getInstance() {
        if (!initialized) {
            // ARouter throws its own InitException here, not IllegalStateException.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    /**
     * An empty path gives a Postcard with no route here, whereas ARouter throws HandlerException
     * for it.
     */
    public Postcard build(String path) {
        return new Postcard(path, routes.get(path));
    }
}
