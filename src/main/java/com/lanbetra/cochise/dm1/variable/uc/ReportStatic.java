/*
 * Report-related string constants: properties-file prefixes, two short path names, keys for maps
 * of failed publications, publication error message keys, XML tag names, content types, template
 * file extensions, barcode type codes and rotation degrees. Values wrapped in init are read by
 * other classes at run time. The plain literals, such as the failed-publication map keys and the
 * error keys, are compile-time constants copied into each caller when it compiles, so changing one
 * needs its callers recompiled.
 */
package com.lanbetra.cochise.dm1.variable.uc;

import static com.lanbetra.cochise.util.Constante.init;

public final class ReportStatic {
	/**
	 * @fieldType String
	 */
	public static final String PREFIXE_IREPORT_PROPERTIES = init("ireport");
	/**
	 * @fieldType String
	 */
	public static final String PREFIXE_SPECIF_ETAT_PROPERTIES = init("specif-etat");
	/**
	 * The two path names, "standard" and "specif", carry no separator, so callers add any slash
	 * themselves.
	 */
	public static final String CHEMIN_LANBETRA = init("standard");
	public static final String CHEMIN_CLIENT = init("specif");
	
	/**
	 * ETAT JASPER.
	 */
	public static final String MAP_PUBLICATION_ECHOUE_FICHESUIVEUSE="mapPublicationEchoueFicheSuiveuse";
	/**
	 * Keys come in pairs for three report kinds (fiche suiveuse, bon de travail, liste à servir),
	 * a plain one and a LOCK one; every key starts with "mapPublicationEchoue".
	 */
	public static final String MAP_PUBLICATION_ECHOUE_LOCK_FICHESUIVEUSE="mapPublicationEchoueLockFicheSuiveuse";
	public static final String MAP_PUBLICATION_ECHOUE_BONDETRAVAIL="mapPublicationEchoueBonDeTravail";
	public static final String MAP_PUBLICATION_ECHOUE_LOCK_BONDETRAVAIL="mapPublicationEchoueLockBonDeTravail";
	public static final String MAP_PUBLICATION_ECHOUE_LISTEASERVIR="mapPublicationEchoueListeAServir";
	public static final String MAP_PUBLICATION_ECHOUE_LOCK_LISTEASERVIR="mapPublicationEchoueLockListeAServir";
	
	/**
	 * Erreurs de publication.
	 */
	public static final String ERREUR_ENVOI_MAIL_UNIQUE_IMPOSSIBLE_MSGKEY="erreur.publicationMultiple.envoiMailImpossibleUnique";
	/**
	 * These keys and the one above share the "erreur.publicationMultiple." prefix, so the message
	 * bundle must define each under that exact path; the impossibility messages come with a LOCK
	 * variant.
	 */
	public static final String ERREUR_PUBLI_UNIQUE_IMPOSSIBLE_MSGKEY="erreur.publicationMultiple.publicationImpossibleUnique";
	public static final String ERREUR_PUBLI_UNIQUE_IMPOSSIBLE_LOCK_MSGKEY="erreur.publicationMultiple.publicationImpossibleUniqueLock";
	public static final String ERREUR_PUBLI_IMPOSSIBLE_MSGKEY="erreur.publicationMultiple.publicationImpossible";
	public static final String ERREUR_PUBLI_IMPOSSIBLE_LOCK_MSGKEY="erreur.publicationMultiple.publicationImpossibleLock";
	
	
	/** Action de publication d'un état Jasper. */
	public static final String ACTION_PUBLICATION=init("actionPublication");
	
	
	/** Balise XML pour l'utilisateur. */
	public static final String BALISE_UTILISATEUR = init("utilisateurActif");
	/** Balise XML pour la Societe. */
	public static final String BALISE_SOCIETE = init("societe");
	/** Balise XML pour la liste des Parametre relatifs à la Societe. */
	public static final String BALISE_PARAM_SOCIETE = init("listeParametreSociete");
	/** Balise XML pour les Parametre relatif à la Societe. */
	public static final String BALISE_PARAMETRE = init("parametre");
	
	/** Balise XML pour l'utilisateur. */
	public static final String BALISE_PARAM_UTILISATEUR = init("utilisateur");
	/** Balise XML pour les images. */
	public static final String BALISE_IMAGE = init("image");
	/** Balise XML pour la racine. */
	public static final String BALISE_RACINE = init("root");
	
	/**
	 * ************************************************************
	 * CONTENT TYPE
	 * ************************************************************
	 */
	public static final String CONTENT_TYPE_CSV=init("text/csv");
	/**
	 * Standard MIME types, "text/csv" and "application/zip", for a CSV or ZIP response body.
	 */
	public static final String CONTENT_TYPE_ZIP=init("application/zip");
	
	/**
	 * ************************************************************
	 * EXTENSION
	 * ************************************************************
	 */
	public static final String EXTENSION_JASPER=init(".jasper");
	/**
	 * Both extensions keep the leading dot, so they append straight to a base name: "etat" +
	 * EXTENSION_JRXML gives "etat.jrxml".
	 */
	public static final String EXTENSION_JRXML=init(".jrxml");
	
	/**
	 * ************************************************************
	 * TYPE DE CODE BARRE
	 * ************************************************************
	 */
	/** Type de codebarre. */
	public static final String TYPE_CODE_BARRE_C39=init("C39"),
								TYPE_CODE_BARRE_128=init("128"),
								TYPE_CODE_BARRE_128A=init("128A"),
								TYPE_CODE_BARRE_128B=init("128B"),
								TYPE_CODE_BARRE_128C=init("128C"),
								TYPE_CODE_BARRE_EAN128=init("EAN128"),
								TYPE_CODE_BARRE_EAN13=init("EAN13"),
								TYPE_CODE_BARRE_UPCA=init("UPCA");
	
	/**
	 * ************************************************************
	 * DEGRE
	 * ************************************************************
	 */
	/** Degré. */
	public static final String DEGRE_90=init("90"),
								DEGRE_270=init("270"),
								DEGRE_180=init("180");

	/**
	 * Private constructor: the class only holds static members and is never instantiated.
	 */
	private ReportStatic() {
		
	}

}
