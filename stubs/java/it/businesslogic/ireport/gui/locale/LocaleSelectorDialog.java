// Remplaçant d'iReport, le concepteur d'états qui charge le plug-in : iReport fournit le vrai type à l'exécution.
package it.businesslogic.ireport.gui.locale;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Choix d'une locale parmi celles de la JVM, avec OK et Annuler.
 */
public class LocaleSelectorDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JComboBox<Locale> comboLocale;

	private int dialogResult = JFileChooser.CANCEL_OPTION;

	public LocaleSelectorDialog(final Dialog parent, final boolean modal) {
		super(parent, "Locale", modal);
		final Locale[] locales = Locale.getAvailableLocales();
		Arrays.sort(locales, Comparator.comparing(Locale::toString));
		comboLocale = new JComboBox<Locale>(locales);
		final JButton ok = new JButton("OK");
		ok.addActionListener(e -> fermer(JFileChooser.APPROVE_OPTION));
		final JButton annuler = new JButton("Annuler");
		annuler.addActionListener(e -> fermer(JFileChooser.CANCEL_OPTION));
		final JPanel boutons = new JPanel();
		boutons.add(ok);
		boutons.add(annuler);
		getContentPane().add(comboLocale, BorderLayout.CENTER);
		getContentPane().add(boutons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	private void fermer(final int resultat) {
		dialogResult = resultat;
		setVisible(false);
	}

	public void setSelectedLocale(final Locale locale) {
		comboLocale.setSelectedItem(locale);
	}

	public Locale getSelectedLocale() {
		return (Locale) comboLocale.getSelectedItem();
	}

	public int getDialogResult() {
		return dialogResult;
	}
}
