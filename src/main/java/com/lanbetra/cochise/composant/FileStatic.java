package com.lanbetra.cochise.composant;

import com.lanbetra.cochise.util.Constante;

/** Constantes associées aux fichiers. */
public final class FileStatic {

    /** Extension des fichiers utilisés pour le paramétrage. */
    public static final String PROPERTIES_EXTENSION = Constante.init(".properties");

    /** Extension des fichiers zip. */
    public static final String ZIP_EXTENSION = Constante.init(".zip");

    /** Extension des fichiers pdf. */
    public static final String PDF_EXTENSION = Constante.init(".pdf");

    /** Extension des fichiers xml. */
    public static final String XML_EXTENSION = Constante.init(".xml");

    /** Extension des fichiers csv. */
    public static final String CSV_EXTENSION = Constante.init(".csv");

    /** Extension des fichiers txt. */
    public static final String TXT_EXTENSION = Constante.init(".txt");

    /** Extension des fichiers rtf. */
    public static final String RTF_EXTENSION = Constante.init(".rtf");

    /** Extension des fichiers xls. */
    public static final String XLS_EXTENSION = Constante.init(".xls");

    /** Extension des fichiers sql. */
    public static final String SQL_EXTENSION = Constante.init(".sql");

    /** Le terme standard. */
    public static final String STANDARD = Constante.init("standard");

    /** Le terme personnalisation. */
    public static final String PERSONNALISATION = Constante.init("personnalisation");

    /** Le terme specif. */
    public static final String SPECIF = Constante.init("specif");

    /**
     * Used as a file name prefix; the trailing underscore is part of the constant, so callers
     * append only the entity part.
     */
    public static final String PARAMETRAGE_ENTITE = Constante.init("parametrage-entite_");

    /** Le nom du fichier de personnalisation .properties. */
    public static final String PERSONNALISATION_PROPERTIES = PERSONNALISATION + PROPERTIES_EXTENSION;

    /** Constructeur privé. */
    private FileStatic() {
    }
}
