// Remplaçant d'iReport, le concepteur d'états qui charge le plug-in : iReport fournit le vrai type à l'exécution.
package it.businesslogic.ireport.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Fenêtre principale d'iReport, réduite à la liste des types de connexion déclarés et au répertoire
 * courant.
 */
public class MainFrame {

	private static MainFrame mainInstance;

	private final List<String> connectionImplementations = new ArrayList<String>();

	/** Construit la fenêtre principale, qui devient l'instance courante. */
	public MainFrame() {
		mainInstance = this;
	}

	public static MainFrame getMainInstance() {
		return mainInstance;
	}

	/** Déclare un type de connexion par le nom de sa classe. */
	public void addConnectionImplementation(final String className) {
		connectionImplementations.add(className);
	}

	public List<String> getConnectionImplementations() {
		return connectionImplementations;
	}

	public String getCurrentDirectory() {
		return System.getProperty("user.dir");
	}
}
