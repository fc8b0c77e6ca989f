/*
 * Keeps the fixed list of offered languages behind a single LocaleValidator instance and answers
 * lookups by index and by pair. List positions are the contract shared with the string-array rows
 * that Language.getDisplayName reads.
 */
package com.sollaro.library.language;

import java.util.Arrays;
import java.util.List;

public class LanguageManager {

    /**
     * The languages the app offers, one for each row of multi_languages_item_array, in its order.
     */
    public static class LocaleValidator {

        private static final LocaleValidator INSTANCE = new LocaleValidator();

        /**
         * Arrays.asList gives a fixed-size list. A new language needs its row added to the string
         * array at the same position.
         */
        private final List<Language> languages = Arrays.asList(
                Language.DEFAULTS,
                new Language("en", ""),
                new Language("es", ""),
                new Language("fr", ""));

        public static LocaleValidator getInstance() {
            return INSTANCE;
        }

        /**
         * Null for an index with no row.
         */
        public Language getLanguage(int index) {
            if (index < 0 || index >= languages.size()) {
                return null;
            }
            return languages.get(index);
        }

        public int indexOf(String language, String country) {
            for (int i = 0; i < languages.size(); i++) {
                Language item = languages.get(i);
                // The first match wins. A null argument never matches, because
                // equalsIgnoreCase(null) is false, so the method returns -1.
                if (item.getLanguage().equalsIgnoreCase(language) && item.getCountry().equalsIgnoreCase(country)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Whether the pair is one the app offers.
         */
        public boolean isValid(String language, String country) {
            // The test is strictly greater than 0, so the "auto" pair at index 0 counts as not
            // valid while every other listed pair does.
            return indexOf(language, country) > 0;
        }
    }
}
