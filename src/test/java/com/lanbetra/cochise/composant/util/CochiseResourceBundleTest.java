/*
 * Checks resource loading by locale level: files for a base name are layered from the default file
 * through the language file to the country file, with a single level loadable on its own.
 * Publication bundles are cached per locale, shared between IReportResourceBundle and
 * CochiseResourceBundle, and replaced by the next reload.
 */
package com.lanbetra.cochise.composant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbetra.cochise.composant.printmanager.ireport.IReportResourceBundle;

import java.util.Collections;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

import org.junit.Test;

/**
 * Tests des ressources par locale : CochiseResourceBundleUtil, CochiseResourceBundle et
 * IReportResourceBundle.
 */
public class CochiseResourceBundleTest {

	private static final String BASE = "src/test/resources/bundle/messages";

	/**
	 * Loads a single level of the base name for the locale; a null level is used below with a
	 * locale that has no file of its own.
	 */
	private Properties charger(final Locale locale, final Integer niveau) {
		return CochiseResourceBundleUtil.getInstance().getNewProperties(locale, Collections.singletonMap(BASE, niveau));
	}

	@Test
	public void superposeLesFichiersParNiveau() {
		// With every level loaded, the country file overrides the language file, which overrides
		// the default file, while keys found only in lower levels stay visible.
		final Properties tous = CochiseResourceBundleUtil.getInstance().getNewProperties(Locale.FRANCE, new String[] {BASE});
		assertEquals("pays", tous.getProperty("cle"));
		assertEquals("oui", tous.getProperty("base"));
		assertEquals("oui", tous.getProperty("langue"));
		assertEquals("langue", charger(Locale.FRANCE, CochiseResourceBundleUtil.LOCALE_LANGUE).getProperty("cle"));
		final Properties pays = charger(Locale.FRANCE, CochiseResourceBundleUtil.LOCALE_PAYS);
		assertEquals("pays", pays.getProperty("cle"));
		assertNull(pays.getProperty("langue"));
		assertEquals("base", charger(Locale.FRANCE, CochiseResourceBundleUtil.LOCALE_DEFAUT).getProperty("cle"));
		// For a locale without files and a null level, the default file's value is expected.
		assertEquals("base", charger(Locale.GERMANY, null).getProperty("cle"));
	}

	@Test
	public void ressourcesDePublication() {
		// Reloaded first so the cached instance is fresh; both accessors must return the same
		// object until the next reload, checked at the end.
		IReportResourceBundle.reloadBundle();
		final CochiseResourceBundle francais = IReportResourceBundle.getPublicationResourceBundle(Locale.FRENCH);
		assertSame(francais, CochiseResourceBundle.getPublicationBundle(Locale.FRENCH));
		assertEquals("virgule", francais.getString("publication.separateurDecimale"));
		assertEquals("Facture client", francais.getString("titre"));
		assertEquals("ad", francais.getString("imbrique"));
		assertEquals("", francais.getString("vide"));
		assertEquals("Invoice", IReportResourceBundle.getPublicationResourceBundle(Locale.ENGLISH).getString("titre"));
		assertTrue(francais.containsMessage("titre"));
		assertFalse(francais.containsMessage("absente"));
		assertFalse(francais.containsMessage(null));
		// A missing key throws MissingResourceException carrying that key, while containsMessage
		// answers false for it and for null.
		assertTrue(Collections.list(francais.getKeys()).containsAll(java.util.Arrays.asList("titre", "zero")));
		try {
			francais.getString("absente");
			fail();
		} catch (final MissingResourceException e) {
			assertEquals("absente", e.getKey());
		}
		IReportResourceBundle.reloadBundle();
		assertNotSame(francais, IReportResourceBundle.getPublicationResourceBundle(Locale.FRENCH));
	}
}
