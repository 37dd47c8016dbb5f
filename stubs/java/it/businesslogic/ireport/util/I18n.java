// Remplaçant d'iReport, le concepteur d'états qui charge le plug-in : iReport fournit le vrai type à l'exécution.
package it.businesslogic.ireport.util;

import java.util.Locale;

/**
 * Traductions de l'interface : sans fichier de traduction, chaque clé donne son texte par défaut.
 */
public final class I18n {

	private I18n() {
	}

	public static String getString(final String key, final String defaultValue) {
		return defaultValue;
	}

	public static Locale getCurrentLocale() {
		return Locale.getDefault();
	}
}
