/*
 * Applies the app's chosen locale to a Context's Resources. The Language comes from
 * AppPreferences, becomes a Locale and is written into a copy of the current configuration.
 */
package com.sollaro.library.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sollaro.library.utils.AppPreferences;

import java.util.Locale;

public class LanguageRegistry {

    /**
     * Puts the stored language, or the system's while none is chosen, into the configuration of
     * context's resources, so the strings it reads from then on are in that language.
     */
    public static void applyLocale(Context context) {
        Language language = AppPreferences.getInstance().getValidLocale(context);
        Resources resources = context.getResources();
        // Works on a copy, so the object the resources hand out is left unchanged until
        // updateConfiguration replaces it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // An empty country gives a language-only locale; ("es", "") becomes "es".
        configuration.setLocale(new Locale(language.getLanguage(), language.getCountry()));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
