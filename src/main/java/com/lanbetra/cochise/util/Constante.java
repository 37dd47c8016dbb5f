package com.lanbetra.cochise.util;

/**
 * Utilitaire pour les constantes.
 */
public final class Constante {
	private Constante() {
		super();
	}

	/**
	 * Initialise une constante.
	 * 
	 * @param constant
	 *            Constante.
	 * @return Constante.
	 * @param <T>
	 *            Type de la constante.
	 */
	public static <T> T init(final T constant) {
		// Returns the argument unchanged. Passing a literal through this method keeps the field
		// from being a compile-time constant.
		return constant;
	}
}
