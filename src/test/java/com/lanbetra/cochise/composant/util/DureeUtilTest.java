/*
 * Tests DureeUtil through its shared instance: checking and converting hour:minute[:second]
 * strings to and from millisecond strings, then rounding and formatting raw millisecond counts.
 */
package com.lanbetra.cochise.composant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests de DureeUtil.
 */
public class DureeUtilTest {

	private final DureeUtil util = DureeUtil.getInstance();

	@Test
	public void valideEtConvertitLesDurees() {
		assertTrue(util.isValidDuree("01:30:15"));
		// More than two hour digits are accepted, but a one-digit hour or a minute of 60 is
		// rejected.
		assertTrue(util.isValidDuree("120:30"));
		assertFalse(util.isValidDuree("1:30"));
		assertFalse(util.isValidDuree("01:60"));
		// 1 h 30 min 15 s is 3600000 + 1800000 + 15000 = 5415000 ms, compared as a string.
		assertEquals("5415000", util.getMillisecondFromDuree("01:30:15"));
		assertEquals("5400000", util.getMillisecondFromDuree("01:30"));
		assertEquals("0", util.getMillisecondFromDuree(""));
		assertEquals("01:30:15", util.getDureeFromMillisecond("5415000"));
		assertEquals("01:30:15", util.getDureeFromMillisecond("5415000.9"));
		assertEquals("01:30", util.getDureeFromMillisecond("5415000", false));
		assertEquals("00:00:00", util.getDureeFromMillisecond(""));
	}

	@Test
	public void arronditALaMinuteEtFormate() {
		// 3690000 ms is 61.5 minutes and must round up to 62 (3720000); 3689999 ms stays at 61
		// (3660000).
		assertEquals(3720000, util.getDureeArrondiMinute(3600000 + 90000));
		assertEquals(3660000, util.getDureeArrondiMinute(3600000 + 89999));
		assertEquals("01:02:03.004", util.formatHHMMSSmmm(3723004));
	}
}
