/*
 * Covers the iReport connection end to end: its registration by the plug-in in the main frame, the
 * editor round trip with trimming, the report data read from the shared XML file with both
 * function prefixes, and queries posted over HTTP to a stub server started on a free port,
 * including a wrong password and an unknown company. Each connection is built by one helper so
 * tests differ only by host, password or company.
 */
package com.lanbetra.cochise.composant.printmanager.ireport;

import static com.lanbetra.cochise.composant.printmanager.datasource.JXPathDataSourceTest.champ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.lanbetra.cochise.composant.printmanager.datasource.IReportUtil;
import com.lanbetra.cochise.composant.printmanager.datasource.LanbetraDataSource;
import com.lanbetra.cochise.stub.ServeurRequetes;
import com.sun.net.httpserver.HttpServer;

import it.businesslogic.ireport.IReportConnection;
import it.businesslogic.ireport.IReportConnectionEditor;
import it.businesslogic.ireport.gui.MainFrame;

import java.awt.Image;
import java.util.Collections;
import java.util.Locale;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;

import org.junit.Test;

/**
 * Tests du plug-in iReport : déclaration de la connexion, éditeur, données d'un état et requêtes au
 * serveur.
 */
public class LanbetraDataSourceConnectionTest {

	/**
	 * Points at the shared invoice file with the English locale; host and password are chosen by
	 * each test.
	 */
	private static LanbetraDataSourceConnection connexion(final String host, final String password) {
		final LanbetraDataSourceConnection connexion = new LanbetraDataSourceConnection();
		connexion.setXmlFilename("src/test/resources/datasource/facture.xml");
		connexion.setSelectExpression("/root/facture");
		connexion.setHost(host);
		connexion.setUser("demo");
		connexion.setPassword(password);
		connexion.setSociete("LANBETRA");
		connexion.setLocale(Locale.ENGLISH);
		return connexion;
	}

	@Test
	public void lePluginDeclareLaConnexion() throws Exception {
		// The main frame is created before the plug-in, which registers into
		// MainFrame.getMainInstance(); the implementation list must then hold exactly this class,
		// built by reflection through its no-argument constructor.
		new MainFrame();
		new LanbetraDataSourcePlugin();
		assertEquals(Collections.singletonList(LanbetraDataSourceConnection.class.getName()),
				MainFrame.getMainInstance().getConnectionImplementations());
		final IReportConnection connexion = (IReportConnection) Class.forName(
				MainFrame.getMainInstance().getConnectionImplementations().get(0)).getDeclaredConstructor().newInstance();
		assertTrue(connexion.getIReportConnectionEditor() instanceof LanbetraDataSourceConnectionEditor);
	}

	@Test
	public void lEditeurRendLaConnexionSaisie() {
		// Host and company are entered with surrounding spaces: the editor returns a new
		// connection with both trimmed, while the password keeps its spaces as typed.
		final LanbetraDataSourceConnection saisie = connexion(" localhost:8089 ", " mot de passe ");
		saisie.setSociete(" LANBETRA ");
		final IReportConnectionEditor editeur = new LanbetraDataSourceConnectionEditor();
		editeur.setIReportConnection(saisie);
		final LanbetraDataSourceConnection rendue = (LanbetraDataSourceConnection) editeur.getIReportConnection();
		assertNotSame(saisie, rendue);
		assertEquals("src/test/resources/datasource/facture.xml", rendue.getXmlFilename());
		assertEquals("/root/facture", rendue.getSelectExpression());
		assertEquals("localhost:8089", rendue.getHost());
		assertEquals("demo", rendue.getUser());
		assertEquals(" mot de passe ", rendue.getPassword());
		assertEquals("LANBETRA", rendue.getSociete());
		assertEquals(Locale.ENGLISH, rendue.getLocale());
	}

	@Test
	public void lesDonneesDeLEtatViennentDuFichier() throws Exception {
		// getJRDataSource() reloads the bundles on every call, so the French bundle fetched
		// afterwards is another object; port 1 is never contacted because this test reads only
		// file data.
		final Object avant = IReportResourceBundle.getPublicationResourceBundle(Locale.FRENCH);
		final JRDataSource source = connexion("localhost:1", "demo").getJRDataSource();
		assertNotSame(avant, IReportResourceBundle.getPublicationResourceBundle(Locale.FRENCH));
		assertTrue(source.next());
		assertEquals("Chair", champ(source, "libelle", String.class));
		assertEquals("abc123", champ(source, "lanbetra:document(.)", String.class));
		assertEquals("Urgent", champ(source, "lanbetra:commentaire()", String.class));
		assertNotNull(champ(source, "ireport:logoSociete()", Image.class));
		assertTrue(source.next());
		assertEquals("Table", champ(source, "libelle", String.class));
	}

	/** @return le message de l'échec d'une requête de l'état rempli avec cette connexion. */
	private static String refus(final LanbetraDataSourceConnection connexion) throws JRException {
		// next() comes first so a row is current; a refused query surfaces as a RuntimeException
		// whose message is returned, and an accepted one fails the test.
		final JRDataSource source = connexion.getJRDataSource();
		source.next();
		try {
			IReportUtil.requeteDataSource(source, "SELECT NOM FROM CLIENT");
		} catch (final RuntimeException e) {
			return e.getMessage();
		}
		throw new AssertionError("requête acceptée");
	}

	@Test
	public void lesRequetesPassentParLeServeur() throws Exception {
		// Port 0 lets the system pick a free port, read back to build the host; the server is
		// stopped in finally even when an assertion fails.
		final HttpServer serveur = ServeurRequetes.demarrer(0);
		try {
			final String host = "localhost:" + serveur.getAddress().getPort();
			final JRDataSource source = connexion(host, "demo").getJRDataSource();
			assertTrue(source.next());
			// Each result row is a map whose entries are keyed by column name; three clients come
			// back in id order, then next() is false.
			final LanbetraDataSource clients = IReportUtil.requeteDataSource(source, "SELECT NOM, VILLE FROM CLIENT ORDER BY ID");
			assertTrue(clients.next());
			assertEquals("Meubles Dupont", champ(clients, "map/entry[@key='NOM']", String.class));
			assertTrue(clients.next());
			assertTrue(clients.next());
			assertEquals("Lille", champ(clients, "map/entry[@key='VILLE']", String.class));
			assertFalse(clients.next());
			// executeQuery() is called directly: the extra argument is sent as a form parameter,
			// and the answer is an XML document read under /root/list.
			assertEquals("Nantes", connexion(host, "demo").executeQuery("SELECT VILLE FROM CLIENT WHERE NOM = ?", "Bureau Martin")
					.getValue("/root/list/map/entry[@key='VILLE']"));
			// The server's refusal message reaches the exception: a wrong password gives the
			// credentials error, and an unknown company is named in the message.
			assertTrue(refus(connexion(host, "faux")).contains("Utilisateur ou mot de passe incorrect"));
			final LanbetraDataSourceConnection autreSociete = connexion(host, "demo");
			autreSociete.setSociete("INCONNUE");
			assertTrue(refus(autreSociete).contains("INCONNUE"));
		} finally {
			serveur.stop(0);
		}
	}
}
