/*
 * Checks the static helpers that report expressions call: arithmetic and formatting on numbers
 * given as text or as numbers, comparisons that treat mixed types as numbers, text predicates,
 * barcode images with their rotation, amounts spelled out in French words, and the company logo
 * reached through a JXPath function prefix. The publication resources are reloaded once before any
 * test runs, so every case reads the same freshly loaded bundles.
 */
package com.lanbetra.cochise.composant.printmanager.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbetra.cochise.composant.printmanager.ireport.IReportResourceBundle;
import com.lanbetra.cochise.dm1.variable.uc.ReportStatic;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.jxpath.ClassFunctions;
import org.apache.commons.jxpath.JXPathContext;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests des fonctions d'IReportUtil, appelées comme dans les expressions d'un état.
 */
public class IReportUtilTest {

	@BeforeClass
	public static void chargerLesRessourcesDePublication() {
		IReportResourceBundle.reloadBundle();
	}

	@Test
	public void formateEtCalcule() {
		// The timestamp is a millisecond count passed as text: four days plus half a day after the
		// epoch, that is noon of the fifth day, so the expected day holds for any default time
		// zone within twelve hours of UTC. The literal text "null" on the next line is expected to
		// format to an empty string, like a missing value.
		assertEquals("05/01/1970", IReportUtil.formatDate(String.valueOf(4 * 86400000L + 43200000L), "dd/MM/yyyy"));
		assertEquals("", IReportUtil.formatDate("null", "dd/MM/yyyy"));
		// The scale may be an int or a string; with the US locale the result has a grouping comma,
		// while with a null locale the expected text has no grouping separator.
		assertEquals("1,234.57", IReportUtil.formatNumber("1234.567", 2, Locale.US));
		assertEquals("1234.57", IReportUtil.formatNumber("1234.567", "2", null));
		assertEquals("", IReportUtil.formatNumber(null, 2, null));
		// 2.345 to two places must give 2.35, so a trailing half is rounded up rather than towards
		// the even neighbour, which would give 2.34.
		assertEquals("2.35", IReportUtil.round("2.345", 2));
		assertEquals("3.5", IReportUtil.add("1.5", "2"));
		assertEquals("", IReportUtil.add(null, "2"));
		// The variadic forms fold every operand from left to right: 1+2+3 = 6, 2*3*4 = 24 and
		// 10-1-2 = 7; a null operand in the two-argument form yields an empty string.
		assertEquals("6", IReportUtil.add(1, 2, 3));
		// The product keeps the single decimal of 3.5, so 2 times 3.5 is written "7.0" and not
		// "7".
		assertEquals("7.0", IReportUtil.multiply("2", "3.5"));
		assertEquals("24", IReportUtil.multiply(2, 3, 4));
		// Quotients carry eight decimals: 1/3 is cut to 0.33333333, and 100/4/5 = 5 is written
		// 5.00000000.
		assertEquals("0.33333333", IReportUtil.divide("1", "3"));
		assertEquals("5.00000000", IReportUtil.divide(100, 4, 5));
		assertEquals("3.5", IReportUtil.subtract("5", "1.5"));
		assertEquals("7", IReportUtil.subtract(10, 1, 2));
	}

	@Test
	public void calculeSansNotationScientifique() {
		// Zero divided by five still shows eight decimals, and two doubles of 1.2E7 add up to
		// "24000000" rather than "2.4E7", so results are written without an exponent.
		assertEquals("0.00000000", IReportUtil.divide("0", "5"));
		assertEquals("24000000", IReportUtil.add(1.2E7, 1.2E7));
	}

	@Test
	public void compareLesTypesMelangesCommeDesNombres() {
		// "10" and "9" are compared as numbers; compared as text, "10" would sort before "9" and
		// both assertions would flip.
		assertTrue(IReportUtil.higher("10", "9"));
		assertFalse(IReportUtil.lower("10", "9"));
		assertFalse(IReportUtil.higher("9", "10"));
		assertTrue(IReportUtil.lower("9", "10"));
		// A BigDecimal and an Integer are compared by value, whatever their classes.
		assertTrue(IReportUtil.lower(new BigDecimal("20"), 100));
	}

	@Test(expected = ArithmeticException.class)
	public void divisionParZero() {
		IReportUtil.divide("1", "0");
	}

