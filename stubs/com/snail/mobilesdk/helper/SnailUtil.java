package com.snail.mobilesdk.helper;

/**
 * Stand-in for the maker's other SDK: it keeps the language selected for its pages.
 */
public class SnailUtil {
    public static String selectedLanguage;

    public static void setSelectedLanguage(String language) {
        selectedLanguage = language;
    }
}
