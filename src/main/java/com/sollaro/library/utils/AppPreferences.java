/*
 * Keeps app settings in one private SharedPreferences file behind a lazily built singleton, and
 * stores the chosen language and country. Language reads turn the stored default into the system
 * locale. Saving a language writes both keys and then calls each registered listener with it. init
 * must run before getInstance, and getString and putString also read the application from
 * AppHolder.
 */
package com.sollaro.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.sollaro.library.app.AppHolder;
import com.sollaro.library.language.Language;
import com.sollaro.library.language.LanguageManager;

import java.util.ArrayList;

public class AppPreferences {
    private final SharedPreferences preferences ;

    public interface LanguageChangeListener {
        void onLanguageChanged(Language language);
    }
    private final ArrayList<LanguageChangeListener> listeners = new ArrayList<>(2);

    /**
     * volatile lets the double-checked init publish a fully built instance to other threads.
     */
    private static volatile AppPreferences instance;

    private AppPreferences(Context context){
        preferences = context.getSharedPreferences("music_downloader_sp",Context.MODE_PRIVATE);
    }

    /**
     * Only the first call builds the instance, and later calls ignore their context.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context);
                }
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * A stored value equal to the default, ignoring case, means "follow the system", so it is
     * replaced by the system's locale (context's own configuration may hold a language applied
     * earlier).
     */
    public Language getCurrentLocale(Context context) {
        Language.LocaleDefaults defaults = Language.DEFAULTS;
        String language = getString("language_selected", defaults.getLanguage());
        String country = getString("country_selected", defaults.getCountry());
        if (language.equalsIgnoreCase(defaults.getLanguage())) {
            language = Resources.getSystem().getConfiguration().locale.getLanguage();
        }
        if (country.equalsIgnoreCase(defaults.getCountry())) {
            country = Resources.getSystem().getConfiguration().locale.getCountry();
        }
        return new Language(language, country);
    }

    /**
     * Resolves language and country as getCurrentLocale does. It then keeps the language but
     * empties the country when the validator rejects the pair, so a rejected pair comes back with
     * country "".
     */
    public Language getValidLocale(Context context) {
        Language.LocaleDefaults defaults = Language.DEFAULTS;
        String language = getString("language_selected", defaults.getLanguage());
        String country = getString("country_selected", defaults.getCountry());

        if (language.equalsIgnoreCase(defaults.getLanguage())) {
            language = Resources.getSystem().getConfiguration().locale.getLanguage();
        }

        if (country.equalsIgnoreCase(defaults.getCountry())) {
            country = Resources.getSystem().getConfiguration().locale.getCountry();
        }

        if (!LanguageManager.LocaleValidator.getInstance().isValid(language, country)) {
            country = "";
        }

        return new Language(language, country);
    }


    public String getString(String key, String defaultValue) {
        // With no application context the read is skipped and null is returned instead of
        // defaultValue. putString likewise skips its write.
        if(AppHolder.getApplication().getApplicationContext() == null){
            return null ;
        }
        return preferences.getString(key,defaultValue);
    }

    public void putInt(Context context, String key, int value) {
        preferences.edit()
                .putInt(key, value)
                .apply();
    }

    public void putString(String key, String value) {
        if(AppHolder.getApplication().getApplicationContext() == null){
            return;
        }
        preferences.edit()
                .putString(key, value)
                .apply();
    }

    /**
     * apply() writes to disk asynchronously but updates memory at once, so listeners, called on
     * this thread while holding the list lock, already read the new values.
     */
    public void saveLanguage(Language language) {
        putString("language_selected", language.getLanguage());
        putString("country_selected", language.getCountry());

        //通知注册了的监听者
        synchronized (listeners) {
            for (LanguageChangeListener listener : listeners) {
                listener.onLanguageChanged(language);
            }
        }
    }

    /**
     * Listeners are never removed, and one added twice is called twice per save.
     */
    public void registerLanguageCountryChangeListener(LanguageChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }


}
