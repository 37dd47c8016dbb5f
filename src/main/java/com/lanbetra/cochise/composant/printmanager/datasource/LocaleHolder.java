package com.lanbetra.cochise.composant.printmanager.datasource;

import java.util.Locale;

/**
 * Conserve, par thread, la locale de l'état en cours de remplissage.
 */
public final class LocaleHolder {

    /** La locale du thread courant. */
    private static final ThreadLocal<Locale> LOCALE = new ThreadLocal<Locale>();

    /**
     * Constructeur privé.
     */
    private LocaleHolder() {
    }

    /**
     * Mutateur.
     * 
     * @param locale la locale de l'état, null pour la locale par défaut.
     */
    public static void setLocale(final Locale locale) {
        // A null locale is stored as given, and getLocale then falls back to Locale.getDefault().
        // The value stays bound to this thread until it is set again.
        LOCALE.set(locale);
    }

    /**
     * Accesseur.
     * 
     * @return la locale de l'état, ou la locale par défaut si aucune n'est fixée.
     */
    public static Locale getLocale() {
        final Locale locale = LOCALE.get();
        return locale == null ? Locale.getDefault() : locale;
    }
}
