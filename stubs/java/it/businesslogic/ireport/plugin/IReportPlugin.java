package it.businesslogic.ireport.plugin;

/**
 * Remplaçant d'iReport (le concepteur d'états qui charge le plug-in) : classe de base des plug-ins.
 * iReport fournit la vraie classe à l'exécution.
 */
public abstract class IReportPlugin {
}
