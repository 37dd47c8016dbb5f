package com.lanbetra.cochise.composant.printmanager.datasource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.jxpath.ExpressionContext;

/**
 * Définition de l'ensemble des fonctions que l'on peut utiliser dans les morceaux
 * de code présents dans les fichiers JRXML.
 * Ces fonctions permettent d'étendre les possibilités d'interprétation des expressions.
 * 
 */
public class LanbetraFunctions {
    /** Constructeur utilisé par JXPath, est accessible uniquement par les extension pour 
     * pouvoir ajouter des fonctions. */
    protected LanbetraFunctions() {
    }

    /**
     * Fonction utilisée pour ajouter l'autoglissement au JRXML.
     * Permet de faire appel à une expression dynamique et de passer des paramètres complémentaire aux valeur
     * On prévoit au détour, l'utilisation de fonction à la place des paramètres dans les expressions non encore
     * supporté par jrxml.
     * 
     * @param context le contexte de cette expression.
     * @param expressionObject l'expression modele donnée par jxpath.
     *        Le paramètre peut être lu [null] dans le modèle d'autoglissement.  
     * @param parametres les parametres dynamique de l'expression.
     * @return le pointer de l'expression dynamique passé en paramétre remplacé par les paramètres,
     *         null pour une expression null.
     */
    public static Object expression(final ExpressionContext context, final Object expressionObject, final Object... parametres) {
        if (expressionObject == null) {
            return null;
        }
        // Each ? is replaced in order by the matching parameter, wrapped in single quotes; for
        // example "a[id=?]" with 5 gives "a[id='5']".
        Pattern pattern = Pattern.compile("\\?");
        Matcher matcher = pattern.matcher(expressionObject.toString());
        StringBuffer resultat = new StringBuffer();
        int index = 0;
        while(matcher.find()) {
            // There must be at least as many parameters as ? marks, or an
            // ArrayIndexOutOfBoundsException is thrown; a null parameter throws a
            // NullPointerException.
            matcher.appendReplacement(resultat, Matcher.quoteReplacement("'" + parametres[index].toString() + "'"));
            index++;
        }
        matcher.appendTail(resultat);
        // The rebuilt expression is evaluated against the calling context, not the root.
        return context.getJXPathContext().getPointer(resultat.toString());
    }
}
