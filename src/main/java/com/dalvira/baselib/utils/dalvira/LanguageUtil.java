/*
 * One lazily made instance reads and writes the language in the shared preferences file and builds
 * contexts whose configuration carries it. A change stores the value and returns a configured
 * context at once; other screens pick it up as they are created.
 */
package com.dalvira.baselib.utils.dalvira;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language ("en", "zh", "ja" ...), kept in "myshared" under "language" ("" until set).
 * Screens apply it to their context as they are created (BaseActivity.attachBaseContext).
 */
public class LanguageUtil {
    private static final String SP_NAME = "myshared";
    private static final String KEY_LANGUAGE = "language";
    private static volatile LanguageUtil instance;

    private LanguageUtil() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static LanguageUtil getInstance() {
        if (instance == null) {
            synchronized (LanguageUtil.class) {
                if (instance == null) {
                    instance = new LanguageUtil();
                }
            }
        }
        return instance;
    }

    public String getLanguage() {
        return DalviraUtils.getSp().getString(KEY_LANGUAGE, "");
    }

    public void setLanguage(String language) {
        // apply writes to disk in the background, but a screen created right after still reads the
        // new value, because reads see the in-memory copy.
        DalviraUtils.getSpEdit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * Stores the language and returns the context with it applied. Screens created afterwards
     * open in it.
     */
    public Context setNewLocale(Context context, String language) {
        setLanguage(language);
        return updateResources(context, language);
    }

    /**
     * The context with the stored language applied; unchanged when none is stored. Reads the
     * preferences through the given context, so it works before the app's utilities are set up.
     */
    public Context attachLanguage(Context context) {
        // SP_NAME must match DalviraUtils' file, since setLanguage writes through DalviraUtils.
        String language = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        return updateResources(context, language);
    }

    private Context updateResources(Context context, String language) {
        // Language code only, with no country: "zh" picks resources for the language alone.
        Locale locale = new Locale(language);
        // Also changes the process-wide default locale, which affects formatting everywhere in the
        // app, not only in this context.
        Locale.setDefault(locale);
        // Copied so the context's own configuration is left as it was.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
