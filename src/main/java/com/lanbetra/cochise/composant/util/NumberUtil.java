/*
 * Validates, rounds, divides and formats numbers, mostly with BigDecimal, through one lazily
 * created shared instance plus a few static formatting methods. Divisions keep MAX_DECIMALES
 * places, half up. Formatting methods build a fresh DecimalFormat per call, and only
 * isValidInteger reuses one, held per thread. With a null locale, formatting keeps the default
 * locale's symbols but forces a dot as the decimal separator and drops grouping.
 */
package com.lanbetra.cochise.composant.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class NumberUtil {
    
    public static final int MAX_PRECISION = 31;
    
    public static final int MAX_DECIMALES = 8;
    
    /**
     * Passed as nbDecimal to allow up to MAX_DECIMALES fraction digits instead of a fixed count.
     */
    public static final int NB_DECIMAL_DYNAMIQUE = -1;
    
    public static final int DEFAUT_POURCENTAGE_NB_DECIMAL = 2;
    
    private static NumberUtil instance = null;
    
    /**
     * DecimalFormat is not thread-safe, so each thread calling isValidInteger has its own.
     */
    private static ThreadLocal<DecimalFormat> numberFormat = ThreadLocal.withInitial(DecimalFormat::new);
    
    protected NumberUtil() {
        
    }
    
    public static synchronized NumberUtil getInstance() {
        if (instance == null) {
            instance = new NumberUtil();
        }
        return instance;
    }
    
    /**
     * Null or empty input counts as valid, and the value is trimmed first. A positive nbDecimal
     * demands exactly that many decimals, so with 2, 12.34 passes while 12.3 and 12 fail. A
     * negative one allows 12, 12. and 12.5 but not .5, and zero allows digits only.
     */
    public boolean isValidNumber(final String value, final int nbDecimal, final boolean negatifAutorise) {
        StringBuffer expr = new StringBuffer();
        if (negatifAutorise) {
            expr = expr.append("-?");
        }        
        if (nbDecimal > 0) {
            expr.append("\\d+\\.\\d{").append(nbDecimal).append('}');
        } else if (nbDecimal < 0) {
            expr.append("\\d+\\.?\\d*");
        } else {
            expr.append("\\d+");           
        }
        
        final Pattern regexp = Pattern.compile(expr.toString());
        if (!StringUtils.isEmpty(value) && !regexp.matcher(value.trim()).matches()) {
            return false;
        }
        return true;
    }
    
    /**
     * Limit 0 bounds the value to 0..99 and limit 1 to 0..100, or to -99..99 and -100..100 when
     * negatives are allowed, with inclusive bounds. Limit 2 only rejects negatives when they are
     * not allowed, and any other limit accepts every value.
     */
    public boolean isValidPourcentage(final BigDecimal value, final int limite, final boolean negatifAutorise) {
        if (!negatifAutorise) {
            if (limite == 0) {
                if ((value.compareTo(BigDecimal.ZERO) < 0) || (value.compareTo(new BigDecimal(99)) > 0)) {
                    return false;
                }
            } else if (limite == 1) {
                if ((value.compareTo(BigDecimal.ZERO) < 0) || (value.compareTo(new BigDecimal(100)) > 0)) {
                    return false;
                }
            } else if (limite == 2) {
                if (value.compareTo(BigDecimal.ZERO) < 0) {
                    return false;
                }
            }
        } else {
            if (limite == 0) {
                if ((value.compareTo(new BigDecimal(-99)) < 0) || (value.compareTo(new BigDecimal(99)) > 0)) {
                    return false;
                }
            } else if (limite == 1) {
                if ((value.compareTo(new BigDecimal(-100)) < 0) || (value.compareTo(new BigDecimal(100)) > 0)) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Parsing uses the default locale and stops at the first character it cannot read, and the
     * number is truncated to a long before the range check, so "12.7" is checked as 12.
     */
    public boolean isValidInteger(final String numberString, final int min, final int max) {
        Integer validInteger = null;
        try {
            final Number aNumber = numberFormat.get().parse(numberString);
            final long aLong = aNumber.longValue();
            
            if ((aLong >= min) && (aLong <= max)) {
                // The range check keeps aLong within int bounds, so the cast keeps its value.
                validInteger = (int) aLong;
            }
        } catch (ParseException e) {
            e.getMessage();
        }
        
        if (validInteger != null) {
            return true;
        } else {
            return false;
        }
    }
    
    public double arrondir(double in, int nbDecimale) {
        
        // Going through Double.toString rounds the shortest decimal form, so 2.675 becomes 2.68 at
        // two places rather than rounding its binary expansion.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(in));
        bigDecimal = bigDecimal.setScale(nbDecimale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }
    
    public BigDecimal arrondir(BigDecimal value, int nbDecimale) {
        return value.setScale(nbDecimale, BigDecimal.ROUND_HALF_UP);
    }
    
    /**
     * Rounds away from zero, so at one place 1.21 gives 1.3 and -1.21 gives -1.3.
     */
    public BigDecimal arrondirEntierSuperieur(BigDecimal value, int nbDecimale) {
        return value.setScale(nbDecimale, BigDecimal.ROUND_UP);
    }
    
    /**
     * Rounds toward zero, so at one place 1.29 gives 1.2 and -1.29 gives -1.2.
     */
    public BigDecimal arrondirEntierInferieur(BigDecimal value, int nbDecimale) {
        return value.setScale(nbDecimale, BigDecimal.ROUND_DOWN);
    }
    
    /**
     * Truncates toward zero to a multiple of ten instead of rounding: 57.9 gives 50.0 and -57.9
     * gives -50.0.
     */
    public double arrondirDizaine(double value) {
        return Double.parseDouble(String.valueOf(new Double(String.valueOf(value)).intValue() / 10 * 10));
    }
    
    public BigDecimal arrondirDizaine(BigDecimal value) {
        // Rounds half up at the tens, so 55 gives 60. The result has scale -1, so toString prints
        // 6E+1 while toPlainString prints 60.
        return value.setScale(-1, RoundingMode.HALF_UP);
    }
    
    /**
     * nbDecimal is unboxed and must not be null. With a fixed count the value is rounded half up
     * first, so a null locale with 2 decimals turns 1234.565 into 1234.57. The dynamic count
     * leaves rounding beyond eight places to DecimalFormat.
     */
    public static String formatNumber(BigDecimal number, Integer nbDecimal, Locale locale) {
        BigDecimal value = number;
        DecimalFormat decimalFormat = null;
        if (locale != null) {
            decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        } else {
            decimalFormat = (DecimalFormat) NumberFormat.getInstance();
            decimalFormat.setGroupingUsed(false);
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        }
        if (nbDecimal != NB_DECIMAL_DYNAMIQUE) {
            decimalFormat.setMinimumFractionDigits(nbDecimal);
            decimalFormat.setMaximumFractionDigits(nbDecimal);
            value = NumberUtil.getInstance().arrondir(value, nbDecimal);
        } else {
            decimalFormat.setMaximumFractionDigits(MAX_DECIMALES);
        }
        return decimalFormat.format(value);
    }

	public int getNbdecimale(String value) {
		// Counts characters after the first dot only, so 12.340 gives 3 and 12,34 gives 0.
		int indexOfDot = value.indexOf('.');		
		if (indexOfDot > -1) {
			return value.length() - indexOfDot - 1; 
		} else {
			return 0;
		}
	}    
    
    public static String formatNumber(final Double number, final Integer nbDecimal, Locale locale) {
        // new BigDecimal(double) keeps the exact binary value, so with two decimals 2.675 becomes
        // 2.67 here, not 2.68 as in arrondir(double).
        return formatNumber(new BigDecimal(number), nbDecimal, locale);
    }
    
    public static String formatNumber(final Number number, Locale locale) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        return decimalFormat.format(number);
    }
    
    /**
     * No value is rounded beforehand, so DecimalFormat's default half-even mode applies. The
     * separator is always a dot and grouping is off.
     */
    public String formatNumberForField(final Number number, final Integer nbDecimal) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
        decimalFormat.setGroupingUsed(false);
        if (nbDecimal != NB_DECIMAL_DYNAMIQUE) {
            decimalFormat.setMinimumFractionDigits(nbDecimal);
            decimalFormat.setMaximumFractionDigits(nbDecimal);
        } else {
            decimalFormat.setMaximumFractionDigits(MAX_DECIMALES);
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        return decimalFormat.format(number);
    }
    
    /**
     * Pads with itemCompletion up to nbPosition characters, on the left when cadrage is D and on
     * the right otherwise, so 42, 5, D, 0 gives 00042. A number already longer is returned whole,
     * since repeat with a negative count yields an empty string.
     */
    public String formatAvecCompletionEtCadrage(int number, int nbPosition, String cadrage, String itemCompletion) {
        String chaineComplete = String.valueOf(number);
        final String complement = StringUtils.repeat(itemCompletion, nbPosition - chaineComplete.length());
        if (cadrage.equals("D")) {
            chaineComplete = complement + chaineComplete;
        } else {
            chaineComplete = chaineComplete + complement;
        }
        return chaineComplete;
    }
    
    public BigDecimal divide(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        // Uses eight places half up, so 1 divided by 3 gives 0.33333333. A zero divisor throws
        // ArithmeticException.
        return bigDecimal1.divide(bigDecimal2, MAX_DECIMALES, RoundingMode.HALF_UP);
    }
    
    public BigDecimal divide(Number number1, BigDecimal bigDecimal2) {
        // Going through toString keeps a Double such as 0.1 as 0.1 rather than its binary
        // expansion.
        return divide(new BigDecimal(number1.toString()), bigDecimal2);
    }
    
    public BigDecimal divide(BigDecimal bigDecimal1, Number number2) {
        return divide(bigDecimal1, new BigDecimal(number2.toString()));
    }
    
    /**
     * Rounds to two places half up and appends a space and a percent sign, so 12.345 with a null
     * locale gives 12.35 %.
     */
    public String formatPourcentage(final BigDecimal number, Locale locale) {
        BigDecimal arrondi = arrondir(number, DEFAUT_POURCENTAGE_NB_DECIMAL);
        DecimalFormat decimalFormat = null;
        if (locale != null) {
            decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        } else {
            decimalFormat = (DecimalFormat) NumberFormat.getInstance();
            decimalFormat.setGroupingUsed(false);
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        }
        decimalFormat.setMinimumFractionDigits(DEFAUT_POURCENTAGE_NB_DECIMAL);
        decimalFormat.setMaximumFractionDigits(DEFAUT_POURCENTAGE_NB_DECIMAL);
        return decimalFormat.format(arrondi) + " %";
    }
    
    public BigDecimal stripTrailingZeros(BigDecimal number) {
        // A zero of any scale, such as 0.000, comes back as BigDecimal.ZERO with scale 0, so it
        // prints as 0.
        if (BigDecimal.ZERO.compareTo(number) == 0) {
            return BigDecimal.ZERO;
        }
        return number.stripTrailingZeros();
    }
    
    public String toString(BigDecimal number) {
        // 1200.00 strips to 1.2E+3, and toPlainString prints it back as 1200.
        return stripTrailingZeros(number).toPlainString();
    }
    
    /**
     * Returns value as a percentage of valueMax with eight places, clamped to 0..100. A valueMax
     * of zero or less gives 0, and 3 of 8 gives 37.50000000.
     */
    public BigDecimal getPourcentageAvancement(BigDecimal value, BigDecimal valueMax) {
        BigDecimal pourcentageAvancement = BigDecimal.ZERO;
        final BigDecimal cent = new BigDecimal(100);
        if (valueMax.compareTo(BigDecimal.ZERO) > 0) {
            pourcentageAvancement = divide(value.multiply(cent), valueMax);
        }
        if (pourcentageAvancement.compareTo(cent) > 0) {
            pourcentageAvancement = cent;
        }
        if (pourcentageAvancement.compareTo(BigDecimal.ZERO) < 0) {
            pourcentageAvancement = BigDecimal.ZERO;
        }
        return pourcentageAvancement;
    }
    
    public String formatToEtebac(BigDecimal value) {
    	
    	// Fourteen integer digits and two decimal digits, with the separator removed, give a
    	// 16-digit string for values below 10^14: 123.4 gives 0000000000012340. Both dot and comma
    	// are removed because the separator follows the default locale, and rounding is half even.
    	DecimalFormat df = new DecimalFormat("00000000000000.00");
    	
    	String valeurFormate = df.format(value);
    	
    	valeurFormate = StringUtils.remove(valeurFormate, '.');
    	valeurFormate = StringUtils.remove(valeurFormate, ',');
    	
    	return valeurFormate;
    	
    }
}
