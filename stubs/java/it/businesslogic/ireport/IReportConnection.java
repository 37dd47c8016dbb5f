package it.businesslogic.ireport;

import net.sf.jasperreports.engine.JRDataSource;

/**
 * Remplaçant d'iReport (le concepteur d'états qui charge le plug-in) : connexion d'iReport, avec les
 * seuls membres qu'appellent le plug-in et l'exemple. iReport fournit la vraie classe à l'exécution.
 */
public abstract class IReportConnection {

	/** @return l'éditeur de la connexion. */
	public abstract IReportConnectionEditor getIReportConnectionEditor();

	/** @return la source de données d'un état rempli avec cette connexion. */
	public abstract JRDataSource getJRDataSource();
}
