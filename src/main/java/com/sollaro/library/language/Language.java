/*
 * Value type for a language and country code pair. getDisplayName looks the pair up in
 * LanguageManager.LocaleValidator's list and uses the string-array row at the same position, or
 * the JDK's own naming for the locale when the list has no match.
 */
package com.sollaro.library.language;

import android.content.Context;

import com.sollaro.library.R;

import java.util.Locale;

/**
 * A language and country pair, as stored under "language_selected" and "country_selected".
 */
public class Language {

    /**
     * The stored pair meaning "follow the system".
     */
    public static final LocaleDefaults DEFAULTS = new LocaleDefaults();

    private final String language;
    private final String country;

    public Language(String language, String country) {
        this.language = language;
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The row of multi_languages_item_array that stands for this language, or the locale's own
     * name for a language that has no row.
     */
    public String getDisplayName(Context context) {
        // The lookup ignores case, so ("FR", "") finds index 3; any pair outside the four listed
        // entries gives -1.
        int index = LanguageManager.LocaleValidator.getInstance().indexOf(language, country);
        if (index < 0) {
            Locale locale = new Locale(language, country);
            // Named in its own language, so ("de", "") gives "Deutsch".
            return locale.getDisplayName(locale);
        }
        // The array needs at least as many rows as the validator's list has entries, or this index
        // runs past its end.
        return context.getResources().getStringArray(R.array.multi_languages_item_array)[index];
    }

    public static class LocaleDefaults extends Language {
        /**
         * The constructor is package-private, so code outside this package cannot make another
         * instance.
         */
        LocaleDefaults() {
            super("auto", "auto");
        }
    }
}
