package com.lanbetra.cochise.composant.printmanager.datasource;

import java.util.List;

import org.apache.commons.jxpath.ExpressionContext;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.NodeSet;
import org.apache.commons.jxpath.Pointer;

/**
 * Définition de l'ensemble des fonctions que l'on peut utiliser dans les morceaux
 * de code présents dans les fichiers JRXML.
 * Ces fonctions permettent d'étendre les possibilités d'interprétation des expressions
 * XML: LanbetraXML
 */
public class LanbetraXMLFunctions extends LanbetraFunctions {

    /** Constructeur utilisé par JXPath, est accessible uniquement par les extension pour 
     * pouvoir ajouter des fonctions. */
    protected LanbetraXMLFunctions() {
        super();
    }

    /**
     * Fonction utilisée pour retrouver le fichier associé à l'instance de l'entité.
     *
     * @param context le contexte de cette expression.
     * @param instanceEntite liste contenant le nodeset de l'instance de la classe
     * @return le pointer du document
     */
    public static Object document(final ExpressionContext context, final NodeSet instanceEntite) {
        String idInstanceEntite = null;
        if (instanceEntite != null) {
            List<Pointer> liste = instanceEntite.getPointers();
            // Only a nodeset with exactly one node is used; otherwise the id stays null and the
            // lookup uses the literal text 'null'.
            if (liste != null && liste.size() == 1) {
                Pointer pointer = liste.get(0);
                if (pointer.getNode() != null) {
                    // createPath builds the id path if it does not exist, so a node without an id
                    // gives an empty or null value instead of an error.
                    idInstanceEntite = (String) JXPathContext.newContext(pointer.getNode()).createPath("id").getValue();
                }
            }
        }
        // The id is inserted into the XPath inside quotes, so an id containing a single quote
        // makes the expression invalid.
        return context.getJXPathContext().getPointer("/root/metadata/document[id='" + idInstanceEntite + "']/md5");
    }
    
    /**
     * Fonction utilisée pour recuperer le commentaire de l'instanceEntite.
     *
     * @param context le contexte de cette expression.
     * @return la valeur du commentaire
     */
    public static Object commentaire(final ExpressionContext context) {
        // Evaluated relative to the calling context, so the result depends on where the expression
        // is used.
        return context.getJXPathContext().getValue("commentaire");
    }
    
    /**
     * Fonction utilisée pour recuperer le logoSociete.
     * @param context le contexte de l'expression
     * 
     * @return Object. 
     */
    public static Object logoSociete(final ExpressionContext context) {
        // Always the same file name, whatever the context.
        return "logoSociete.jpg";
    }
}
