package com.bradelix.lol.builds.leagueoflegends;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen its language: the activities call setLocale from attachBaseContext with the
 * language part of the "language" preference.
 */
public class LocaleHelper {

    /**
     * Returns a context like the given one whose configuration carries the language, e.g. "fr".
     */
    public static Context setLocale(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