	@Test
	public void compareEtManipuleLeTexte() {
		// Equality is numeric and temporal: 2.0 equals 2.00 despite their different scales, an
		// Integer equals a Long of the same value, a Date equals a Timestamp at the same
		// millisecond, and two nulls count as equal.
		assertTrue(IReportUtil.equals(new BigDecimal("2.0"), new BigDecimal("2.00")));
		assertTrue(IReportUtil.equals(1, 1L));
		assertTrue(IReportUtil.equals(new Date(1000), new Timestamp(1000)));
		assertTrue(IReportUtil.equals(null, null));
		assertTrue(IReportUtil.notEquals(null, "a"));
		assertTrue(IReportUtil.isEmpty(""));
		assertTrue(IReportUtil.isNotEmpty("a"));
		assertTrue(IReportUtil.contains("abc", "b"));
		// A null search text makes notContains true and endsWith false instead of throwing, and
		// the length of null is 0.
		assertTrue(IReportUtil.notContains("abc", null));
		assertTrue(IReportUtil.startsWith("abc", "ab"));
		assertFalse(IReportUtil.endsWith("abc", null));
		assertEquals(0, IReportUtil.length(null));
		// The end index may be given as text: characters 1 up to 3 of "abcdef" give "bc".
		assertEquals("bc", IReportUtil.substring("abcdef", 1, "3"));
		assertTrue(IReportUtil.higher(new Date(2000), new Date(1000)));
		assertFalse(IReportUtil.lower(2, 1));
	}

	@Test
	public void codesBarresBarbecue() throws Exception {
		// Each pair is a barcode type constant and a value that this type accepts, such as digits
		// only for the numeric symbologies.
		final String[][] codes = {{ReportStatic.TYPE_CODE_BARRE_C39, "ABC123"}, {ReportStatic.TYPE_CODE_BARRE_128, "ABC123"},
				{ReportStatic.TYPE_CODE_BARRE_128A, "ABC"}, {ReportStatic.TYPE_CODE_BARRE_128B, "abc"},
				{ReportStatic.TYPE_CODE_BARRE_128C, "123456"}, {ReportStatic.TYPE_CODE_BARRE_EAN128, "0101234567890128"},
				{ReportStatic.TYPE_CODE_BARRE_EAN13, "123456789012"}, {ReportStatic.TYPE_CODE_BARRE_UPCA, "12345678901"}};
		for (final String[] code : codes) {
			final BufferedImage image = (BufferedImage) IReportUtil.codeBarre(code[0], code[1]);
			// The four-argument form takes an angle and a flag as text; a quarter turn must swap
			// width and height, and the type is used as the assertion message to show which one
			// failed.
			final BufferedImage quart = (BufferedImage) IReportUtil.codeBarre(code[0], code[1], "90", "false");
			assertEquals(code[0], image.getHeight(), quart.getWidth());
			assertEquals(code[0], image.getWidth(), quart.getHeight());
		}
		// An unknown type or a null type gives a null image rather than an exception.
		assertNull(IReportUtil.codeBarre("QR", "ABC"));
		assertNull(IReportUtil.codeBarre(null, "ABC"));
	}

	/**
	 * A pixel counts as black when its lowest byte, the blue channel, is below 128, that is darker
	 * than mid grey.
	 */
	private static boolean noir(final BufferedImage image, final int x, final int y) {
		return (image.getRGB(x, y) & 0xFF) < 128;
	}

	@Test
	public void codeBarreTourneDUnDemiTour() throws Exception {
		final BufferedImage image = (BufferedImage) IReportUtil.codeBarre(ReportStatic.TYPE_CODE_BARRE_C39, "ABC123");
		final BufferedImage demiTour = (BufferedImage) IReportUtil.codeBarre(ReportStatic.TYPE_CODE_BARRE_C39, "ABC123", "180", null);
		final int largeur = image.getWidth();
		final int hauteur = image.getHeight();
		assertEquals(largeur, demiTour.getWidth());
		int differences = 0;
		for (int x = 0; x < largeur; x++) {
			for (int y = 0; y < hauteur; y++) {
				// A half turn must send pixel (x, y) to (width-1-x, height-1-y); for a width of
				// 100, column 0 lands on column 99.
				assertEquals(noir(image, x, y), noir(demiTour, largeur - 1 - x, hauteur - 1 - y));
				// Counting pixels that differ at the same position proves the half turn really
				// moved something, since an image left untouched but symmetric would pass the
				// mapping check alone.
				differences += noir(image, x, y) != noir(demiTour, x, y) ? 1 : 0;
			}
		}
		assertTrue(differences > 0);
	}

