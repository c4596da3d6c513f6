/*
 * Holds the language choice model that the language spinner shows.
 */
package com.mivalio.models;

public class LanguageStrings {

    public static class LanguagesCode {
        private String languageCode;
        private String languageName;

        public String getLanguageCode() {
            return languageCode;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows this, so spinner rows display the language name.
            return languageName;
        }
    }
}
