// Exemple qui tient le rôle d'iReport, le concepteur d'états qui charge le plug-in (voir le README).
package com.lanbetra.cochise.stub;

import com.lanbetra.cochise.composant.printmanager.ireport.LanbetraDataSourceConnection;
import com.lanbetra.cochise.composant.printmanager.ireport.LanbetraDataSourcePlugin;

import it.businesslogic.ireport.IReportConnection;
import it.businesslogic.ireport.IReportConnectionEditor;
import it.businesslogic.ireport.gui.MainFrame;

import java.awt.BorderLayout;
import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Exemple qui tient le rôle d'iReport : charge le plug-in, montre l'éditeur de la connexion Lanbetra
 * et, sur OK, remplit l'état de démonstration stubs/exemple/demo.jrxml dans target/demo.pdf.
 * <p>
 * Lancement : {@code ExempleIReport [serveur:port]}, le serveur de requêtes démarré.
 */
public final class ExempleIReport {

	private static boolean valide;

	private ExempleIReport() {
	}

	public static void main(final String[] args) throws Exception {
		new MainFrame();
		new LanbetraDataSourcePlugin();
		final String classe = MainFrame.getMainInstance().getConnectionImplementations().get(0);
		final LanbetraDataSourceConnection connexion = (LanbetraDataSourceConnection) Class.forName(classe)
				.getDeclaredConstructor().newInstance();
		connexion.setXmlFilename(new File("stubs/exemple/demo.xml").getAbsolutePath());
		connexion.setSelectExpression("/root/facture");
		connexion.setHost(args.length > 0 ? args[0] : "localhost:8089");
		connexion.setUser("demo");
		connexion.setPassword("demo");
		connexion.setSociete("LANBETRA");
		connexion.setLocale(Locale.FRENCH);

		final IReportConnectionEditor editeur = connexion.getIReportConnectionEditor();
		editeur.setIReportConnection(connexion);
		final JDialog dialogue = new JDialog((JDialog) null, "Connexion Lanbetra", true);
		final JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			valide = true;
			dialogue.dispose();
		});
		final JButton annuler = new JButton("Annuler");
		annuler.addActionListener(e -> dialogue.dispose());
		final JPanel boutons = new JPanel();
		boutons.add(ok);
		boutons.add(annuler);
		dialogue.getContentPane().add((JPanel) editeur, BorderLayout.CENTER);
		dialogue.getContentPane().add(boutons, BorderLayout.SOUTH);
		dialogue.getRootPane().setDefaultButton(ok);
		dialogue.setSize(620, 440);
		dialogue.setLocationRelativeTo(null);
		dialogue.setVisible(true);
		if (!valide) {
			System.exit(0);
		}

		final IReportConnection choisie = editeur.getIReportConnection();
		final JasperReport etat = JasperCompileManager.compileReport("stubs/exemple/demo.jrxml");
		final Map<String, Object> parametres = new HashMap<String, Object>();
		final Locale locale = ((LanbetraDataSourceConnection) choisie).getLocale();
		if (locale != null) {
			parametres.put(JRParameter.REPORT_LOCALE, locale);
		}
		final JasperPrint impression = JasperFillManager.fillReport(etat, parametres, choisie.getJRDataSource());
		final File pdf = new File("target/demo.pdf");
		JasperExportManager.exportReportToPdfFile(impression, pdf.getPath());
		System.out.println(pdf.getAbsolutePath());
		System.exit(0);
	}
}
