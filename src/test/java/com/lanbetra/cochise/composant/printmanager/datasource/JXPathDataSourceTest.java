/*
 * Reads JXPathDataSource as a report fill does: each field is built with a JXPath expression as
 * its description and a value class, and rows are advanced with next() before any field is read.
 * The cases cover locale-dependent translation of an XML file, a map used as root with a report
 * parameter id, sub-sources relative to the row or the root, added JXPath function prefixes, and a
 * full fill of a compiled report.
 */
package com.lanbetra.cochise.composant.printmanager.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.design.JRDesignField;

import org.apache.commons.jxpath.ClassFunctions;
import org.junit.Test;

/**
 * Tests de JXPathDataSource, lue comme un état la lit.
 */
public class JXPathDataSourceTest {

	/**
	 * Shared fixture; per the assertions it holds two facture elements, the first with two ligne
	 * elements and no quantite, a translated libelle and a metadata block under the root.
	 */
	private static final String FICHIER = "src/test/resources/datasource/facture.xml";

	/** @return la valeur du champ de cette description dans la ligne courante de la source. */
	public static Object champ(final JRDataSource source, final String description, final Class<?> classe) throws JRException {
		// Only the description and the value class change between calls; getFieldValue evaluates
		// against the row reached by the last successful next(), which every caller here calls
		// first.
		final JRDesignField field = new JRDesignField();
		field.setName("champ");
		field.setDescription(description);
		field.setValueClass(classe);
		return source.getFieldValue(field);
	}

	private static Object champ(final JRDataSource source, final String description) throws JRException {
		return champ(source, description, String.class);
	}

	private static List<Object> colonne(final JRDataSource source, final String description) throws JRException {
		// Drains the source: once it returns, next() is exhausted, so a source cannot be read
		// again without moveFirst().
		final List<Object> valeurs = new ArrayList<Object>();
		while (source.next()) {
			valeurs.add(champ(source, description));
		}
		return valeurs;
	}

	@Test
	public void lignesDUnFichierTraduitesSelonLaLocale() throws Exception {
		// The same file under three locales: French and English each have their own translation,
		// while German, with none, falls back to the untranslated text.
		for (final String[] attendu : new String[][] {{"fr", "Chaise FR"}, {"en", "Chair"}, {"de", "Chaise"}}) {
			final JXPathDataSource source = new JXPathDataSource(FICHIER, "/root/facture", new Locale(attendu[0]));
			assertTrue(source.next());
			assertEquals(attendu[1], champ(source, "libelle"));
		}
		final JXPathDataSource source = new JXPathDataSource(FICHIER, "/root/facture", Locale.FRENCH);
		assertTrue(source.next());
		// The first row has no quantite, so a Long field gives null; a null description and the
		// malformed expression "numero[" also give null rather than an exception.
		assertNull(champ(source, "quantite", Long.class));
		assertNull(champ(source, null));
		assertNull(champ(source, "numero["));
		assertTrue(source.next());
		assertEquals(3L, champ(source, "quantite", Long.class));
		assertEquals("Table", champ(source, "libelle"));
		// Two rows only, so a third next() is false; moveFirst() then rewinds to before the first
		// row, which reads "F1" again.
		assertFalse(source.next());
		source.moveFirst();
		assertTrue(source.next());
		assertEquals("F1", champ(source, "numero"));
	}

	@Test
	public void lignesDUnBeanAvecIdParametreEtat() throws Exception {
		final Map<String, Object> facture = new HashMap<String, Object>();
		facture.put("numero", "F1");
		facture.put("lignes", Collections.singletonList(Collections.singletonMap("article", "A")));
		// A map is the root and "factures" selects its list; the fourth argument is exposed as the
		// variable $idParametreEtat, both in the row and in the sub-source built from it.
		final JXPathDataSource source = new JXPathDataSource(Collections.singletonMap("factures",
				Collections.singletonList(facture)), "factures", Locale.FRENCH, "42");
		assertTrue(source.next());
		assertEquals("F1", champ(source, "numero"));
		assertEquals("42", champ(source, "$idParametreEtat"));
		final LanbetraDataSource lignes = source.subDataSource("lignes");
		assertTrue(lignes.next());
		assertEquals("A", champ(lignes, "article"));
		assertEquals("42", champ(lignes, "$idParametreEtat"));
	}

	@Test
	public void sousSourcesDepuisLaLigneEtDepuisLaRacine() throws Exception {
		final JXPathDataSource source = new JXPathDataSource(FICHIER, "/root/facture", Locale.FRENCH);
		assertTrue(source.next());
		// subDataSource with a path reads from the current row, here the two lines of the first
		// invoice; without a path it gives the current row alone; dataSource walks from the
		// document root, giving both invoices or the metadata.
		assertEquals(List.of("A", "B"), colonne(IReportUtil.subDataSource((JRDataSource) source, "ligne"), "article"));
		assertEquals(List.of("F1"), colonne(IReportUtil.subDataSource((JRDataSource) source), "numero"));
		assertEquals(List.of("F1", "F2"), colonne(IReportUtil.dataSource((JRDataSource) source, "root/facture"), "numero"));
		assertEquals(List.of("abc123"), colonne(IReportUtil.dataSource((JRDataSource) source), "root/metadata/document/md5"));
	}

	@Test
	public void fonctionsJXPathAjoutees() throws Exception {
		final JXPathDataSource source = new JXPathDataSource(FICHIER, "/root/facture", Locale.FRENCH);
		// The prefix is registered before the first next(); lanbetra:document(.) gives the
		// checksum for the first row and null for the second.
		source.addJXPathFunction(new ClassFunctions(LanbetraXMLFunctions.class, "lanbetra"));
		assertTrue(source.next());
		assertEquals("abc123", champ(source, "lanbetra:document(.)"));
		assertEquals("Urgent", champ(source, "lanbetra:commentaire()"));
		assertEquals("logoSociete.jpg", champ(source, "lanbetra:logoSociete()"));
		// expression() replaces each ? with the value of the following argument, here the second
		// line's article, and evaluates the result against the row.
		assertEquals("B", champ(source, "lanbetra:expression('ligne[article=?]/article', ligne[2]/article)"));
		assertNull(LanbetraFunctions.expression(null, null));
		assertTrue(source.next());
		assertNull(champ(source, "lanbetra:document(.)"));
	}

	@Test
	public void etatJasperRempliDepuisUnFichierXml() throws Exception {
		// Compiles the report, then fills it with an English source; each element of the first
		// page is expected to be a text, one line per invoice, with the missing quantity printed
		// as "null".
		final JasperPrint impression = JasperFillManager.fillReport(
				JasperCompileManager.compileReport("src/test/resources/datasource/factures.jrxml"), new HashMap<String, Object>(),
				new JXPathDataSource(FICHIER, "/root/facture", Locale.ENGLISH));
		final List<String> textes = new ArrayList<String>();
		for (final JRPrintElement element : impression.getPages().get(0).getElements()) {
			textes.add(((JRPrintText) element).getFullText());
		}
		assertEquals(List.of("F1 Chair null true", "F2 Table 3 false"), textes);
	}
}
