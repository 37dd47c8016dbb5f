/*
 * Checks DateUtil: parsing and formatting by locale, completion of two-digit years, adding months,
 * weeks and years, day and month differences, first and last days, hour comparisons and durations
 * where midnight may mean the end of the day, and period overlap. Dates are compared through their
 * database text so time of day and locale do not interfere.
 */
package com.lanbetra.cochise.composant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbetra.cochise.dm1.variable.entite.CalendrierStatic;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Tests de DateUtil.
 */
public class DateUtilTest {

	private final DateUtil util = DateUtil.getInstance();

	/**
	 * Renders the date as year-month-day text, so assertions compare calendar days only.
	 */
	private String bdd(final Date date) {
		return util.getDateValueForBDD(date);
	}

	@Test
	public void analyseEtFormateSelonLaLocale() {
		// The same text reads as day/month in France and month/day in the US; empty text and null
		// give null.
		final Date date = util.parseDate("03/04/2024", Locale.FRANCE);
		assertEquals("2024-04-03", bdd(date));
		assertEquals("2024-03-04", bdd(util.parseDate("03/04/2024", Locale.US)));
		assertNull(util.parseDate("", Locale.FRANCE));
		assertNull(util.parse(null));
		assertEquals("03/04/2024", util.getString8DigitFromDate(date, Locale.FRANCE));
		assertEquals("04/03/2024", util.getString8DigitFromDate(date, Locale.US));
		assertEquals("03/04/24", util.getString6DigitFromDate(date, Locale.FRANCE));
		assertEquals("04/03/24", util.getString6DigitFromDate(date, Locale.UK));
		assertEquals("09:05", util.getFormatHeureFromInt(9, 5));
	}

	@Test(expected = RuntimeException.class)
	public void dateInvalide() {
		util.parse("pas une date");
	}

	@Test
	public void completeLAnneeSurDeuxChiffres() {
		// A two-digit year is completed in the current century, so 5 becomes century + 5, while
		// 1999 is kept; getDate applies the same completion.
		final int siecle = util.getYear() / 100 * 100;
		assertEquals(siecle + 5, util.autoCompleteYear(5));
		assertEquals(siecle + 24, util.autoCompleteYear(24));
		assertEquals(1999, util.autoCompleteYear(1999));
		assertEquals(siecle + 5, util.getYear(util.getDate(5, 1, 1, 0, 0)));
	}

	@Test
	public void ajouteDesDelaisEtCalculeLesEcarts() {
		final Date finJanvier = util.getDate(2024, 1, 31, 10, 0);
		// One month after the last day of January is clamped to the last day of February, the 29th
		// in a leap year; two weeks add fourteen days.
		assertEquals("2024-02-29", bdd(util.addMonthToDate(finJanvier, 1)));
		assertEquals("2024-02-14", bdd(util.addWeekToDate(finJanvier, 2)));
		assertEquals("2023-01-31", bdd(util.addYearToDate(finJanvier, -1)));
		final Date dix = util.getDate(2024, 3, 10, 1, 0);
		final Date sept = util.getDate(2024, 3, 7, 23, 0);
		// The difference counts calendar days and ignores hours: 23:00 on the 7th to 01:00 on the
		// 10th is 26 hours yet 3 days; the sign follows first minus second, and the positive
		// variant drops it.
		assertEquals(3, util.getDifferenceInDays(dix, sept));
		assertEquals(-3, util.getDifferenceInDays(sept, dix));
		assertEquals(3, util.getPositiveDifferenceInDays(sept, dix));
		final Date quinzeJanvier = util.getDate(2024, 1, 15, 0, 0);
		// Months count whole months only: the 15th to the 16th two months later gives 2, two
		// months less a day gives 1, whichever date comes first.
		assertEquals(1, util.getNbMoisBetween(util.getDate(2024, 3, 15, 0, 0), quinzeJanvier));
		assertEquals(2, util.getNbMoisBetween(quinzeJanvier, util.getDate(2024, 3, 16, 0, 0)));
		assertEquals(0, util.getNbMoisBetween(quinzeJanvier, quinzeJanvier));
	}

