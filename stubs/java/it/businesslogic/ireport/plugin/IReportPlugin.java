// Remplaçant d'iReport, le concepteur d'états qui charge le plug-in : iReport fournit le vrai type à l'exécution.
package it.businesslogic.ireport.plugin;

/**
 * Classe de base des plug-ins.
 */
public abstract class IReportPlugin {
}
