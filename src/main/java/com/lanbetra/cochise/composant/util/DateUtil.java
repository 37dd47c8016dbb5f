package com.lanbetra.cochise.composant.util;

import com.lanbetra.cochise.dm1.variable.entite.CalendrierStatic;
import com.lanbetra.cochise.util.Constante;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Classe contenant les méthodes utilitaires pour la gestion des dates.
 *
 */
@SuppressWarnings("deprecation")
public class DateUtil {

	/**
	 * The patterns are wrapped in Constante.init except for the database ones.
	 */
	public interface Patterns {
		/** Date/heure (yyMMdd_HHmm) */
		String YMD_HM = Constante.init("yyMMdd_HHmm");
		/** Date au format (dd/MM/yyyy) */
		String DMY = Constante.init("dd/MM/yyyy");
		/** Date au format (dd/MM/yy) */
		String DMY_6DIGIT = Constante.init("dd/MM/yy");
		/** Date au format (ddMMyy) */
		String DMY_6 = Constante.init("ddMMyy");
		/** Date au format (ddMMyyyy) */
		String DMY_8 = Constante.init("ddMMyyyy");
		/** Date au format (MM/dd/yy) */
		String MDY_6DIGIT = Constante.init("MM/dd/yy");
		/** Date au format (MM/dd/yyyy) */
		String MDY = Constante.init("MM/dd/yyyy");
		/** Date/heure au format (HH'h'mm dd/MM/yyyy) */
		String FORMAT_FRANCE = Constante.init("HH'h'mm dd/MM/yyyy");
		/** Date/heure au format (h:mm am/pm MM/dd/yyyy) */
		String FORMAT_US = Constante.init("h:mm a MM/dd/yyyy");
		/**
		 * UK deliberately uses the US pattern. The date parsers and formatters below likewise give
		 * the UK month-first order.
		 */
		String FORMAT_UK = FORMAT_US;
		/** Date/heure au format (h:mm am/pm MM/dd/yyyy) */
		String FORMAT_DEFAULT = FORMAT_US;

		/** Formats date/heure, dont ceux de la base de données */
		String PATTERN_YMDHMS = "yyyyMMddHHmmss";
		/**
		 * These patterns are not wrapped in Constante.init, unlike the others. They are used as
		 * plain compile-time constants.
		 */
		String PATTERN_DATETIME_BDD = "yyyy-MM-dd HH:mm:ss";
		String PATTERN_TIME_BDD = "HH:mm:ss";
		String DATE_MASQUE_BDD = Constante.init("yyyy-MM-dd");
	}

	/** Format date (dd/MM/yyyy). */
	@Deprecated
	public static final String PATTERN_DMY = Patterns.DMY;

	/** Le nombre de mois. */
	public static final int NB_MONTH = Constante.init(12);

	/** Janvier. */
	public static final int MONTH_1 = Constante.init(1);

	/** Décembre. */
	public static final int MONTH_12 = Constante.init(12);

	/** Le quinzième jour du mois. */
	public static final int DAY_15 = Constante.init(15);

