// Remplaçant d'iReport, le concepteur d'états qui charge le plug-in : iReport fournit le vrai type à l'exécution.
package it.businesslogic.ireport;

import net.sf.jasperreports.engine.JRDataSource;

/**
 * Connexion d'iReport, avec les seuls membres qu'appellent le plug-in et l'exemple.
 */
public abstract class IReportConnection {

	/** @return l'éditeur de la connexion. */
	public abstract IReportConnectionEditor getIReportConnectionEditor();

	/** @return la source de données d'un état rempli avec cette connexion. */
	public abstract JRDataSource getJRDataSource();
}
