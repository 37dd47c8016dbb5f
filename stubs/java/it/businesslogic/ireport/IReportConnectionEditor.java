package it.businesslogic.ireport;

/**
 * Remplaçant d'iReport (le concepteur d'états qui charge le plug-in) : éditeur d'une connexion.
 * iReport fournit le vrai type à l'exécution.
 */
public interface IReportConnectionEditor {

	void setIReportConnection(IReportConnection c);

	IReportConnection getIReportConnection();
}
