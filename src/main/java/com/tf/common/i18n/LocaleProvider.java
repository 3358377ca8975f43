package com.tf.common.i18n;

import java.util.Locale;

/**
 * Gives the locale the program runs in.
 */
public class LocaleProvider {
    private LocaleProvider() {
    }

    /**
     * @return the program's locale, which is the default locale of the JVM
     */
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