	/**
	 * SimpleDateFormat keeps mutable parsing state, so each thread gets its own instance here
	 * instead of sharing one. Callers receive that per-thread instance and must not change its
	 * pattern, time zone or leniency, or later callers on the same thread will see the change.
	 */
	public static final ThreadLocal<SimpleDateFormat> DATEFORMAT_DMY = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat(Patterns.DMY);
		}
	};

	/**
	 * Per-thread month-first formatter. It is shared within the thread in the same way as
	 * DATEFORMAT_DMY.
	 */
	public static final ThreadLocal<SimpleDateFormat> DATEFORMAT_MDY = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat(Patterns.MDY);
		}
	};

	/**
	 * Milliseconds in one day: 1000 × 60 × 60 × 24 = 86,400,000. This fits in an int, so the
	 * duration methods below can return int values.
	 */
	private static final int DAY_MILLIS = 1000 * 60 * 60 * 24;

	/**
	 * This value is used both as the PM hour offset and as the noon hour in getDifferenceInDays.
	 */
	private static final int CONSTANTE12 = 12;

	/**
	 * This prefix is used for parse errors in parseDate and parse.
	 */
	private static final String EXCEPTION_MESSAGE = "Date invalide : ";

	/**
	 * Singleton.
	 */
	private static DateUtil instance = new DateUtil();

	/**
	 * Constructeur.
	 */
	protected DateUtil() {
		super();
	}

	/**
	 * Getter.
	 *
	 * @return la valeur de l'attribut instance.
	 */
	public static DateUtil getInstance() {
		// All instances share this single object, which holds no state of its own apart from the
		// per-thread formatters.
		return DateUtil.instance;
	}

	/**
	 * Retourne un objet Date, correspondant à la chaîne de caractères (String) passée en paramètre, d'après la locale passée en paramètre.
	 *
	 * @param date
	 *            la date sous forme de chaîne de caractères.
	 * @param locale
	 *            la locale.
	 *
	 * @return un objet Date correspondant à la chaîne de caractères (String) passée en paramètre, d'après la locale passée en paramètre.
	 */
	public Date parseDate(String date, Locale locale) {
		Date returnValue = null;

		if (date == null) {
			returnValue = null;
		} else if (StringUtils.isEmpty(date)) {
			returnValue = null;
		} else {
			// Format français par défaut
			String datePattern = Patterns.DMY;

			Locale localeTemp = locale;
			// With a null locale the pattern stays day-first, whatever the default locale is.
			// Languages other than FR, US and UK also stay day-first.
			if (localeTemp == null) {
				localeTemp = Locale.getDefault();
			} else if (localeTemp.getLanguage().equals(Locale.FRANCE.getLanguage())) {
				datePattern = Patterns.DMY;
			} else if (localeTemp.getLanguage().equals(Locale.US.getLanguage())) {
				datePattern = Patterns.MDY;
			} else if (localeTemp.getLanguage().equals(Locale.UK.getLanguage())) {
				datePattern = Patterns.MDY;
			}

			try {
				// A new formatter is built on each call. It is lenient by default, so an input
				// such as 31/02 rolls into the next month instead of failing.
				returnValue = new SimpleDateFormat(datePattern).parse(date);
			} catch (ParseException e) {
				throw new RuntimeException(EXCEPTION_MESSAGE + date, e);
			}
		}

		return returnValue;
	}

	/**
	 * Retourne un objet Date, correspondant à la chaîne de caractères (String) passée en paramètre, au format (dd/MM/yyyy).
	 *
	 * @param date
	 *            la date sous forme de chaîne de caractères. Non renseigné => {@code null}
	 * @return un objet Date correspondant à la chaîne de caractères (String) passée en paramètre, au format (dd/MM/yyyy). Pas de date => {@code null}
	 *
	 * @throws RuntimeException
	 *             Si la date n'est pas dans le format attendu.
	 */
	public Date parse(final String date) {
		// Null and "" both return null. Blank text such as " " is not empty and reaches the
		// parser.
		if (StringUtils.isEmpty(date)) {
			return null;
		}

		// Conversion
		try {
			// This uses the per-thread day-first formatter, so the locale plays no part here.
			return DATEFORMAT_DMY.get().parse(date);
		} catch (ParseException e) {
			throw new RuntimeException(EXCEPTION_MESSAGE + date, e);
		}
	}

	/**
	 * Compare deux {@link Date} selon les heures. Retourne -1 si la date source est inférieure à la date de de destination, 0 si elles sont égales et 1 si elle y est supérieur.
	 * <br/>
	 * La date source est comparée à la date de destination, côté heures et minutes uniquement.
	 *
	 * @param dateSrc
	 *            date source
	 * @param dateDest
	 *            date de destination
	 * @return la valeur {@code 0} si les heures des date source et de destination sont équivalentes, une valeur inférieure à {@code 0} si l'heure source est inférieure à l'heure de
	 *         destination, une valeur supérieure à {@code 0} si l'heure source est postérieure à l'heure de destination.
	 */
	public int compareHeureFromDateFormat(Date dateSrc, Date dateDest) {
		int comparaison = 0;
		Calendar calendar = new GregorianCalendar();

		calendar.setTime(dateSrc);
		// Only hour and minute are compared. The day, seconds and milliseconds are ignored, so two
		// dates on different days at the same minute compare as 0.
		int heureSrc = calendar.get(Calendar.HOUR);
		int minuteSrc = calendar.get(Calendar.MINUTE);
		int modeSrc = calendar.get(Calendar.AM_PM);

		// This converts the 0-11 HOUR plus AM/PM into a 0-23 hour, so 12:30 PM gives 12 and 00:30
		// AM gives 0.
		if (modeSrc == Calendar.PM) {
			heureSrc = heureSrc + CONSTANTE12;
		}

		calendar.setTime(dateDest);
		int heureDest = calendar.get(Calendar.HOUR);
		int minuteDest = calendar.get(Calendar.MINUTE);
		int modeDest = calendar.get(Calendar.AM_PM);

		if (modeDest == Calendar.PM) {
			heureDest = heureDest + CONSTANTE12;
		}

		if (heureSrc < heureDest) {
			comparaison = -1; // avant
		} else if (heureSrc == heureDest) {
			if (minuteSrc < minuteDest) {
				comparaison = -1; // avant
			} else if (minuteSrc == minuteDest) {
				comparaison = 0; // équivalent
			} else {
				comparaison = 1; // après
			}
		} else {
			comparaison = 1; // après
		}
		calendar = null;

		return comparaison;
	}

	/**
	 * Idem {@link #compareHeureFromDateFormat(Date, Date)} avec une seule exception : prise en compte de l'heure {@code 00h00} de la date de destination comme étant une valeur
	 * équivalente à {@code 24h00} .
	 * <br/>
	 * Si la date de destination est à {@code 00h00} et que la date source est à {@code 21h00}, la date de destination est considérée supérieure.
	 *
	 * @param dateSrc
	 *            date source
	 * @param dateDest
	 *            date de destination
	 * @return la valeur {@code 0} si les heures des date source et de destination sont équivalentes, une valeur inférieure à {@code 0} si l'heure source est inférieure à l'heure de
	 *         destination, une valeur supérieure à {@code 0} si l'heure source est postérieure à l'heure de destination.
	 */
	public int compareHeureFromDateFormatMinuitAllowed(Date dateSrc, Date dateDest) {
		int comparaison = 0;
		Calendar calendar = new GregorianCalendar();

		calendar.setTime(dateSrc);
		int heureSrc = calendar.get(Calendar.HOUR);
		int minuteSrc = calendar.get(Calendar.MINUTE);
		int modeSrc = calendar.get(Calendar.AM_PM);

		if (modeSrc == Calendar.PM) {
			heureSrc = heureSrc + CONSTANTE12;
		}

		calendar.setTime(dateDest);
		int heureDest = calendar.get(Calendar.HOUR);
		int minuteDest = calendar.get(Calendar.MINUTE);
		int modeDest = calendar.get(Calendar.AM_PM);

		if (modeDest == Calendar.PM) {
			heureDest = heureDest + CONSTANTE12;
		}

		// Only the destination is lifted to 24. isDateMinuit also requires zero seconds, so
		// 00:00:30 stays at hour 0. Example: source 21:00 against destination 00:00 compares 21
		// with 24 and returns -1.
		if (isDateMinuit(dateDest)) {
			heureDest = 24;
		}

		if (heureSrc < heureDest) {
			comparaison = -1; // avant
		} else if (heureSrc == heureDest) {
			if (minuteSrc < minuteDest) {
				comparaison = -1; // avant
			} else if (minuteSrc == minuteDest) {
				comparaison = 0; // équivalent
			} else {
				comparaison = 1; // après
			}
		} else {
			comparaison = 1; // après
		}
		calendar = null;

		return comparaison;
	}

	/**
	 * Idem {@link #compareHeureFromDateFormat(Date, Date)} avec une seule exception : prise en compte de l'heure {@code 00h00} comme étant une valeur équivalent à {@code 24h00} .
	 * <br/>
	 * Si une des 2 valeurs est à {@code 00h00} et que l'autre est à {@code 21h00}, elle est considérée supérieure à l'heure à {@code 21h00}
	 *
	 * @param dateSrc
	 *            date source
	 * @param dateDest
	 *            date de destination
	 * @return la valeur {@code 0} si les heures des date source et de destination sont équivalentes
	 * @return une valeur inférieure à {@code 0} si l'heure source est inférieure à l'heure de destination,
	 * @return une valeur supérieure à {@code 0} si l'heure source est postérieure à l'heure de destination.
	 */
	public int compareHeureFromDateFormatMinuitAllowedBoth(Date dateSrc, Date dateDest) {
		int comparaison = 0;
		Calendar calendar = new GregorianCalendar();

		calendar.setTime(dateSrc);
		int heureSrc = calendar.get(Calendar.HOUR);
		int minuteSrc = calendar.get(Calendar.MINUTE);
		int modeSrc = calendar.get(Calendar.AM_PM);

		if (modeSrc == Calendar.PM) {
			heureSrc = heureSrc + CONSTANTE12;
		}

		calendar.setTime(dateDest);
		int heureDest = calendar.get(Calendar.HOUR);
		int minuteDest = calendar.get(Calendar.MINUTE);
		int modeDest = calendar.get(Calendar.AM_PM);

		if (modeDest == Calendar.PM) {
			heureDest = heureDest + CONSTANTE12;
		}

		// Both sides can be lifted to 24. Two midnights therefore still compare as 0, and midnight
		// sorts after every other hour of the day.
		if (isDateMinuit(dateSrc)) {
			heureSrc = 24;
		}
		if (isDateMinuit(dateDest)) {
			heureDest = 24;
		}

		if (heureSrc < heureDest) {
			comparaison = -1; // avant
		} else if (heureSrc == heureDest) {
			if (minuteSrc < minuteDest) {
				comparaison = -1; // avant
			} else if (minuteSrc == minuteDest) {
				comparaison = 0; // équivalent
			} else {
				comparaison = 1; // après
			}
		} else {
			comparaison = 1 ;// après
		}
		calendar = null;

		return comparaison;
	}


	/**
	 * Retourne la durée en millisecondes depuis une heure de la journée.
	 * <br/>
	 * /!\ Seules les heures et minutes des 2 dates sont prises en compte, ramenées au jour courant
	 *
	 * @param dateSrc
	 *            date source
	 * @param dateDest
	 *            date de destination
	 * @return la durée en millisecondes entre {@code dateSrc} et {@code dateDest}, absolue (toujours positive)
	 */
	public int getDureeHeureFromDateFormat(Date dateSrc, Date dateDest) {
		// Only hour and minute are kept. Both are moved onto today's date, so the day part and
		// seconds of the inputs never affect the result.
		Calendar calendar = new GregorianCalendar();

		calendar.setTime(dateSrc);
		int heureSrc = calendar.get(Calendar.HOUR);
		int minuteSrc = calendar.get(Calendar.MINUTE);
		int modeSrc = calendar.get(Calendar.AM_PM);

		// HOUR is 0-11. Adding 12 for PM gives the 0-23 hour of day. Example: 13:05 reads as HOUR
		// 1, PM, so 13.
		if (modeSrc == Calendar.PM) {
			heureSrc = heureSrc + CONSTANTE12;
		}

		calendar.setTime(today());
		calendar.set(Calendar.HOUR_OF_DAY, heureSrc);
		calendar.set(Calendar.MINUTE, minuteSrc);
		Date dateSrcModified = calendar.getTime();

		calendar.setTime(dateDest);
		int heureDest = calendar.get(Calendar.HOUR);
		int minuteDest = calendar.get(Calendar.MINUTE);
		int modeDest = calendar.get(Calendar.AM_PM);

		if (modeDest == Calendar.PM) {
			heureDest = heureDest + CONSTANTE12;
		}
		calendar.setTime(today());
		calendar.set(Calendar.HOUR_OF_DAY, heureDest);
		calendar.set(Calendar.MINUTE, minuteDest);
		Date dateDestModified = calendar.getTime();

		// The absolute value makes the order of the two arguments irrelevant. 22:00 to 02:00 and
		// 02:00 to 22:00 both give 20h.
		long duree = dateDestModified.getTime() - dateSrcModified.getTime();
		if (duree < 0L) {
			duree = -duree;
		}
		// An end time of 23:59:59 counts as midnight. Its seconds are dropped above, giving 23:59,
		// so one minute (60,000 ms) is added back. Example: 08:00 to 23:59:59 gives 15h59 =
		// 57,540,000, plus 60,000 = 57,600,000 (16h).
		if (getHours(dateDest) == 23 && getMinutes(dateDest) == 59 && getSeconds(dateDest) == 59) {
			duree = duree + 60000;
		}
		// The largest value here is about 86,400,000 + 60,000, so the cast to int cannot overflow.
		return (int) duree;
	}

	/**
	 * Retourne le complément sur 24 heures de la durée calculée par {@link #getDureeHeureFromDateFormat(Date, Date)}.
	 *
	 * @param date1
	 *            date source
	 * @param date2
	 *            date de destination
	 * @return 24 heures en millisecondes moins la durée entre {@code date1} et {@code date2}
	 */
	public int getDureeHeureFromDateFormatMinuit(Date date1, Date date2) {
		// This is the complement over one day. Example: 22:00 and 02:00 are 20h apart (72,000,000
		// ms), so the result is 86,400,000 − 72,000,000 = 14,400,000 (4h), the span that crosses
		// midnight.
		int duree = DAY_MILLIS - getDureeHeureFromDateFormat(date1, date2);
		return duree;
	}

	/**
	 * Retourne le nombre de minutes écoulées depuis minuit, {@code aujourdhui}, basé sur l'heure passée en paramètre.
	 *
	 * @param date
	 *            date source
	 * @return le nombre de minutes écoulées depuis minuit, {@code aujourdhui}, basé sur l'heure passée en paramètre
	 */
	public int getMinutesDepuisMinuit(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Example: 14:30 gives 30 + 14 × 60 = 870. Seconds are dropped.
		return calendar.get(Calendar.MINUTE) + calendar.get(Calendar.HOUR_OF_DAY) * 60;
	}

	/**
	 * Retourne la durée en millisecondes entre deux dates.
	 *
	 * /!\ Ne normalise pas les date (supprime les heures min seconds ms)
	 *
	 * @param date1
	 *            date 1
	 * @param date2
	 *            date 2
	 * @return la durée en millisecondes entre les deux dates {@code date1} et {@code date2}.
	 */
	public long getDureeFromDate(Date date1, Date date2) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date1);
		Date date1Modified = calendar.getTime();
		calendar.setTime(date2);
		Date date2Modified = calendar.getTime();
		// The calendar round trip does not change the instants. The result is the absolute
		// difference in milliseconds, with the time of day included.
		long dureeMillisecondes = Math.abs(date2Modified.getTime() - date1Modified.getTime());

		return dureeMillisecondes;
	}

	/**
	 * Retourne une chaîne de caractères représentant une date au format ({@link Patterns#DMY}), d'après la date, en prenant en compte la locale passée en paramètre.
	 *
	 * @param date
	 *            la date.
	 * @param locale
	 *            la locale.
	 * @return une chaîne de caractères représentant une date au format ({@link Patterns#DMY}), d'après la date, en prenant en compte la locale passée en paramètre.
	 */
	public String getString8DigitFromDate(Date date, Locale locale) {
		String dateString = null;

		if (date != null) {
			DateFormat dateFormat = getDefaultSimpleDateFormat(locale);
			dateString = dateFormat.format(date);
		}

		return dateString;
	}

	/**
	 * Retourne un objet SimpleDate formaté en fonction de la locale transmise ;
	 *
	 * @param locale
	 *            la locale ({@code null} => locale par défaut)
	 * @return le format MM/dd/yyyy pour les locales US et UK, dd/MM/yyyy sinon
	 */
	public SimpleDateFormat getDefaultSimpleDateFormat(Locale locale) {
		SimpleDateFormat simpleDateFormat = null;

		Locale tmpLocale =locale;

		if (tmpLocale == null) {
			tmpLocale = Locale.getDefault();
		}

		// US and UK get month-first, and every other language, including the default when locale
		// is null, gets day-first. The instance returned is the per-thread shared one.
		if (tmpLocale.getLanguage().equals(Locale.US.getLanguage()) || tmpLocale.getLanguage().equals(Locale.UK.getLanguage())) {
			simpleDateFormat = DATEFORMAT_MDY.get();
		} else {
			simpleDateFormat = DATEFORMAT_DMY.get();
		}

		return simpleDateFormat;
	}

	/**
	 * Retourne une chaîne de caractères représentant une date au format ({@link Patterns#DMY_6DIGIT}), d'après la date, en prenant en compte la locale passée en paramètre.
	 *
	 * @param date
	 *            la date.
	 * @param locale
	 *            la locale.
	 * @return une chaîne de caractères représentant une date au format dd/MM/yy ({@link Patterns#DMY_6DIGIT}), d'après la date, en prenant en compte la locale passée en
	 *         paramètre.
	 */
	public String getString6DigitFromDate(Date date, Locale locale) {
		String dateString = null;

		if (date != null) {
			// Format français par défaut
			String datePattern = Patterns.DMY_6DIGIT;

			// A null locale keeps day-first here even if the default language is US or UK. This
			// differs from getDefaultSimpleDateFormat.
			Locale localeTemp = locale;
			if (localeTemp == null) {
				localeTemp = Locale.getDefault();
			} else if (localeTemp.getLanguage().equals(Locale.FRANCE.getLanguage())) {
				datePattern = Patterns.DMY_6DIGIT;
			} else if (localeTemp.getLanguage().equals(Locale.US.getLanguage())) {
				datePattern = Patterns.MDY_6DIGIT;
			} else if (localeTemp.getLanguage().equals(Locale.UK.getLanguage())) {
				datePattern = Patterns.MDY_6DIGIT;
			}

			dateString = new SimpleDateFormat(datePattern).format(date);
		}

		return dateString;
	}

	/**
	 * Retourne une chaîne de caractères représentant une date au format ({@link Patterns#DMY_6}), d'après la date, en prenant en compte la locale passée en paramètre.
	 *
	 * @param date
	 *            la date.
	 * @param locale
	 *            la locale.
	 * @return une chaîne de caractères représentant une date au format ddMMyy ({@link Patterns#DMY_6}), d'après la date, en prenant en compte la locale passée en paramètre.
	 */
	public String getString6FromDate(Date date, Locale locale) {
		String dateString = null;

		if (date != null) {
			// Format français par défaut
			String datePattern = Patterns.DMY_6;

			Locale localeTemp = locale;
			if (localeTemp == null) {
				localeTemp = Locale.getDefault();
			}
			// Every branch gives DMY_6, so the locale never changes the output.
			if (localeTemp.getLanguage().equals(Locale.FRANCE.getLanguage())) {
				datePattern = Patterns.DMY_6;
			}

			dateString = new SimpleDateFormat(datePattern).format(date);
		}

		return dateString;
	}

	/**
	 * Retourne une chaîne de caractères représentant une date au format ({@link Patterns#DMY_8}), d'après la date, en prenant en compte la locale passée en paramètre.
	 *
	 * @param date
	 *            la date.
	 * @param locale
	 *            la locale.
	 * @return une chaîne de caractères représentant une date au format ({@link Patterns#DMY_8}), d'après la date, en prenant en compte la locale passée en paramètre.
	 */
	public String getString8FromDate(Date date, Locale locale) {
		String dateString = null;

		if (date != null) {
			// Format français par défaut
			String datePattern = Patterns.DMY_8;

			// Every branch gives DMY_8, so the locale never changes the output.
			Locale localeTemp = locale;
			if (localeTemp == null) {
				localeTemp = Locale.getDefault();
			} else if (localeTemp.getLanguage().equals(Locale.FRANCE.getLanguage())) {
				datePattern = Patterns.DMY_8;
			}

			dateString = new SimpleDateFormat(datePattern).format(date);
		}

		return dateString;
	}

	/**
	 * Retourne une chaîne de caractères représentant une date au format ({@link Patterns#PATTERN_YMDHMS}), d'après la date.
	 *
	 * @param date
	 *            la date.
	 * @return une chaîne de caractères représentant une date au format ({@link Patterns#PATTERN_YMDHMS}), d'après la date.
	 */
	public String getStringYYYYMMDDHHMMSS(Date date) {
		String dateString = null;

		if (date != null) {
			dateString = new SimpleDateFormat(Patterns.PATTERN_YMDHMS).format(date);
		}

		return dateString;
	}

	/**
	 * Surchage de la méthode précédente et pemettant de saisir le pattern souhaité
	 *
	 * @param date
	 *            la date.
	 * @param pattern
	 *            le pattern {@link SimpleDateFormat}.
	 * @return la date formatée, ou {@code null} si la date est {@code null}
	 */
	public String getString(Date date, String pattern) {
		String dateString = null;

		if (date != null) {
			dateString = new SimpleDateFormat(pattern).format(date);
		}

		return dateString;
	}

	/**
	 * Retourne un objet {@link Date} correspondant à la chaîne de caractères passée en paramètre, en prenant en compte la locale passée en paramètre
	 *
	 * @param date
	 *            la date sous forme de chaîne de caractères.
	 * @param locale
	 *            la locale.
	 * @return un objet {@link Date} correspondant à la chaîne de caractères, en prenant en compte la locale passée en paramètre.
	 */
	public Date getDateLongFromString(String date, Locale locale) {
		// Languages other than FR, US and UK fall back to month-first. A null locale, however,
		// uses day-first.
		DateFormat datePattern = new SimpleDateFormat(Patterns.MDY, Locale.getDefault());

		if (locale == null) {
			datePattern = new SimpleDateFormat(Patterns.DMY, Locale.getDefault());
		} else if (locale.getLanguage().equals(Locale.FRANCE.getLanguage())) {
			datePattern = new SimpleDateFormat(Patterns.DMY, Locale.FRANCE);
		} else if (locale.getLanguage().equals(Locale.US.getLanguage())) {
			datePattern = new SimpleDateFormat(Patterns.MDY, Locale.US);
		} else if (locale.getLanguage().equals(Locale.UK.getLanguage())) {
			datePattern = new SimpleDateFormat(Patterns.MDY, Locale.UK);
		}

		// Conversion
		try {
			return datePattern.parse(date);
		} catch (final ParseException e) {
			// Parse failures are rethrown unchecked, without the "Date invalide" prefix used by
			// parse().
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retourne une chaîne de caractères représentant une date au format ({@link Patterns#FORMAT_DEFAULT} (US) ou ({@link Patterns#FORMAT_FRANCE}), d'après la date, en prenant en compte
	 * la locale passée en paramètre.
	 *
	 * @param date
	 *            la date.
	 * @param locale
	 *            la locale.
	 * @return une chaîne de caractères représentant une date au format ({@link Patterns#FORMAT_DEFAULT} (US) ou ({@link Patterns#FORMAT_FRANCE}), d'après la date, en prenant en
	 *         compte la locale passée en paramètre.
	 */
	public String getStringLongFromDateInverse(Date date, Locale locale) {
		// Unknown languages get the US time-first pattern. A null locale gets a day-first pattern
		// with "à" between date and time.
		DateFormat datePattern = new SimpleDateFormat(Patterns.FORMAT_DEFAULT, Locale.getDefault());

		if (locale == null) {
			datePattern = new SimpleDateFormat("dd/MM/yyyy '\u00e0' HH'h'mm", Locale.getDefault());
		} else if (locale.getLanguage().equals(Locale.FRANCE.getLanguage())) {
			datePattern = new SimpleDateFormat(Patterns.FORMAT_FRANCE, Locale.FRANCE);
		} else if (locale.getLanguage().equals(Locale.US.getLanguage())) {
			datePattern = new SimpleDateFormat(Patterns.FORMAT_US, Locale.US);
		} else if (locale.getLanguage().equals(Locale.UK.getLanguage())) {
			datePattern = new SimpleDateFormat(Patterns.FORMAT_UK, Locale.UK);
		}

		return datePattern.format(date);
	}

	/**
	 * Retourne une chaine de caractere représentant l'heure au formatée d'apres l'affichage desider dans l'application ie heures sur 2 chiffres, le separateur ":".
	 *
	 * @param heures
	 *            : les heures
	 * @param minutes
	 *            : les minutes
	 * @return l'heure formatée
	 */
	public String getFormatHeureFromInt(int heures, int minutes) {
		String heureFormattee = null;
		String heuresString = "";
		String minutesString = "";

		// Only values below 10 are padded. Example: (9, 5) gives "09:05". Negative values are not
		// padded as numbers.
		if (heures < 10) {
			heuresString = "0" + heures;
		} else {
			heuresString = String.valueOf(heures);
		}
		if (minutes < 10) {
			minutesString = "0" + minutes;
		} else {
			minutesString = String.valueOf(minutes);
		}

		heureFormattee = heuresString + ":" + minutesString;

		return heureFormattee;
	}

	/**
	 * Retourne la date du jour à 00:00:00.0.
	 *
	 * @return la date du jour, avec un horaire à 0:00:00.0.
	 */
	public Date today() {
		Calendar calendar = Calendar.getInstance();

		// The seconds are cleared before the hour, but the order does not matter because the
		// fields are resolved together in getTime().
		calendar.setTime(new Date());
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);

		return calendar.getTime();
	}

	/**
	 * Retourne la date du jour système
	 *
	 * @return la date du jour système
	 */
	public Date todaySystem() {
		return new Date();
	}

	/**
	 * Retourne la date avec heures, minutes et secondes à {@code 00:00:00}
	 *
	 * @param date
	 *            date
	 * @return la date {@code date} normalisée, c'est à dire avec heures, minutes et secondes à {@code 00:00:00}
	 */
	public Date getDateWithoutHour(Date date) {
		// The milliseconds are cleared as well, so two results from the same day compare as equal.
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(date);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);

		return calendar.getTime();
	}

	/**
	 * Retourne l'année en cours.
	 *
	 * @return l'année en cours.
	 */
	public int getYear() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * Retourne le mois courant.
	 *
	 * @return le numéro du mois en cours
	 */
	public int getMonth() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar months are 0-based, so 1 is added. January gives 1.
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * Retourne la semaine en cours.
	 *
	 * @return le numéro de la semaine en cours.
	 */
	public int getWeek() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * Retourne la date résultant du calcul de la date passée en paramètre, à laquelle le nombre de délai (jour(s) ou mois ou heure ou année ou ...) passé en paramètre sont ajoutés.
	 *
	 * @param date
	 *            date1 la date1 souhaitée
	 * @param typeDelai
	 *            : le type de délai (du calendar)
	 * @param nb
	 *            : le nombre de délais (un nombre négatif pour une soustraction)
	 * @return l'objet Date correspondant à la date passée en paramètre, à laquelle les délais sont ajoutés.
	 */
	public Date addDelaiToDate(Date date, int typeDelai, int nb) {
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(date);
		// typeDelai is a Calendar field constant. A negative nb subtracts. Month and year
		// additions clamp to the end of a shorter month.
		calendar.add(typeDelai, nb);

		return calendar.getTime();
	}

	/**
	 * Ajoute <code>nbHeure</code> heures à la date de début.
	 *
	 * @param dateDebut
	 *            dateDebut la date de début.
	 * @param nbHeure
	 *            nbHeure le nombre d'heures à additionner.
	 * @return la date de fin.
	 */
	public Date addHourToDate(Date dateDebut, int nbHeure) {
		return addDelaiToDate(dateDebut, Calendar.HOUR_OF_DAY, nbHeure);
	}

	/**
	 * Ajoute <code>nbJour</code> jours à la date de début.
	 *
	 * @param dateDebut
	 *            la date de début.
	 * @param nbJour
	 *            le nombre de jours à additionner.
	 * @return la date de fin.
	 */
	public Date addDayToDate(Date dateDebut, int nbJour) {
		return addDelaiToDate(dateDebut, Calendar.DAY_OF_MONTH, nbJour);
	}

	/**
	 * Ajoute <code>nbSemaine</code> semaines à la date de début.
	 *
	 * @param dateDebut
	 *            la date de début.
	 * @param nbSemaine
	 *            le nombre de semaines à additionner.
	 * @return la date de fin.
	 */
	public Date addWeekToDate(Date dateDebut, int nbSemaine) {
		// Weeks are added as 7 × nbSemaine days.
		return addDelaiToDate(dateDebut, Calendar.DAY_OF_MONTH, nbSemaine * 7);
	}

	/**
	 * Ajoute <code>nbMois</code> mois à la date de début.
	 *
	 * @param dateDebut
	 *            la date de début.
	 * @param nbMois
	 *            le nombre de mois à additionner.
	 * @return la date de fin.
	 */
	public Date addMonthToDate(Date dateDebut, int nbMois) {
		return addDelaiToDate(dateDebut, Calendar.MONTH, nbMois);
	}

	/**
	 * Ajoute <code>nbAnnee</code> années à la date de début.
	 *
	 * @param dateDebut
	 *            la date de début.
	 * @param nbAnnee
	 *            le nombre d'années à additionner.
	 * @return la date de fin.
	 */
	public Date addYearToDate(Date dateDebut, int nbAnnee) {
		return addDelaiToDate(dateDebut, Calendar.YEAR, nbAnnee);
	}

	/**
	 * Retourne la différence en jours entre deux dates. Les heures des deux dates sont ramenées à midi avant le calcul.
	 *
	 * @param date1
	 *            la date1.
	 * @param date2
	 *            la date2.
	 * @return la différence en jours entre <code>date1</code> et <code>date2</code>. La valeur est toujours positive.
	 */
	public int getPositiveDifferenceInDays(Date date1, Date date2) {
		int nbJours = 0; // le nombre de jours d'écart
		long nbJoursLong = Math.abs(getDifferenceInDays(date1, date2));

		// The absolute day count is a long. It is clamped to Integer.MAX_VALUE instead of wrapping
		// when cast.
		if (nbJoursLong > Integer.MAX_VALUE) {
			nbJours = Integer.MAX_VALUE;
		} else {
			nbJours = (int) nbJoursLong;
		}

		return nbJours;
	}

	/**
	 * Retourne la différence en jours entre deux dates. Les heures des deux dates sont ramenées à midi avant le calcul.
	 *
	 * @param date1
	 *            la date1.
	 * @param date2
	 *            la date2.
	 * @return la différence en jours entre <code>date1</code> et <code>date2</code>. La valeur peut être positive ou negative, suivant les dates passées en paramètre.
	 */
	public long getDifferenceInDays(Date date1, Date date2) {
		// Les dates commencent à minuit, et ici on souhaite que les dates commencent à midi.

		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();

		cal1.setTime(date1);
		cal2.setTime(date2);

		// Both dates are moved to noon before subtracting, so their times of day do not change the
		// count. The division is rounded to the nearest whole day, so that a clock change (a day of
		// 23 or 25 hours) does not move the count, and the sign follows date1 − date2. Example:
		// date1 the 10th and date2 the 7th gives 3.
		cal1.set(Calendar.HOUR_OF_DAY, CONSTANTE12);
		cal1.set(Calendar.MINUTE, 0);
		cal1.set(Calendar.SECOND, 0);
		cal1.set(Calendar.MILLISECOND, 0);

		cal2.set(Calendar.HOUR_OF_DAY, CONSTANTE12);
		cal2.set(Calendar.MINUTE, 0);
		cal2.set(Calendar.SECOND, 0);
		cal2.set(Calendar.MILLISECOND, 0);

		long nbJours = Math.round((double) (cal1.getTime().getTime() - cal2.getTime().getTime()) / DAY_MILLIS);

		return nbJours;
	}

	/**
	 * Retourne le numéro de la semaine en fonction d'une date.
	 *
	 * @param date
	 *            date
	 * @return le numéro de la semaine en fonction d'une date.
	 */
	public int getNumeroSemaine(Date date) {
		Calendar calendar1 = new GregorianCalendar();

		calendar1.setTime(date);
		return calendar1.get(Calendar.WEEK_OF_YEAR);
	}


	/**
	 * Retourne le nombre de mois entre deux dates.
	 *
	 * @param date1
	 *            date1
	 * @param date2
	 *            date2
	 * @return le nombres de mois entre {@code date1} et {@code date2}
	 */
	public int getNbMoisBetween(final Date date1, final Date date2) {
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(date1);
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(date2);

		Calendar calendarAvant = null;
		Calendar calendarApres = null;
		// The dates are ordered first so that the loop always moves forward. The argument order
		// therefore does not change the result.
		if (calendar1.before(calendar2)) {
			calendarAvant = calendar1;
			calendarApres = calendar2;
		} else {
			calendarAvant = calendar2;
			calendarApres = calendar1;
		}

		// The counter starts at -1 because the loop adds one month past the later date before it
		// stops. Example: Jan 15 to Mar 15 steps to Feb 15 (0), then Mar 15 (1), and returns 1.
		// Jan 15 to Mar 16 returns 2. Equal dates return 0.
		int nbMois = -1;
		while (calendarAvant.before(calendarApres)) {
			calendarAvant.add(Calendar.MONTH, 1);
			++nbMois;
		}
		if (nbMois == -1) {
			nbMois = 0;
		}
		return nbMois;
	}

	/**
	 * Retourne le premier jour de l'année à partir de la date passée en paramètre.
	 *
	 * @param dateCourante
	 *            la date.
	 * @return le premier jour de l'année.
	 */
	public Date getFirstDayOfYear(Date dateCourante) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateCourante);
		// The result is normalized to midnight so that only the day is kept.
		calendar.set(Calendar.DAY_OF_YEAR, 1);
		return getDateWithoutHour(calendar.getTime());
	}

	/**
	 * Retourne le premier jour du mois à partir de la date passée en paramètre.
	 *
	 * @param dateCourante
	 *            la date.
	 * @return le premier jour du mois à partir de la date passée en paramètre.
	 */
	public Date getFirstDayOfMonth(Date dateCourante) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateCourante);
		calendar.set(Calendar.DATE, 1);
		return getDateWithoutHour(calendar.getTime());
	}

	/**
	 * Retourne le premier jour du mois en cours.
	 *
	 * @return le premier jour du mois en cours.
	 */
	public Date getFirstDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		return getDateWithoutHour(calendar.getTime());
	}

	/**
	 * Retourne le dernier jour du mois en cours.
	 *
	 * @return le dernier jour du mois en cours
	 */
	public Date getLastDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		// The order matters. Adding a month first and then moving to day 1 avoids end-of-month
		// clamping. Example: Jan 31 plus one month gives Feb 28 or 29, then Feb 1, then minus one
		// day gives Jan 31.
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DATE, 1);
		calendar.add(Calendar.DAY_OF_YEAR, -1);

		return getDateWithoutHour(calendar.getTime());
	}

	/**
	 * Retourne le dernier jour du mois à partir de la date passée en paramètre.
	 *
	 * @param dateCourante
	 *            la date.
	 * @return le dernier jour du mois.
	 */
	public Date getLastDayOfMonth(Date dateCourante) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateCourante);
		// This is the same month-then-day-1-then-minus-one order as in getLastDayOfMonth(),
		// applied to the given date.
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DATE, 1);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		return getDateWithoutHour(calendar.getTime());
	}

	/**
	 * Retourne une chaine de caractère représentant une date sans les heures au format BDD (ie année-mois-jour).
	 *
	 * @param date
	 *            la date.
	 * @return une chaine de caractère représentant une date sans les heures au format BDD (ie année-mois-jour).
	 */
	public String getDateValueForBDD(Date date) {
		// The formatter uses the default time zone, so the day is the local day.
		return new SimpleDateFormat(Patterns.DATE_MASQUE_BDD).format(date);
	}

	/**
	 * Retourne une chaine de caractère représentant une date sans les heures au format BDD (ie année-mois-jour).
	 *
	 * @param annee
	 *            année à 4 chiffres
	 * @param mois
	 *            : mois (janvier = 1)
	 * @param jour
	 *            : jour
	 * @return une chaine de caractère représentant une date sans les heures au format BDD (ie année-mois-jour).
	 */
	public String getDateValueForBDD(int annee, int mois, int jour) {
		Calendar c = Calendar.getInstance();
		// mois is 1-based and is converted to Calendar's 0-based month. Leftover milliseconds from
		// the current time do not show in yyyy-MM-dd.
		c.set(annee, mois - 1, jour, 0, 0, 0);
		return getDateValueForBDD(c.getTime());
	}

	/**
	 * Retourne une chaine de caractère représentant une date et les heures au format BDD (ie année-mois-jour h:m:s).
	 *
	 * @param date
	 *            la date.
	 * @return une chaine de caractère représentant une date et les heures au format BDD (ie année-mois-jour h:m:s).
	 */
	public String getDateTimeValueForBDD(Date date) {
		return new SimpleDateFormat(Patterns.PATTERN_DATETIME_BDD).format(date);
	}

	/**
	 * Retourne une chaine de caractère représentant une heure au format BDD (ie h:m:s).
	 *
	 * @param date
	 *            la date.
	 * @return une chaine de caractère représentant une heure au format BDD (ie h:m:s).
	 */
	public String getTimeValueForBDD(Date date) {
		return new SimpleDateFormat(Patterns.PATTERN_TIME_BDD).format(date);
	}

	/**
	 * Retourne la {@link Date} correspondant à un nombre de millisecondes.
	 *
	 * @param date
	 *            le nombre de millisecondes.
	 * @return la {@link Date} correspondante.
	 */
	public Date getDate(long date) {
		Calendar calendar = Calendar.getInstance();
		// The milliseconds are interpreted relative to the epoch, and the resulting Date holds the
		// same instant.
		calendar.setTimeInMillis(date);
		return calendar.getTime();
	}

	/**
	 * Retourne la représentation en millisecondes.
	 *
	 * @param date
	 *            la date.
	 * @return la représentation en millisecondes.
	 */
	public long getTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.getTimeInMillis();
	}

	/**
	 * Retourne la date la plus récente trouvée dans la map en prenant en clé les dates et en valeur les quantités.
	 *
	 * @param mapCleDate
	 *            The date {@code Map<Date, BigDecimal>}
	 * @return la date la plus récente trouvée dans la map en prenant en clé les dates et en valeur les quantités.
	 */
	public Date getDateMaxDansMap(final Map<Date, BigDecimal> mapCleDate) {
		Date dateTimeMax = null;
		if (mapCleDate != null && mapCleDate.size() != 0) {
			// Only the keys are read, and the quantities are ignored. When several keys are equal,
			// the first one met is kept. A null or empty map returns null.
			for (final Date dateTime : mapCleDate.keySet()) {
				if (dateTimeMax == null || dateTime.compareTo(dateTimeMax) > 0) {
					dateTimeMax = dateTime;
				}
			}
		}
		return dateTimeMax;
	}

	/**
	 * Retourne les secondes de la date.
	 *
	 * @param date
	 *            La date
	 * @return les secondes de la date.
	 */
	public int getSeconds(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int sec = calendar.get(Calendar.SECOND);
		return sec;
	}

	/**
	 * Retourne les minutes de la date.
	 *
	 * @param date
	 *            La date
	 * @return les minutes de la date.
	 */
	public int getMinutes(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int min = calendar.get(Calendar.MINUTE);
		return min;
	}

	/**
	 * Retourne les heures de la date.
	 *
	 * @param date
	 *            La date
	 * @return les heures de la date.
	 */
	public int getHours(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int hr = calendar.get(Calendar.HOUR_OF_DAY);
		return hr;
	}

	/**
	 * Retourne le jour de la date.
	 *
	 * @param date
	 *            La date
	 * @return le jour de la date.
	 */
	public int getDay(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		return day;
	}

	/**
	 * Retourne la date simple pour un jour précisé.
	 *
	 * @param date
	 *            la date
	 * @param day
	 *            le jour du mois
	 * @return la date, ou le dernier jour du mois si le jour dépasse la fin du mois
	 */
	public Date getDateForDay(Date date, int day) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// The calendar is lenient, so a day past the month's end rolls over. Example: day 31 in
		// February lands in March. That rollover is detected below by the month change.
		calendar.set(Calendar.DAY_OF_MONTH, day);
		Date dateTemp = calendar.getTime();
		// The months are compared by number only.
		if (getMonth(date) != getMonth(dateTemp)) {
			// On overflow the result is the month's last day at 00:00:00. Otherwise the time of
			// the input date is kept.
			dateTemp = getInstance().getLastDayOfMonth(date);
		}
		return dateTemp;
	}

	/**
	 * Retourne la date contenant le jour hebdomadaire. <br>
	 * Exemple: premier Mardi, deuxième Jeudi.
	 *
	 * @param date
	 *            la date
	 * @param number
	 *            le rang du jour dans le mois
	 * @param dayOfWeek
	 *            le jour de la semaine (du calendar)
	 * @return la date demandée
	 */
	public Date getDateForDay(Date date, int number, int dayOfWeek) {
		// init du calendrier
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		Date result;
		result = calendar.getTime();

		// init par le premier jour du mois
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		result = calendar.getTime();

		// init par le jour souhaité
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		result = calendar.getTime();

		// verifiaction si c'est le meme mois sinon ajout une semaine
		if (getMonth(result) != getMonth(date)) {
			result = addWeekToDate(result, 1);
		}

		// ajoute du nombre de semaine et verifiaction si le meme mois sinon
		// recule d'une semaine
		result = addWeekToDate(result, number - 1);

		// If the requested rank is past the month's end, such as a fifth Tuesday in a month with
		// four, the date steps back to the last such weekday in the month.
		while (getMonth(date) != getMonth(result)) {
			result = addWeekToDate(result, -1);
		}

		return result;
	}

	/**
	 * Retourne le jour de la semaine d'une date.
	 *
	 * @param date
	 *            date
	 * @return le jour de la semaine d'une date
	 */
	public int getDayOfWeek(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		return day;
	}

	/**
	 * Retourne la semaine de l'année d'une date.
	 *
	 * @param date
	 *            date
	 * @return la semaine de l'année d'une date.
	 */
	public int getWeek(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int week = calendar.get(Calendar.WEEK_OF_YEAR);
		return week;
	}

	/**
	 * Retourne le mois de la date. janvier=1
	 *
	 * @param date
	 *            date
	 * @return le mois de la date.
	 */
	public int getMonth(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int month = calendar.get(Calendar.MONTH);
		// This is 1-based, unlike getMonthCalendar.
		return month + 1;
	}

	/**
	 * Retourne le mois de la date basé sur le Calendar, janvier=0
	 *
	 * @param date
	 *            date
	 * @return le mois de la date premier mois de l'année = 0 et non 1
	 */
	public int getMonthCalendar(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int month = calendar.get(Calendar.MONTH);
		return month;
	}

	/**
	 * Retourne l'annee de la date.
	 *
	 * @param date
	 *            date
	 * @return l'annee de la date.
	 */
	public int getYear(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		return year;
	}

	/**
	 * Retourne le premier jour de la semaine.
	 *
	 * @param date
	 *            date
	 * @return le premier jour de la semaine.
	 */
	public Date getFirstDayOfWeek(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Sunday is looked up within the calendar's current week. Where that Sunday falls relative
		// to the date depends on the default locale's first day of the week.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return getDateWithoutHour(calendar.getTime());
	}

	/**
	 * Retourne le dernier jour de la semaine.
	 *
	 * @param date
	 *            date
	 * @return le dernier jour de la semaine.
	 */
	public Date getLastDayOfWeek(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Moving to next week's Sunday and then back one day gives the Saturday of the date's
		// week, under the same locale-dependent week.
		calendar.add(Calendar.WEEK_OF_YEAR, 1);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		calendar.add(Calendar.DAY_OF_YEAR, -1);

		return getDateWithoutHour(calendar.getTime());
	}

	/**
	 * Retourne la clé du message de la lettre représentant le jour (L, M, M, J, V, S, D) d'une date donnée.
	 *
	 * @param date
	 *            date
	 * @return la clé du message de la lettre représentant le jour (L, M, M, J, V, S, D) d'une date donnée.
	 */
	public String getMessageKeyInitialeJourDate(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int jourSemaineInt = calendar.get(Calendar.DAY_OF_WEEK);

		// Renumérotation du lundi (1) au dimanche (7)
		if (jourSemaineInt == Calendar.SUNDAY) {
			jourSemaineInt = 7;
		} else {
			jourSemaineInt = jourSemaineInt - 1;
		}

		String messageKeyInitialeJour = null;
		if (jourSemaineInt == 1) {
			messageKeyInitialeJour = CalendrierStatic.LUNDI_INITIALE;
		} else if (jourSemaineInt == 2) {
			messageKeyInitialeJour = CalendrierStatic.MARDI_INITIALE;
		} else if (jourSemaineInt == 3) {
			messageKeyInitialeJour = CalendrierStatic.MERCREDI_INITIALE;
		} else if (jourSemaineInt == 4) {
			messageKeyInitialeJour = CalendrierStatic.JEUDI_INITIALE;
		} else if (jourSemaineInt == 5) {
			messageKeyInitialeJour = CalendrierStatic.VENDREDI_INITIALE;
		} else if (jourSemaineInt == 6) {
			messageKeyInitialeJour = CalendrierStatic.SAMEDI_INITIALE;
		} else if (jourSemaineInt == 7) {
			messageKeyInitialeJour = CalendrierStatic.DIMANCHE_INITIALE;
		}

		return messageKeyInitialeJour;
	}

	/**
	 * Retourne la clé du message du libellé du mois de la date.
	 *
	 * @param date
	 *            date
	 * @return la clé du message
	 */
	public String getMessageKeyLibelleMoisDate(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		// The map key is the 1-based month as text without padding, "1" to "12".
		int mois = calendar.get(Calendar.MONTH) + 1;
		String moisString = String.valueOf(mois);

		return CalendrierStatic.MAP_MOIS_ANNEE.get(moisString);
	}

	/**
	 * Retourne la date et l'heure.
	 *
	 * @param date
	 *            date
	 * @param heure
	 *            heure associe
	 * @return la date et l'heure.
	 */
	public Date addHeureToDate(Date date, Date heure) {
		Calendar calendrierHeure = new GregorianCalendar();
		Calendar calendar = new GregorianCalendar();
		calendrierHeure.setTime(heure);
		calendar.setTime(date);

		// The date part comes from date and the time from heure. Milliseconds stay those of date.
		calendar.set(Calendar.HOUR_OF_DAY, calendrierHeure.get(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendrierHeure.get(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendrierHeure.get(Calendar.SECOND));

		return calendar.getTime();
	}

	/**
	 * Retourne l'heure sous un format de type String
	 *
	 * @param heure
	 *            heure
	 * @return l'heure sous un format de type String
	 */
	public String getHeureStringFormat(Date heure) {
		Calendar myCalendar = new GregorianCalendar();
		myCalendar.setTime(heure);
		return getFormatHeureFromInt(myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE));
	}

	/**
	 * Compare deux dates avec une précision à la milliseconde
	 *
	 * @return 1<br>
	 *         0<br>
	 *         -1
	 */
	public int compareTo(final Date date1, final Date date2) {
		// Wrapping both dates in Timestamp keeps the comparison to the millisecond. The
		// nanoseconds come from the same milliseconds, so the result matches comparing the two
		// getTime() values. A null argument fails here.
		final Date date1Tmp = new Timestamp(date1.getTime());
		final Date date2Tmp = new Timestamp(date2.getTime());
		return date1Tmp.compareTo(date2Tmp);
	}

	/**
	 * Compare les 2 dates de manière à gérer les nulls, La date nulle est considérée comme la plus petite
	 *
	 * @param deb1
	 *            première date de début
	 * @param deb2
	 *            seconde date de début
	 * @return une valeur négative, nulle ou positive selon que {@code deb1} est avant, égale ou après {@code deb2}
	 */
	public int compareDebut(Date deb1, Date deb2) {
		// A null start means an open beginning and sorts before every date. Two nulls compare as
		// equal.
		if (deb1 == null) {
			if (deb2 == null) {
				return 0;
			} else {
				return -1;
			}
		} else if (deb2 == null) {
			return 1;
		} else {
			return deb1.compareTo(deb2);
		}
	}

	/**
	 * Compare les 2 dates de manière à gérer les nulls, La date nulle est considérée comme la plus grande
	 *
	 * @param fin1
	 *            première date de fin
	 * @param fin2
	 *            seconde date de fin
	 * @return une valeur négative, nulle ou positive selon que {@code fin1} est avant, égale ou après {@code fin2}
	 */
	public int compareFin(Date fin1, Date fin2) {
		// A null end means an open end and sorts after every date. This is the reverse of
		// compareDebut.
		if (fin1 == null) {
			if (fin2 == null) {
				return 0;
			} else {
				return 1;
			}
		} else if (fin2 == null) {
			return -1;
		} else {
			return fin1.compareTo(fin2);
		}
	}

	/**
	 * Compare deux période
	 *
	 * @param d1
	 *            Date de debut de période 1
	 * @param f1
	 *            Date de fin de période 1
	 * @param d2
	 *            Date de debut de période 2
	 * @param f2
	 *            Date de fin de période 2
	 * @param strictMode
	 *            Si strictMode est vrai, les comparaisons de bornes sont larges (des bornes égales sont considérées comme chevauchantes) ; sinon elles sont strictes.
	 * @return true si les deux périodes se chevauchent, false sinon
	 */
	public boolean chevauche(Date d1, Date f1, Date d2, Date f2, boolean strictMode) {
		// Comparaisons strictes des bornes
		if (!strictMode) {
			// Période 2 englobe la période 1
			if (compareDebut(d2, d1) < 0 && compareFin(f2, f1) > 0) {
				return true;
			}
			// Période 2 commence avant et finit après le début de la période 1
			if (compareDebut(d2, d1) < 0 && compareFin(f2, d1) > 0) {
				return true;
			}
			// Période 2 commence avant la fin et finit après la fin de la période 1
			if (compareDebut(d2, f1) < 0 && compareFin(f2, f1) > 0) {
				return true;
			}
			// Période 2 contenue dans la période 1
			if (compareDebut(d2, d1) > 0 && compareFin(f2, f1) < 0) {
				return true;
			}
		} else {
			// Comparaisons larges des bornes

			// Période 2 englobe la période 1
			if (compareDebut(d2, d1) <= 0 && compareFin(f2, f1) >= 0) {
				return true;
			}
			// Période 2 commence avant et finit après le début de la période 1
			if (compareDebut(d2, d1) <= 0 && compareFin(f2, d1) >= 0) {
				return true;
			}
			// Période 2 commence avant la fin et finit après la fin de la période 1
			if (compareDebut(d2, f1) <= 0 && compareFin(f2, f1) >= 0) {
				return true;
			}
			// Période 2 contenue dans la période 1
			if (compareDebut(d2, d1) >= 0 && compareFin(f2, f1) <= 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Permet de savoir si la date est une date minuit 00h00
	 *
	 * @param date
	 *            date
	 * @return true si date = minuit, false sinon.
	 */
	public boolean isDateMinuit(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int hr = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		// Milliseconds are not checked, and seconds must be zero. 00:00:30 is not midnight.
		if (hr == 0 && min == 0 && sec == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Remplace une heure de fin égale à 23:59:59 par une heure de fin égale à 00:00
	 *
	 * @param heureFinPlageHoraire
	 *            la date.
	 * @return la date avec la même date, heures, minutes et secondes à {@code 00:00:00} ou la date non modifiée si elle est différente de 23:59:59.
	 */
	public Date replaceHeureFin235959ByHeureFin0000(Date heureFinPlageHoraire) {
		// The date stays on the same day at 00:00:00, so the result is the start of that day, not
		// the next day's midnight.
		if (getHours(heureFinPlageHoraire) == 23 && getMinutes(heureFinPlageHoraire) == 59 && getSeconds(heureFinPlageHoraire) == 59) {
			return getDateWithoutHour(heureFinPlageHoraire);
		}
		return heureFinPlageHoraire;
	}

	/**
	 * Remplace une heure de fin égale à 00:00 par une heure de fin égale à 23:59:59
	 *
	 * @param heureFinPlageHoraire
	 *            la date.
	 * @return la date avec la même date, heures, minutes et secondes à {@code 23:59:59} ou la date non modifiée si elle est différente de 00:00.
	 */
	public Date replaceHeureFin0000ByHeureFin235959(Date heureFinPlageHoraire) {
		if (isDateMinuit(heureFinPlageHoraire)) {
			return getDateWith235959(heureFinPlageHoraire);
		}
		return heureFinPlageHoraire;
	}

	/**
	 * Permet de fixer l'heure à 235959.
	 *
	 * @return la date avec la même date, heures, minutes et secondes à {@code 23:59:59}.
	 */
	public Date getDateWith235959(Date dateParametre) {
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(dateParametre);
		// Milliseconds are kept from the input. Only hour, minute and second are forced.
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return calendar.getTime();
	}

	/**
	 * Permet de fixer l'heure à 000000.
	 *
	 * @return la date avec la même date, heures, minutes et secondes à {@code 00:00:00}.
	 * @deprecated : doublon avec {@link #getDateWithoutHour(Date)}
	 */
	@Deprecated
	public Date getDateWith000000(final Date date) {
		return getDateWithoutHour(date);
	}

	/**
	 * Retourne la date correspondant au premier jour (selon la locale par défaut) de la même semaine que celle de la date en entrée
	 *
	 * @param date
	 *            : date d'entrée
	 * @return la date du premier jour de la même semaine que celle de la date en entrée
	 */
	public Date getPremierJourSemaine(final Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Example: with a first day of Monday (2) and a date on Sunday (1), the difference is 1.
		// It is reduced by 7 to -6, giving the preceding Monday. The time of day is kept.
		int diffFromFirstDayOfWeek = calendar.getFirstDayOfWeek() - calendar.get(Calendar.DAY_OF_WEEK);

		if (diffFromFirstDayOfWeek > 0) {
			diffFromFirstDayOfWeek -= 7;
		}
		calendar.add(Calendar.DAY_OF_MONTH, diffFromFirstDayOfWeek);

		return calendar.getTime();
	}

	/**
	 * Retourne la date correspondant au dernier jour (selon la locale par défaut) de la même semaine que celle de la date en entrée
	 *
	 * @param date
	 *            : date d'entrée
	 * @return la date du dernier jour de la même semaine que celle de la date en entrée
	 */
	public Date getDernierJourSemaine(final Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int diffFromLastDayOfWeek = calendar.getFirstDayOfWeek() - calendar.get(Calendar.DAY_OF_WEEK);

		// Example: with a first day of Monday (2) and a Wednesday (4), the difference is -2 + 6 =
		// 4, giving Sunday. A difference of 1 means the date is already the last day, and the same
		// instance is returned.
		if (diffFromLastDayOfWeek <= 0) {
			diffFromLastDayOfWeek += 6;
		} else if (diffFromLastDayOfWeek == 1) {
			// The date is already the last day of its week, so the input instance itself is
			// returned unchanged.
			return date;
		}
		calendar.add(Calendar.DATE, diffFromLastDayOfWeek);

		return calendar.getTime();
	}

	/**
	 * Crée une date à partir d'éléments de date et d'heure.
	 *
	 * @param year
	 *            : annee
	 * @param month
	 *            : le mois
	 * @param day
	 *            : le jour
	 * @param hour
	 *            : les heures
	 * @param minute
	 *            : les minutes
	 * @return la date
	 */
	public Date getDate(int year, int month, int day, int hour, int minute) {
		// The calendar starts from the current instant. Seconds and milliseconds are reset
		// explicitly. The field order does not matter because the lenient fields are only resolved
		// in getTime().
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.MONTH, month - 1);
		// A year of 99 or less is completed with the current century before being set.
		calendar.set(Calendar.YEAR, autoCompleteYear(year));
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTime();
	}

	/**
	 * Retourne une date sur 4 digits à partir d'une année sur 2 digits.
	 *
	 * @param year
	 *            : l'année à transformer
	 * @return la date sur 4 digits, ou la date identique si elle est sur 4 digits.
	 */
	public int autoCompleteYear(int year) {
		int result = year;
		// The century comes from the current year and is concatenated as text, the year padded to
		// two digits. Example: with a current year of 2024, 24 gives 2024 and 5 gives 2005.
		// Negative values also take this branch.
		if (year <= 99) { // Année incomplète, on complète avec l'année
							// courante.
			result = Integer.parseInt(String.valueOf(getYear()).substring(0, 2) + StringUtils.leftPad(String.valueOf(year), 2, '0'));
		}
		return result;
	}

	/**
	 * Fonction permettant de retourner la différence en mois entre dates date de debut et date de fin.
	 *
	 * @param dateFin : date de fin
	 * @param dateDebut : date de debut
	 * @return la différence en nombre de mois
	 */
	public int getDifferenceInMonth(Date dateFin, Date dateDebut) {
		// Création de 2 calendriers qui seront respectivement égaux à la date de debut et à la date de fin
		final Calendar calendarDateFin = new GregorianCalendar();
		calendarDateFin.setTime(dateFin);
		final GregorianCalendar calendarDateDebut = new GregorianCalendar();
		calendarDateDebut.setTime(dateDebut);
		int nbMois = 0;

		// Boucle tant que le calendrier dateDebut est inférieur ou égal au calendrier dateFin on ajoute un mois au calendrier dateDebut et on incrémente le nombre de mois
		while (calendarDateDebut.compareTo(calendarDateFin) <= 0) {
			calendarDateDebut.add(Calendar.MONTH, +1);
			nbMois++;
		}
		// Retour du nombre de mois
		return nbMois;
	}

	/**
	 * Fonction permettant de tester si une heure est déjà passé ou pas.
	 *
	 * @param heure
	 *            la date/heure à tester
	 * @return True si heure déjà passée
	 * 		   False si heure pas encore atteinte
	 */
	public boolean isHeureDepasse(Date heure){

		Calendar calendarToday = new GregorianCalendar();
		Calendar calendarHeure = new GregorianCalendar();
		calendarHeure.setTime(heure);

		// The full date and time are compared with now, not just the time of day. A time on a past
		// day always counts as passed.
		if (calendarToday.compareTo(calendarHeure) > 0) {
			return true;
		}
		return false;
	}
}
