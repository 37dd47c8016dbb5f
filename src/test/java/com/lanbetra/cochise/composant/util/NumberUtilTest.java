/*
 * Checks NumberUtil's shared instance and its static formatters: validation of decimal strings,
 * percentages and bounded integers, several rounding modes, locale, field and fixed-width
 * formatting, division and progress percentages. One test calls isValidInteger from four pool
 * threads, so concurrent calls on the single shared instance must each still get the answer for
 * their own input.
 */
package com.lanbetra.cochise.composant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * Tests de NumberUtil.
 */
public class NumberUtilTest {

	private final NumberUtil util = NumberUtil.getInstance();

	@Test
	public void valideLesNombres() {
		// With 2 decimals asked, "12.50" passes but "12.5" fails, and a sign is refused unless the
		// last argument allows negatives.
		assertTrue(util.isValidNumber("12.50", 2, false));
		assertFalse(util.isValidNumber("12.5", 2, false));
		assertFalse(util.isValidNumber("-12.50", 2, false));
		assertTrue(util.isValidNumber("-12.50", 2, true));
		assertTrue(util.isValidNumber("12.345", NumberUtil.NB_DECIMAL_DYNAMIQUE, false));
		assertFalse(util.isValidNumber("12.3", 0, false));
		// An empty string counts as valid, whatever the decimal count.
		assertTrue(util.isValidNumber("", 2, false));
		// 100 fails with 0 decimals but passes with 1; a negative value passes only when negatives
		// are allowed.
		assertFalse(util.isValidPourcentage(new BigDecimal(100), 0, false));
		assertTrue(util.isValidPourcentage(new BigDecimal(100), 1, false));
		assertFalse(util.isValidPourcentage(new BigDecimal(-1), 2, false));
		assertTrue(util.isValidPourcentage(new BigDecimal(-99), 0, true));
		assertTrue(util.isValidInteger("42", 0, 100));
		assertFalse(util.isValidInteger("142", 0, 100));
		assertFalse(util.isValidInteger("abc", 0, 100));
	}

	@Test
	public void valideLesEntiersDePlusieursThreads() throws Exception {
		final ExecutorService threads = Executors.newFixedThreadPool(4);
		final List<Future<Boolean>> resultats = new ArrayList<Future<Boolean>>();
		// Even indexes submit "123456", outside 0..10, and odd ones "7", inside; results are read
		// back in submission order, so index i must give true exactly when i is odd.
		for (int i = 0; i < 20000; i++) {
			final String nombre = i % 2 == 0 ? "123456" : "7";
			resultats.add(threads.submit(() -> util.isValidInteger(nombre, 0, 10)));
		}
		for (int i = 0; i < resultats.size(); i++) {
			assertEquals(i % 2 != 0, resultats.get(i).get());
		}
		threads.shutdown();
	}

	@Test
	public void arrondit() {
		// Compared with zero tolerance, so the double result must be exactly 2.68.
		assertEquals(2.68, util.arrondir(2.675, 2), 0);
		// assertEquals uses BigDecimal.equals, which also checks the scale, so each result must
		// have exactly 2 decimals.
		assertEquals(new BigDecimal("2.35"), util.arrondir(new BigDecimal("2.345"), 2));
		assertEquals(new BigDecimal("2.35"), util.arrondirEntierSuperieur(new BigDecimal("2.341"), 2));
		assertEquals(new BigDecimal("2.34"), util.arrondirEntierInferieur(new BigDecimal("2.349"), 2));
		// -57.9 must give -50 while 55 gives 60 below; compareTo ignores scale, so 60 and 60.0
		// both match there.
		assertEquals(-50.0, util.arrondirDizaine(-57.9), 0);
		assertEquals(0, new BigDecimal(60).compareTo(util.arrondirDizaine(new BigDecimal(55))));
	}

	@Test
	public void formate() {
		assertEquals("1,234.50", NumberUtil.formatNumber(new BigDecimal("1234.5"), 2, Locale.US));
		// A null locale gives no grouping separator and a dot before the decimals.
		assertEquals("1234.50", NumberUtil.formatNumber(new BigDecimal("1234.5"), 2, null));
		assertEquals("1234.5", NumberUtil.formatNumber(new BigDecimal("1234.5"), NumberUtil.NB_DECIMAL_DYNAMIQUE, null));
		assertEquals("1,234.5", NumberUtil.formatNumber(1234.5, Locale.US));
		assertEquals("1234.500", util.formatNumberForField(1234.5, 3));
		assertEquals("12.35 %", util.formatPourcentage(new BigDecimal("12.345"), null));
		assertEquals("00042", util.formatAvecCompletionEtCadrage(42, 5, "D", "0"));
		assertEquals("42   ", util.formatAvecCompletionEtCadrage(42, 5, "G", " "));
		// 12.5 must become 1250, left-padded with zeros to 16 characters.
		assertEquals("0000000000001250", util.formatToEtebac(new BigDecimal("12.5")));
		assertEquals("1.5", util.toString(new BigDecimal("1.500")));
		// BigDecimal.ZERO has scale 0 and equals checks scale, so stripping "0.000" must leave
		// scale 0, not 3.
		assertEquals(BigDecimal.ZERO, util.stripTrailingZeros(new BigDecimal("0.000")));
		assertEquals(3, util.getNbdecimale("1.234"));
	}

	@Test
	public void diviseEtCalculeLAvancement() {
		// 1/3 must come back with exactly 8 decimals, scale included.
		assertEquals(new BigDecimal("0.33333333"), util.divide(1, new BigDecimal(3)));
		assertEquals(0, new BigDecimal(25).compareTo(util.getPourcentageAvancement(new BigDecimal(50), new BigDecimal(200))));
		// Progress is capped at 100 when done exceeds the total (300 of 200 gives 100, not 150).
		assertEquals(0, new BigDecimal(100).compareTo(util.getPourcentageAvancement(new BigDecimal(300), new BigDecimal(200))));
		// A negative done amount or a zero total gives zero, which must equal BigDecimal.ZERO
		// including its scale.
		assertEquals(BigDecimal.ZERO, util.getPourcentageAvancement(new BigDecimal(-5), new BigDecimal(200)));
		assertEquals(BigDecimal.ZERO, util.getPourcentageAvancement(new BigDecimal(5), BigDecimal.ZERO));
	}
}
