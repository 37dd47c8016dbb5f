/*
 * Calendar constants held as static fields: a day length in milliseconds, month codes linked to
 * their message keys in a lookup map, day-name keys, and CSS classes and a message key for a date
 * that falls on a non-working day. Values passed through init are not compile-time constants, so
 * other classes read them at run time instead of copying them in when they compile. The plain
 * literals here are copied into callers, so changing one means recompiling its callers. The map is
 * filled once, when the class is initialised.
 */
package com.lanbetra.cochise.dm1.variable.entite;

import static com.lanbetra.cochise.util.Constante.init;

import java.util.Map;
import java.util.TreeMap;

public final class CalendrierStatic {
	/** Nombre de millisecondes par jour. */
	public static final int NB_MILLISECONDE_PAR_JOUR = init(1000*60*60*24);
	public static final String CODE_ENTITE = init("Calendrier");
	
	/**
	 * Month codes are unpadded decimal strings, "1" to "12", so a value such as "01" matches none
	 * of them.
	 */
	public static final String JANVIER = init("1");
	public static final String FEVRIER = init("2");
	public static final String MARS = init("3");
	public static final String AVRIL = init("4");
	public static final String MAI = init("5");
	public static final String JUIN = init("6");
	public static final String JUILLET = init("7");
	public static final String AOUT = init("8");
	public static final String SEPTEMBRE = init("9");
	public static final String OCTOBRE = init("10");
	public static final String NOVEMBRE = init("11");
	public static final String DECEMBRE = init("12");
	
	/**
	 * Lowercase month message keys without accents, each paired with its month code in
	 * MAP_MOIS_ANNEE below.
	 */
	public static final String JANVIER_CLEF_MESSAGE = init("janvier");
	public static final String FEVRIER_CLEF_MESSAGE = init("fevrier");
	public static final String MARS_CLEF_MESSAGE = init("mars");
	public static final String AVRIL_CLEF_MESSAGE = init("avril");
	public static final String MAI_CLEF_MESSAGE = init("mai");
	public static final String JUIN_CLEF_MESSAGE = init("juin");
	public static final String JUILLET_CLEF_MESSAGE = init("juillet");
	public static final String AOUT_CLEF_MESSAGE = init("aout");
	public static final String SEPTEMBRE_CLEF_MESSAGE = init("septembre");
	public static final String OCTOBRE_CLEF_MESSAGE = init("octobre");
	public static final String NOVEMBRE_CLEF_MESSAGE = init("novembre");
	public static final String DECEMBRE_CLEF_MESSAGE = init("decembre");
	
	/**
	 * Keyed by month code; TreeMap sorts the String keys lexicographically, so iteration yields
	 * "1", "10", "11", "12", "2" through "9" rather than calendar order.
	 */
	public static final Map<String, String> MAP_MOIS_ANNEE = new TreeMap<String, String>();
	static {
		// Static initialisers run in source order, so every month field above is already assigned
		// when this block fills the map.
		MAP_MOIS_ANNEE.put(JANVIER, JANVIER_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(FEVRIER, FEVRIER_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(MARS, MARS_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(AVRIL, AVRIL_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(MAI, MAI_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(JUIN, JUIN_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(JUILLET, JUILLET_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(AOUT, AOUT_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(SEPTEMBRE, SEPTEMBRE_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(OCTOBRE, OCTOBRE_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(NOVEMBRE, NOVEMBRE_CLEF_MESSAGE);
		MAP_MOIS_ANNEE.put(DECEMBRE, DECEMBRE_CLEF_MESSAGE);
	}
	
	/** Jour ouvré. */
	public static final String JOUR_NON_OUVRE=init("0"), JOUR_OUVRE = init("1") ,JOUR_NON_OUVRE_EXCEPTIONNEL = init("2");

	
	public static final String	LUNDI = init("lundi"),
								MARDI = init("mardi"),
								MERCREDI = init("mercredi"),
								JEUDI = init("jeudi"),
								VENDREDI = init("vendredi"),
								SAMEDI = init("samedi"),
								DIMANCHE = init("dimanche");
	
	/**
	 * Each initial key is the matching day key followed by ".initiale", e.g. LUNDI "lundi" gives
	 * "lundi.initiale".
	 */
	public static final String	LUNDI_INITIALE = init("lundi.initiale"),
								MARDI_INITIALE = init("mardi.initiale"),
								MERCREDI_INITIALE = init("mercredi.initiale"),
								JEUDI_INITIALE = init("jeudi.initiale"),
								VENDREDI_INITIALE = init("vendredi.initiale"),
								SAMEDI_INITIALE = init("samedi.initiale"),
								DIMANCHE_INITIALE = init("dimanche.initiale");
	
	/** Clef de message. */
	public static final String CONTINUER_APRES_AFFICHAGE_DATE_ET_DUREE_CLEFMESSAGE = "calendrier.message.continuerApresAffichageDureeEtDate";

	/** Classe Css pour afficher le message d'erreur relatif à la date sélectionnée sur un jour non ouvré. */
	public static final String MESSAGE_DATE_SUR_JOUR_NON_OUVRE_CLASS_CSS=init("messageErreurLock");
	/** Classe Css pour afficher la date du champ sélectionnée sur un jour non ouvré. */
	public static final String FIELD_DATE_SUR_JOUR_NON_OUVRE_CLASS_CSS=init("cellColorOrange");
	/** Clef internationalisée du message relatif à la date sélectionnée sur un jour non ouvré. */
	public static final String DATE_SUR_JOUR_NON_OUVRE_MESSAGEKEY="message.dateSelectionneeNonOuvre";
	
	/**
	 * Private constructor: the class only holds static members and is never instantiated.
	 */
	private CalendrierStatic() {
		
	}
}
