package com.lanbetra.cochise.composant.securite.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * Tests de DigestUtil.
 */
public class DigestUtilTest {

	@Test
	public void md5DUnTableauEtDUnFlux() throws Exception {
		final byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
		// BigInteger.toString(16) drops leading zeros. This digest starts with 9, so all 32 digits
		// remain.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.getInstance().calculateMD5(abc).toString(16));
		assertEquals("900150983cd24fb0d6963f7d28e17f72",
				DigestUtil.getInstance().calculateMD5(new ByteArrayInputStream(abc)).toString(16));
		// Un flux plus long que le tampon de lecture : la dernière lecture le remplit en partie.
		final byte[] grand = new byte[200000];
		Arrays.fill(grand, (byte) 7);
		// The array and the stream must give the same digest.
		assertEquals(DigestUtil.getInstance().calculateMD5(grand),
				DigestUtil.getInstance().calculateMD5(new ByteArrayInputStream(grand)));
	}
}
