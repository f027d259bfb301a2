/*
 * Formats a Locale as its BCP 47 language tag string.
 */
package app.locale;

import java.util.Locale;

public final class LocaleTags {

    public static final String languageTag(Locale locale) {
        return locale.toLanguageTag();
    }
}
