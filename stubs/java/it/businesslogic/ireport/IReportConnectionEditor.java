// Remplaçant d'iReport, le concepteur d'états qui charge le plug-in : iReport fournit le vrai type à l'exécution.
package it.businesslogic.ireport;

/**
 * Éditeur d'une connexion.
 */
public interface IReportConnectionEditor {

	void setIReportConnection(IReportConnection c);

	IReportConnection getIReportConnection();
}