	@Test
	public void codesBarresBarcode4j() {
		// The second family of barcode helpers has one method per symbology; an invalid EAN-13
		// value gives null, and the two-argument form rotates like the generic one.
		assertNotNull(IReportUtil.codeBarreC39("ABC"));
		assertNotNull(IReportUtil.codeBarreCode128("ABC123"));
		assertNotNull(IReportUtil.codeBarreCode128A("ABC"));
		assertNotNull(IReportUtil.codeBarreCode128B("abc"));
		assertNotNull(IReportUtil.codeBarreCode128C("123456"));
		assertNotNull(IReportUtil.codeBarreEAN128("0101234567890128"));
		assertNotNull(IReportUtil.codeBarreUPCA("12345678901"));
		assertNotNull(IReportUtil.codeBarreUPCE("0123456"));
		final BufferedImage image = (BufferedImage) IReportUtil.codeBarreEAN13("123456789012");
		final BufferedImage quart = (BufferedImage) IReportUtil.codeBarreEAN13("123456789012", "90");
		assertEquals(image.getWidth(), quart.getHeight());
		assertEquals(image.getHeight(), quart.getWidth());
		assertNull(IReportUtil.codeBarreEAN13("abc"));
	}

	@Test
	public void montantsEnToutesLettres() {
		final Locale fr = Locale.FRANCE;
		// Whole amounts with zero cents print no decimal part, and words stay lowercase with no
		// leading "un" before "mille".
		assertEquals("mille", IReportUtil.convertNumberToString(new BigDecimal("1000.00"), fr));
		assertEquals("un million", IReportUtil.convertNumberToString(new BigDecimal("1000000.00"), fr));
		assertEquals("un milliard", IReportUtil.convertNumberToString(new BigDecimal("1000000000.00"), fr));
		assertEquals("douze", IReportUtil.convertNumberToString(12, fr));
		// "quatre-vingts" takes its plural s when nothing follows it, and 71 is written with "et".
		assertEquals("quatre-vingts", IReportUtil.convertNumberToString(new BigDecimal("80"), fr));
		// Negative amounts start with "- ", and the decimal part is read as a whole number with
		// its leading zero spoken, so 12.05 gives "douze virgule zéro cinq".
		assertEquals("- douze virgule soixante-quinze", IReportUtil.convertNumberToString(new BigDecimal("-12.75"), fr));
		assertEquals("- z\u00e9ro virgule cinq", IReportUtil.convertNumberToString(new BigDecimal("-0.5"), fr));
		assertEquals("douze virgule z\u00e9ro cinq", IReportUtil.convertNumberToString(new BigDecimal("12.05"), fr));
		assertEquals("soixante et onze", IReportUtil.convertNumberToString(71, fr));
		assertEquals("quarante-cinq", IReportUtil.convertNumberToString(45, fr));
		assertEquals("z\u00e9ro virgule cinq", IReportUtil.convertNumberToString(new BigDecimal("0.5"), fr));
		assertEquals("un million deux cent trente-quatre mille cinq cent soixante-sept virgule quatre-vingt-neuf",
				IReportUtil.convertNumberToString(new BigDecimal("1234567.89"), fr));
		// With a currency name, the unit follows the integer part and takes an s from two upwards,
		// and the cents follow it without "virgule".
		assertEquals("un euro", IReportUtil.convertNumberToString(1, "euro", fr));
		assertEquals("deux euros cinquante", IReportUtil.convertNumberToString(new BigDecimal("2.50"), "euro", fr));
	}

	@Test
	public void logoDeLaSociete() {
		final JXPathContext context = JXPathContext.newContext(new Object());
		// Registered under the "ireport" prefix, the logo function called with no argument gives a
		// 200-pixel-wide image, while a direct call with null gives null; once the other class is
		// registered under "lanbetra", the same name gives the logo file name instead.
		context.setFunctions(new ClassFunctions(IReportUtil.class, "ireport"));
		final BufferedImage logo = (BufferedImage) context.getValue("ireport:logoSociete()");
		assertEquals(200, logo.getWidth());
		assertNull(IReportUtil.logoSociete(null));
		context.setFunctions(new ClassFunctions(LanbetraXMLFunctions.class, "lanbetra"));
		assertEquals("logoSociete.jpg", context.getValue("lanbetra:logoSociete()"));
	}
}