	@Test
	public void compteLesJoursAuChangementDHeure() {
		// The default zone is switched to one with a spring clock change inside that March and
		// restored in finally; the month still counts 31 days and the 23-hour day still counts 1.
		final TimeZone fuseau = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			assertEquals(31, util.getDifferenceInDays(util.getDate(2024, 4, 1, 0, 0), util.getDate(2024, 3, 1, 0, 0)));
			assertEquals(1, util.getDifferenceInDays(util.getDate(2024, 3, 31, 0, 0), util.getDate(2024, 3, 30, 0, 0)));
		} finally {
			TimeZone.setDefault(fuseau);
		}
	}

	@Test
	public void premiersEtDerniersJours() {
		final Date date = util.getDate(2024, 2, 14, 15, 30);
		assertEquals("2024-02-01", bdd(util.getFirstDayOfMonth(date)));
		assertEquals("2024-02-29", bdd(util.getLastDayOfMonth(date)));
		assertEquals("2024-01-01", bdd(util.getFirstDayOfYear(date)));
		// Day 31 in February is clamped to the month's last day; with a weekday, the nth Tuesday
		// is returned, and asking for a fifth in a month with four gives the last one.
		assertEquals("2024-02-29", bdd(util.getDateForDay(date, 31)));
		assertEquals("2024-02-13", bdd(util.getDateForDay(date, 2, Calendar.TUESDAY)));
		assertEquals("2024-02-27", bdd(util.getDateForDay(date, 5, Calendar.TUESDAY)));
		assertEquals(CalendrierStatic.MERCREDI_INITIALE, util.getMessageKeyInitialeJourDate(date));
		assertEquals(CalendrierStatic.FEVRIER_CLEF_MESSAGE, util.getMessageKeyLibelleMoisDate(date));
	}

	@Test
	public void heuresEtReglesDeMinuit() {
		final Date vingtEtUnHeures = util.getDate(2024, 1, 1, 21, 0);
		final Date minuit = util.getDate(2024, 1, 2, 0, 0);
		// Plainly compared, midnight is 00:00 and earlier than 21:00; the minuit variants read
		// midnight as the end of the day, so 21:00 to midnight lasts 3 hours instead of 21.
		assertEquals(1, util.compareHeureFromDateFormat(vingtEtUnHeures, minuit));
		assertEquals(-1, util.compareHeureFromDateFormatMinuitAllowed(vingtEtUnHeures, minuit));
		assertEquals(1, util.compareHeureFromDateFormatMinuitAllowedBoth(minuit, vingtEtUnHeures));
		assertEquals(21 * 3600000, util.getDureeHeureFromDateFormat(vingtEtUnHeures, minuit));
		assertEquals(3 * 3600000, util.getDureeHeureFromDateFormatMinuit(vingtEtUnHeures, minuit));
		final Date finDeJournee = util.replaceHeureFin0000ByHeureFin235959(minuit);
		assertEquals(23, util.getHours(finDeJournee));
		assertEquals(59, util.getSeconds(finDeJournee));
		// From 08:00 to 23:59:59 is expected to be exactly 16 hours, so that end is counted as
		// midnight; replacing it back gives a date that isDateMinuit accepts.
		assertEquals(16 * 3600000, util.getDureeHeureFromDateFormat(util.getDate(2024, 1, 2, 8, 0), finDeJournee));
		assertTrue(util.isDateMinuit(util.replaceHeureFin235959ByHeureFin0000(finDeJournee)));
		assertFalse(util.isDateMinuit(vingtEtUnHeures));
	}

	@Test
	public void chevauchementDePeriodes() {
		final Date un = util.getDate(2024, 1, 1, 0, 0);
		final Date dix = util.getDate(2024, 1, 10, 0, 0);
		final Date quinze = util.getDate(2024, 1, 15, 0, 0);
		final Date vingt = util.getDate(2024, 1, 20, 0, 0);
		// Periods that only touch overlap only when the flag is true; a null end or a null start
		// is treated as open, so it overlaps a later period.
		assertFalse(util.chevauche(un, dix, dix, vingt, false));
		assertTrue(util.chevauche(un, dix, dix, vingt, true));
		assertFalse(util.chevauche(un, dix, quinze, vingt, true));
		assertTrue(util.chevauche(un, null, quinze, vingt, false));
		assertTrue(util.chevauche(dix, quinze, null, vingt, false));
	}
}
