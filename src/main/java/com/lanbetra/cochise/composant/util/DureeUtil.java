/*
 * Converts durations between hh:mm[:ss] strings and millisecond counts, and rounds or formats
 * millisecond values, through one lazily created shared instance that holds no state. Hours are
 * never wrapped at 24, so both parsing and formatting handle hour fields longer than two digits.
 */
package com.lanbetra.cochise.composant.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class DureeUtil {

	private static DureeUtil instance = null;
	
	private static final int NB_MILLIS_SECONDE = 1000;
	
	private static final int NB_MILLIS_MINUTE = NB_MILLIS_SECONDE*60;
	
	private static final int NB_MILLIS_HEURE = NB_MILLIS_MINUTE*60;
	
	protected DureeUtil() {
		
	}
	
    public static synchronized DureeUtil getInstance() {
        if(instance == null) {
            instance = new DureeUtil();
        }
        return instance;
    }

    /**
     * Accepts 2 to 5 hour digits with minutes and seconds from 00 to 59, as hh:mm:ss or hh:mm. For
     * example, 120:05 passes and 1:05 fails.
     */
    public boolean isValidDuree(final String value) {
    	boolean formatValid = false;
    	Pattern regexp = Pattern.compile("\\d{2,5}:[0-5]\\d:[0-5]\\d");
    	Matcher matcher = regexp.matcher(value);
    	if (matcher.matches()) {
    		formatValid = true;
    	} else {
        	regexp = Pattern.compile("\\d{2,5}:[0-5]\\d");
        	matcher = regexp.matcher(value);
        	if (matcher.matches()) {
        		formatValid = true;
        	}    		
    	}    	
    	return formatValid;
    }
    
    /**
     * Expects a value that passes isValidDuree, and null or empty gives "0". Example: 01:30:15
     * gives 3600000 + 1800000 + 15000 = 5415000.
     */
    public String getMillisecondFromDuree(final String value) {
    	if (StringUtils.isEmpty(value)) {
    		return "0";
    	} else {
        	int indexOfColon = value.indexOf(':');
        	long heure = Integer.parseInt(value.substring(0, indexOfColon));
        	long minute = Integer.parseInt(value.substring(indexOfColon+1, indexOfColon+3));
        	long seconde = 0;
        	// Seconds are present only in the hh:mm:ss form, which has a second colon.
        	if (value.lastIndexOf(':') > indexOfColon) {
        		indexOfColon = value.lastIndexOf(':');
        		seconde = Long.parseLong(value.substring(indexOfColon+1, indexOfColon+3));
        	} 
    		return String.valueOf((heure * NB_MILLIS_HEURE) + (minute*NB_MILLIS_MINUTE) + (seconde*NB_MILLIS_SECONDE));
    	}
    }
    
    public String getDureeFromMillisecond(final String value) {
    	return getDureeFromMillisecond(value, true);
    }

    /**
     * A fractional part after a dot is dropped, so 5415000.7 is read as 5415000. Null or empty
     * becomes -1, which formats as all zeros.
     */
    public String getDureeFromMillisecond(final String value, final boolean affichageSeconde) {
    	long nbMillis = -1;
    	if (StringUtils.isNotEmpty(value)) {
    		String valueTemp = value;
        	final int indexOfDot = value.indexOf('.');
        	if (indexOfDot != -1) {
        		valueTemp = value.substring(0, indexOfDot);
        	}
    		nbMillis = Long.parseLong(valueTemp);
    	} 
    	return getDureeFromMillisecond(nbMillis, affichageSeconde);
    }
    
    /**
     * Negative counts give all zeros. Hours are not reduced, so 360000000 ms gives 100:00:00. The
     * null locale applies no localization to the digits.
     */
    public String getDureeFromMillisecond(final long nbMillis, final boolean affichageSeconde) {
    	String dureeFormatee = affichageSeconde ? "00:00:00" : "00:00";
    	if (nbMillis >= 0) {    		
   			final long nbHeureValue = (nbMillis/NB_MILLIS_HEURE);
   			final long nbMinutesValue = (nbMillis/NB_MILLIS_MINUTE)%60;
   			final long nbSecondesValue = (nbMillis/NB_MILLIS_SECONDE)%60;
   			dureeFormatee = String.format((java.util.Locale) null, (affichageSeconde ? "%02d:%02d:%02d" : "%02d:%02d"), nbHeureValue, nbMinutesValue, nbSecondesValue);    		
      	}
    	return dureeFormatee;
    }

    /**
     * Keeps whole hours and rounds the remainder to the nearest minute, half up. Example: 3690000
     * ms is 1 h plus 90000 ms, and 1.5 minutes rounds to 2, giving 3720000. A remainder of 59 min
     * 30 s rounds up to the next full hour.
     */
    public long getDureeArrondiMinute(long duree) {
		final long nbheures = duree / NB_MILLIS_HEURE;
		final long dureeWithoutHeure = duree - (nbheures * NB_MILLIS_HEURE);
		final BigDecimal nbMinute = new BigDecimal(dureeWithoutHeure).divide(new BigDecimal(NB_MILLIS_MINUTE), 0, RoundingMode.HALF_UP);
		return (nbheures * NB_MILLIS_HEURE) + (nbMinute.longValue() * NB_MILLIS_MINUTE);
    }    
    
    /**
     * Peels off hours, minutes and seconds in turn, leaving milliseconds, so 5415123 gives
     * 01:30:15.123. Formats with the default locale.
     */
    public String formatHHMMSSmmm(long milliseconds) {
    	long millis = milliseconds;
    	final long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(millis); 
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        millis -= TimeUnit.SECONDS.toMillis(seconds);
    	return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, millis);
    }
}
