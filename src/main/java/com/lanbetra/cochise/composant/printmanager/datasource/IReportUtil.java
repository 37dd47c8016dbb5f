/*
 * Static helpers meant to be called from report expressions: they narrow a JRDataSource to
 * LanbetraDataSource to open further sources, format dates and numbers, do decimal arithmetic and
 * comparisons on loosely typed values, draw barcode images and spell numbers out in words. Most
 * inputs arrive as Object and are read through toString, so strings, boxed numbers and BigDecimal
 * values are handled alike. Arithmetic results come back as plain decimal strings that can feed
 * the next call. Nothing is kept between calls; spelled-out words come from the locale's
 * publication resource bundle, and barcodes are either drawn here with barbecue or handed to the
 * BarCodeUtil singleton.
 */
package com.lanbetra.cochise.composant.printmanager.datasource;

import com.lanbetra.cochise.composant.printmanager.barcode.BarCodeUtil;
import com.lanbetra.cochise.composant.printmanager.barcode.Code128Cfg;
import com.lanbetra.cochise.composant.printmanager.barcode.Code39Cfg;
import com.lanbetra.cochise.composant.printmanager.barcode.EAN128Cfg;
import com.lanbetra.cochise.composant.printmanager.barcode.EAN13Cfg;
import com.lanbetra.cochise.composant.printmanager.barcode.UPCACfg;
import com.lanbetra.cochise.composant.printmanager.barcode.UPCECfg;
import com.lanbetra.cochise.composant.util.CochiseResourceBundle;
import com.lanbetra.cochise.composant.util.NumberUtil;
import com.lanbetra.cochise.dm1.variable.uc.ReportStatic;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;

import org.apache.commons.jxpath.ExpressionContext;
import org.apache.commons.lang.StringUtils;
import org.krysalis.barcode4j.BarcodeException;

public class IReportUtil
{

	/**
	 * Private so the class is used only through its static methods.
	 */
	private IReportUtil()
	{

	}

	/**
	 * Opens a child source of the given source with the select expression; the work itself is done
	 * by LanbetraDataSource.
	 */
	public static LanbetraDataSource subDataSource(JRDataSource jrDataSource,
			String selectExpression) throws JRException
	{
		// The source must be a LanbetraDataSource or the cast throws.
		return ((LanbetraDataSource) jrDataSource).subDataSource(selectExpression);

	}

	public static LanbetraDataSource subDataSource(JRDataSource jrDataSource)
			throws JRException
	{
		return subDataSource(jrDataSource, ".");

	}

	/**
	 * Object-typed twins of the two methods above, for callers whose value is statically Object,
	 * such as a report field; an argument typed JRDataSource still resolves to the JRDataSource
	 * overloads, and any other runtime type fails the cast with ClassCastException.
	 */
	public static LanbetraDataSource subDataSource(Object jrDataSource,
			String selectExpression) throws JRException
	{
		return ((LanbetraDataSource) jrDataSource).subDataSource(selectExpression);
	}

	public static LanbetraDataSource subDataSource(Object jrDataSource)
			throws JRException
	{
		return subDataSource(jrDataSource, ".");
	}

	/**
	 * Same cast-and-delegate pattern as subDataSource, forwarding to
	 * LanbetraDataSource.dataSource; what separates the two lies in that class.
	 */
	public static LanbetraDataSource dataSource(JRDataSource jrDataSource,
			String selectExpression) throws JRException
	{
		return ((LanbetraDataSource) jrDataSource).dataSource(selectExpression);
	}

	public static LanbetraDataSource dataSource(JRDataSource jrDataSource)
			throws JRException
	{
		return ((LanbetraDataSource) jrDataSource).dataSource();
	}

	/**
	 * Forwards the query text to the source's requeteDataSource and returns the source that call
	 * builds.
	 */
	public static LanbetraDataSource requeteDataSource(JRDataSource jrDataSource,
			String requeteHQL) throws JRException
	{
		return ((LanbetraDataSource) jrDataSource).requeteDataSource(requeteHQL);
	}

	/**
	 * Returns "" for null, the empty string or any value whose text is "null" in any case. A Date
	 * is formatted as is; anything else must parse as a long or NumberFormatException is thrown.
	 * SimpleDateFormat uses the default locale and time zone, so formatDate("0", "yyyy") gives
	 * "1970" only where the default zone is at or east of UTC, and "1969" west of it.
	 */
	public static String formatDate(Object date, String datePattern)
	{
		if (date != null && !"".equals(date)
				&& !"null".equalsIgnoreCase(date.toString()))
		{
			Calendar calendar = Calendar.getInstance();
			Date maDate;
			if (date instanceof Date)
			{
				maDate = (Date) date;
			} else
			{
				// anything else is read as milliseconds since the epoch
				Long dateLong = new Long(date.toString());
				calendar.setTimeInMillis(dateLong);
				maDate = calendar.getTime();
			}
			// A new formatter is built on each call, so no SimpleDateFormat instance is shared
			// between calls.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
			return simpleDateFormat.format(maDate);
		}
		return "";
	}

	/**
	 * Returns "" when either the number or the decimal count is null; otherwise the count must
	 * parse as an int and the number as a BigDecimal, or NumberFormatException is thrown. A null
	 * locale gives the locale-free layout built in format.
	 */
	public static String formatNumber(Object number, Object nbDecimal,
			Locale locale)
	{
		int nbDecimale = 0;
		if (nbDecimal != null && number != null)
		{
			nbDecimale = Integer.parseInt(nbDecimal.toString());
			return format(new BigDecimal(number.toString()), nbDecimale, locale);
		}
		return "";
	}

	/**
	 * Formats through a double, so the value is limited to double precision before any digit is
	 * written. With a fixed count the value is first rounded by round and then shown with exactly
	 * that many decimals: 1234.5 with 2 decimals and no locale gives "1234.50".
	 */
	private static String format(BigDecimal number, Integer nbDecimal,
			Locale locale)
	{
		double value = number.doubleValue();
		DecimalFormat decimalFormat = null;
		if (locale != null)
		{
			// The locale's own grouping and decimal separator apply here; the cast relies on
			// NumberFormat.getInstance returning a DecimalFormat.
			decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
		} else
		{
			// without a locale: no grouping and a dot as decimal separator
			decimalFormat = (DecimalFormat) NumberFormat.getInstance();
			decimalFormat.setGroupingUsed(false);
			// A fresh DecimalFormatSymbols carries the default locale's symbols, with only the
			// decimal separator overridden below.
			DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
			decimalFormatSymbols.setDecimalSeparator('.');
			decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		}
		// -1 means no fixed number of decimals
		if (nbDecimal.intValue() != NumberUtil.NB_DECIMAL_DYNAMIQUE)
		{
			decimalFormat.setMinimumFractionDigits(nbDecimal);
			decimalFormat.setMaximumFractionDigits(nbDecimal);
			// Rounding half-up on the decimal text first means ties follow round's rule rather
			// than the formatter's default half-even mode: 2.345 goes through the text "2.345" and
			// becomes 2.35.
			value = new Double(round(Double.valueOf(value), nbDecimal));
		} else
		{
			// Only the maximum is set, and the minimum stays at the formatter's default, so 2.50
			// is shown as "2.5".
			decimalFormat.setMaximumFractionDigits(NumberUtil.MAX_DECIMALES);
		}
		return decimalFormat.format(value);
	}

	/**
	 * Rounds the decimal text of in to the given scale, half-up, so ties move away from zero:
	 * ("2.5", 0) gives "3" and ("-2.5", 0) gives "-3". A negative scale rounds to tens or more and
	 * toPlainString writes the zeros out, so ("1250", -2) gives "1300". A null in throws
	 * NullPointerException.
	 */
	public static String round(Object in, Object nbDecimale)
	{
		BigDecimal bigDecimal = new BigDecimal(in.toString());
		bigDecimal = bigDecimal.setScale(
				new Integer(nbDecimale.toString()).intValue(),
				BigDecimal.ROUND_HALF_UP);
		return bigDecimal.toPlainString();
	}

	/**
	 * Exact BigDecimal sum, "" if either side is null; the result's scale is the larger of the
	 * two, so "1.5" plus "2.25" gives "3.75" and "1.50" plus "1" gives "2.50". Exactly two
	 * arguments resolve to this form rather than the varargs one.
	 */
	public static String add(Object number1, Object number2)
	{
		if (number1 != null && number2 != null)
		{
			return new BigDecimal(number1.toString()).add(
					new BigDecimal(number2.toString())).toPlainString();
		}
		return "";
	}

	/**
	 * Used for any argument count other than two. Every element must be non-null and numeric or
	 * the call throws, and an empty argument list returns "0".
	 */
	public static String add(Object... args)
	{
		if (args != null)
		{
			BigDecimal total = new BigDecimal(0);
			for (Object element : args)
			{
				total = total.add(new BigDecimal(element.toString()));
			}
			return total.toPlainString();
		}
		return "";
	}

	/**
	 * Exact product, "" if either side is null; the result's scale is the sum of both scales, so
	 * "1.5" times "2.0" gives "3.00".
	 */
	public static String multiply(Object number1, Object number2)
	{
		if (number1 != null && number2 != null)
		{
			return new BigDecimal(number1.toString()).multiply(
					new BigDecimal(number2.toString())).toPlainString();
		}
		return "";
	}

	/**
	 * With no arguments the loop never runs and "0" is returned; ("2", "3", "4") gives "24".
	 */
	public static String multiply(Object... args)
	{
		if (args != null)
		{
			BigDecimal total = new BigDecimal(0);
			for (int i = 0; i < args.length; i++)
			{
				BigDecimal element = new BigDecimal(args[i].toString());
				// the first operand is the starting value
				total = (i == 0) ? element : total.multiply(element);
			}
			return total.toPlainString();
		}
		return "";
	}

	/**
	 * Carried to MAX_DECIMALES decimals with half-up rounding, so a non-terminating quotient such
	 * as 1/3 does not throw; the result always has that many decimals, trailing zeros included. A
	 * zero divisor throws ArithmeticException.
	 */
	public static String divide(Object number1, Object number2)
	{
		if (number1 != null && number2 != null)
		{
			return new BigDecimal(number1.toString()).divide(
					new BigDecimal(number2.toString()), NumberUtil.MAX_DECIMALES, RoundingMode.HALF_UP)
					.toPlainString();
		}
		return "";
	}

	/**
	 * Divides the first value by each later one in turn, each step rounded to MAX_DECIMALES
	 * decimals, so ("100", "4", "5") gives 5 followed by MAX_DECIMALES zero decimals. A single
	 * argument comes back with its own scale, since no division runs.
	 */
	public static String divide(Object... args)
	{
		if (args != null)
		{
			BigDecimal total = new BigDecimal(0);
			for (int i = 0; i < args.length; i++)
			{
				BigDecimal element = new BigDecimal(args[i].toString());
				// the first operand is the starting value
				total = (i == 0) ? element : total.divide(element, NumberUtil.MAX_DECIMALES,
						RoundingMode.HALF_UP);
			}
			return total.toPlainString();
		}
		return "";
	}

	/**
	 * Exact difference, "" if either side is null.
	 */
	public static String subtract(Object number1, Object number2)
	{
		if (number1 != null && number2 != null)
		{
			return new BigDecimal(number1.toString()).subtract(
					new BigDecimal(number2.toString())).toPlainString();
		}
		return "";
	}

	/**
	 * Subtracts each later value from the first: ("10", "3", "2") gives "5".
	 */
	public static String subtract(Object... args)
	{
		if (args != null)
		{
			BigDecimal total = new BigDecimal(0);
			for (int i = 0; i < args.length; i++)
			{
				BigDecimal element = new BigDecimal(args[i].toString());
				// the first operand is the starting value
				total = (i == 0) ? element : total.subtract(element);
			}
			return total.toPlainString();
		}
		return "";
	}

	/**
	 * Two nulls are equal and one null is not. Same-type pairs of Date, Double, Integer, Float,
	 * Long, Short or BigDecimal compare by value, so BigDecimal 1.0 and 1.00 are equal although
	 * their scales differ. Any other pair, mixed types included, compares toString texts: Integer
	 * 1 and Long 1 are equal, but BigDecimal 1.0 and Integer 1 are not, as "1.0" differs from "1".
	 */
	public static boolean equals(Object obj1, Object obj2)
	{
		boolean bool = false;
		if (obj1 == null && obj2 == null)
		{
			bool = true;
		} else if (obj1 == null)
		{
			bool = false;
		} else if (obj2 == null)
		{
			bool = false;
		} else if (obj1 instanceof Date && obj2 instanceof Date)
		{
			// Both dates are rewrapped as Timestamps built from getTime, so they compare on
			// milliseconds alone, whatever Date subclass was passed.
			Date date1Tmp = new Timestamp(((Date) obj1).getTime());
			Date date2Tmp = new Timestamp(((Date) obj2).getTime());
			bool = date1Tmp.compareTo(date2Tmp) == 0;
		} else if (obj1 instanceof Double && obj2 instanceof Double)
		{
			// new BigDecimal(double) takes the exact binary value, so two doubles match only when
			// those values are identical; 0.0 and -0.0 match, and NaN or an infinity makes the
			// constructor throw NumberFormatException.
			bool = new BigDecimal(((Double) obj1).doubleValue())
					.compareTo(new BigDecimal(((Double) obj2).doubleValue())) == 0;
		} else if (obj1 instanceof Integer && obj2 instanceof Integer)
		{
			bool = new BigDecimal(((Integer) obj1).intValue())
					.compareTo(new BigDecimal(((Integer) obj2).intValue())) == 0;
		} else if (obj1 instanceof Float && obj2 instanceof Float)
		{
			bool = new BigDecimal(((Float) obj1).floatValue())
					.compareTo(new BigDecimal(((Float) obj2).floatValue())) == 0;
		} else if (obj1 instanceof Long && obj2 instanceof Long)
		{
			bool = new BigDecimal(((Long) obj1).longValue())
					.compareTo(new BigDecimal(((Long) obj2).longValue())) == 0;
		} else if (obj1 instanceof Short && obj2 instanceof Short)
		{
			bool = new BigDecimal(((Short) obj1).shortValue())
					.compareTo(new BigDecimal(((Short) obj2).shortValue())) == 0;
		} else if (obj1 instanceof BigDecimal && obj2 instanceof BigDecimal)
		{
			bool = ((BigDecimal) obj1).compareTo((BigDecimal) obj2) == 0;
		} else
		{
			bool = obj1.toString().equals(obj2.toString());
		}
		return bool;
	}

	/**
	 * True for null or a value whose text is empty; a blank text such as " " counts as not empty.
	 */
	public static boolean isEmpty(Object obj1)
	{
		boolean bool = false;
		if (obj1 == null || "".equals(obj1.toString()))
		{
			bool = true;
		}
		return bool;
	}

	public static boolean isNotEmpty(Object obj1)
	{
		return !isEmpty(obj1);
	}

	/**
	 * Exact negation of equals, so null against null gives false here.
	 */
	public static boolean notEquals(Object obj1, Object obj2)
	{
		return !equals(obj1, obj2);
	}

	/**
	 * Substring test on the two texts. Two nulls count as containing, one null does not, and an
	 * empty second text is found in any non-null first one.
	 */
	public static boolean contains(Object obj1, Object obj2)
	{
		boolean bool = false;
		if (obj1 == null && obj2 == null)
		{
			bool = true;
		} else if (obj1 == null)
		{
			bool = false;
		} else if (obj2 == null)
		{
			bool = false;
		} else
		{
			bool = obj1.toString().indexOf(obj2.toString()) > -1;
		}
		return bool;
	}

	/**
	 * Negation of contains, so null against null gives false.
	 */
	public static boolean notContains(Object obj1, Object obj2)
	{
		return !contains(obj1, obj2);
	}

	/**
	 * False when either side is null, unlike contains, which is true for two nulls.
	 */
	public static boolean startsWith(Object obj1, Object obj2)
	{
		if (obj1 != null && obj2 != null)
		{
			return obj1.toString().startsWith(obj2.toString());
		}
		return false;
	}

	public static boolean endsWith(Object obj1, Object obj2)
	{
		if (obj1 != null && obj2 != null)
		{
			return obj1.toString().endsWith(obj2.toString());
		}
		return false;
	}

	/**
	 * Length of the value's text, 0 for null.
	 */
	public static int length(Object obj1)
	{
		if (obj1 != null)
		{
			return obj1.toString().length();
		}
		return 0;
	}

	/**
	 * Both bounds are parsed from their texts as int; begin is inclusive and end exclusive, so
	 * ("abcdef", 1, 3) gives "bc", and bounds outside the text throw
	 * StringIndexOutOfBoundsException. Any null argument gives "".
	 */
	public static String substring(Object obj1, Object number1, Object number2)
	{
		if (obj1 != null && number1 != null && number2 != null)
		{
			return obj1.toString().substring(
					new Integer(number1.toString()).intValue(),
					new Integer(number2.toString()).intValue());
		}
		return "";
	}

	/**
	 * True when the first value is strictly greater, false if either is null. Same-type pairs
	 * compare as in equals; any other pair is compared as decimal texts, so Integer 10 against the
	 * text "9.5" is true, while a non-numeric text or a Date set against a non-Date throws
	 * NumberFormatException.
	 */
	public static boolean higher(Object obj1, Object obj2)
	{
		boolean bool = false;
		if (obj1 != null && obj2 != null)
		{
			if (obj1 instanceof Date && obj2 instanceof Date)
			{
				Date date1Tmp = new Timestamp(((Date) obj1).getTime());
				Date date2Tmp = new Timestamp(((Date) obj2).getTime());
				bool = date1Tmp.compareTo(date2Tmp) > 0;
			} else if (obj1 instanceof Double && obj2 instanceof Double)
			{
				bool = new BigDecimal(((Double) obj1).doubleValue())
						.compareTo(new BigDecimal(((Double) obj2).doubleValue())) > 0;
			} else if (obj1 instanceof Integer && obj2 instanceof Integer)
			{
				bool = new BigDecimal(((Integer) obj1).intValue())
						.compareTo(new BigDecimal(((Integer) obj2).intValue())) > 0;
			} else if (obj1 instanceof Float && obj2 instanceof Float)
			{
				bool = new BigDecimal(((Float) obj1).floatValue())
						.compareTo(new BigDecimal(((Float) obj2).floatValue())) > 0;
			} else if (obj1 instanceof Long && obj2 instanceof Long)
			{
				bool = new BigDecimal(((Long) obj1).longValue())
						.compareTo(new BigDecimal(((Long) obj2).longValue())) > 0;
			} else if (obj1 instanceof Short && obj2 instanceof Short)
			{
				bool = new BigDecimal(((Short) obj1).shortValue())
						.compareTo(new BigDecimal(((Short) obj2).shortValue())) > 0;
			} else if (obj1 instanceof BigDecimal && obj2 instanceof BigDecimal)
			{
				bool = ((BigDecimal) obj1).compareTo((BigDecimal) obj2) > 0;
			} else
			{
				bool = new BigDecimal(obj1.toString()).compareTo(new BigDecimal(
						obj2.toString())) > 0;
			}
		} else
		{
			bool = false;
		}
		return bool;
	}

	/**
	 * Mirror of higher with a strict less-than; equal values give false in both, so neither is the
	 * negation of the other.
	 */
	public static boolean lower(Object obj1, Object obj2)
	{
		boolean bool = false;
		if (obj1 != null && obj2 != null)
		{
			if (obj1 instanceof Date && obj2 instanceof Date)
			{
				Date date1Tmp = new Timestamp(((Date) obj1).getTime());
				Date date2Tmp = new Timestamp(((Date) obj2).getTime());
				bool = date1Tmp.compareTo(date2Tmp) < 0;
			} else if (obj1 instanceof Double && obj2 instanceof Double)
			{
				bool = new BigDecimal(((Double) obj1).doubleValue())
						.compareTo(new BigDecimal(((Double) obj2).doubleValue())) < 0;
			} else if (obj1 instanceof Integer && obj2 instanceof Integer)
			{
				bool = new BigDecimal(((Integer) obj1).intValue())
						.compareTo(new BigDecimal(((Integer) obj2).intValue())) < 0;
			} else if (obj1 instanceof Float && obj2 instanceof Float)
			{
				bool = new BigDecimal(((Float) obj1).floatValue())
						.compareTo(new BigDecimal(((Float) obj2).floatValue())) < 0;
			} else if (obj1 instanceof Long && obj2 instanceof Long)
			{
				bool = new BigDecimal(((Long) obj1).longValue())
						.compareTo(new BigDecimal(((Long) obj2).longValue())) < 0;
			} else if (obj1 instanceof Short && obj2 instanceof Short)
			{
				bool = new BigDecimal(((Short) obj1).shortValue())
						.compareTo(new BigDecimal(((Short) obj2).shortValue())) < 0;
			} else if (obj1 instanceof BigDecimal && obj2 instanceof BigDecimal)
			{
				bool = ((BigDecimal) obj1).compareTo((BigDecimal) obj2) < 0;
			} else
			{
				bool = new BigDecimal(obj1.toString()).compareTo(new BigDecimal(
						obj2.toString())) < 0;
			}
		} else
		{
			bool = false;
		}
		return bool;
	}

	/**
	 * The empty orientation text skips the rotation step.
	 */
	public static Image codeBarre(Object type, Object data)
			throws BarcodeException, OutputException,
			net.sourceforge.barbecue.BarcodeException
	{
		return codeBarre(type, data, "");
	}

	/**
	 * Passes false, so a Code 39 drawn through here has the checksum option off.
	 */
	@Deprecated
	public static Image codeBarre(Object type, Object data, Object orientation)
			throws BarcodeException, OutputException,
			net.sourceforge.barbecue.BarcodeException
	{
		return codeBarre(type, data, orientation, false);
	}

	/**
	 * Draws the barcode with barbecue for the type whose text equals one of the ReportStatic type
	 * constants, with its human-readable text turned off. The checksum flag is read with
	 * Boolean.valueOf, so only "true" in any case turns it on, and only the Code 39 branch uses
	 * it. An unknown type, or a null type or data, returns null; data the symbology rejects makes
	 * the factory throw.
	 */
	public static Image codeBarre(Object type, Object data, Object orientation,
			Object checkSum) throws BarcodeException, OutputException,
			net.sourceforge.barbecue.BarcodeException
	{
		boolean avecCheckSum = false;
		if (checkSum != null)
		{
			avecCheckSum = Boolean.valueOf(checkSum.toString());
		}
		String texteOrientation = "";
		if (orientation != null)
		{
			texteOrientation = orientation.toString();
		}
		BufferedImage bufferedImage = null;
		if (type != null && data != null)
		{
			if (StringUtils.equals(type.toString(),
					ReportStatic.TYPE_CODE_BARRE_128))
			{
				Barcode code128Barcode = BarcodeFactory
						.createCode128(data.toString());
				code128Barcode.setDrawingText(false);
				bufferedImage = BarcodeImageHandler.getImage(code128Barcode);
				// Any non-empty orientation yields a rotated copy; createRotatedCopy decides which
				// turn each value gives.
				if (StringUtils.isNotEmpty(texteOrientation))
				{
					return createRotatedCopy(bufferedImage, texteOrientation);
				} else
				{
					return bufferedImage;
				}

			}
			else if (StringUtils.equals(type.toString(),
					ReportStatic.TYPE_CODE_BARRE_128A))
			{
				Barcode code128Barcode = BarcodeFactory
						.createCode128A(data.toString());
				code128Barcode.setDrawingText(false);
				bufferedImage = BarcodeImageHandler.getImage(code128Barcode);
				if (StringUtils.isNotEmpty(texteOrientation))
				{
					return createRotatedCopy(bufferedImage, texteOrientation);
				} else
				{
					return bufferedImage;
				}

			}
			else if (StringUtils.equals(type.toString(),
					ReportStatic.TYPE_CODE_BARRE_128B))
			{
				Barcode code128Barcode = BarcodeFactory
						.createCode128B(data.toString());
				code128Barcode.setDrawingText(false);
				bufferedImage = BarcodeImageHandler.getImage(code128Barcode);
				if (StringUtils.isNotEmpty(texteOrientation))
				{
					return createRotatedCopy(bufferedImage, texteOrientation);
				} else
				{
					return bufferedImage;
				}
			}
			else if (StringUtils.equals(type.toString(),
					ReportStatic.TYPE_CODE_BARRE_128C))
			{
				Barcode code128Barcode = BarcodeFactory
						.createCode128C(data.toString());
				code128Barcode.setDrawingText(false);
				bufferedImage = BarcodeImageHandler.getImage(code128Barcode);
				if (StringUtils.isNotEmpty(texteOrientation))
				{
					return createRotatedCopy(bufferedImage, texteOrientation);
				} else
				{
					return bufferedImage;
				}

			}
			else if (StringUtils.equals(type.toString(),
					ReportStatic.TYPE_CODE_BARRE_C39))
			{
				Barcode code39Barcode = BarcodeFactory
						.createCode39(data.toString(), avecCheckSum);
				code39Barcode.setDrawingText(false);
				bufferedImage = BarcodeImageHandler.getImage(code39Barcode);
				if (StringUtils.isNotEmpty(texteOrientation))
				{
					return createRotatedCopy(bufferedImage, texteOrientation);
				} else
				{
					return bufferedImage;
				}
			}
			else if (StringUtils.equals(type.toString(),
					ReportStatic.TYPE_CODE_BARRE_EAN128))
			{
				Barcode codeEAN128Barcode = BarcodeFactory.createEAN128(data
						.toString());
				codeEAN128Barcode.setDrawingText(false);
				bufferedImage = BarcodeImageHandler.getImage(codeEAN128Barcode);
				if (StringUtils.isNotEmpty(texteOrientation))
				{
					return createRotatedCopy(bufferedImage, texteOrientation);
				} else
				{
					return bufferedImage;
				}
			}
			else if (StringUtils.equals(type.toString(),
					ReportStatic.TYPE_CODE_BARRE_EAN13))
			{
				Barcode codeEAN13Barcode = BarcodeFactory.createEAN13(data
						.toString());
				codeEAN13Barcode.setDrawingText(false);
				bufferedImage = BarcodeImageHandler.getImage(codeEAN13Barcode);
				if (StringUtils.isNotEmpty(texteOrientation))
				{
					return createRotatedCopy(bufferedImage, texteOrientation);
				} else
				{
					return bufferedImage;
				}
			}
			else if (StringUtils.equals(type.toString(),
					ReportStatic.TYPE_CODE_BARRE_UPCA))
			{
				Barcode codeUPCABarcode = BarcodeFactory.createUPCA(data
						.toString());
				codeUPCABarcode.setDrawingText(false);
				bufferedImage = BarcodeImageHandler.getImage(codeUPCABarcode);
				if (StringUtils.isNotEmpty(texteOrientation))
				{
					return createRotatedCopy(bufferedImage, texteOrientation);
				} else
				{
					return bufferedImage;
				}
			} else
			{
				return null;
			}
		}
		return null;
	}

	/**
	 * Rotates by a quarter turn into a new image with swapped width and height; any other
	 * orientation is treated as a half turn, about the center, into a new image of the same size.
	 */
	private static BufferedImage createRotatedCopy(BufferedImage img,
			String orientation)
	{
		int w = img.getWidth();
		int h = img.getHeight();

		AffineTransform xform = new AffineTransform();
		double theta;

		if (StringUtils.equals(orientation, ReportStatic.DEGRE_90)
				|| StringUtils.equals(orientation, ReportStatic.DEGRE_270))
		{
			// The canvas swaps width and height, so a 200x50 bar image gets a 50x200 canvas.
			BufferedImage rot = new BufferedImage(h, w, img.getType());
			if (StringUtils.equals(orientation, ReportStatic.DEGRE_90))
			{
				theta = Math.toRadians(new Double(ReportStatic.DEGRE_90));
			} else
			{
				theta = Math.toRadians(new Double(ReportStatic.DEGRE_270));
			}

			// The three transforms act on image points in reverse order: each point is shifted so
			// the image center sits at the origin, turned by theta, then moved to the new canvas
			// center; the center (100,25) of a 200x50 image ends at (25,100), the middle of the
			// 50x200 canvas.
			xform.translate(0.5 * h, 0.5 * w);
			xform.rotate(theta);
			xform.translate(-0.5 * w, -0.5 * h);

			Graphics2D g = rot.createGraphics();
			g.drawImage(img, xform, null);
			// dispose frees the graphics context; rot already holds the drawn pixels.
			g.dispose();

			return rot;
		} else
		{
			BufferedImage rot = new BufferedImage(w, h, img.getType());
			theta = Math.toRadians(new Double(ReportStatic.DEGRE_180));
			// Turning about the image center keeps a half turn inside a canvas of the same size.
			xform.rotate(theta, 0.5 * w, 0.5 * h);

			Graphics2D g = rot.createGraphics();
			g.drawImage(img, xform, null);
			g.dispose();

			return rot;

		}
	}


	/**
	 * The private codeBarre overloads pick the BarCodeUtil method by the static type of the
	 * config; every public codeBarreXxx method below builds a config and lands in one of them.
	 */
	private static Image codeBarre(Object data, Code39Cfg code39Cfg)
	{
		return BarCodeUtil.getInstance().codeBarre(code39Cfg, data);
	}

	private static Image codeBarre(Object data, EAN13Cfg eanCfg)
	{
		return BarCodeUtil.getInstance().codeBarre(eanCfg, data);
	}
	
	private static Image codeBarre(Object data, Code128Cfg code128Cfg)
	{
		return BarCodeUtil.getInstance().codeBarre(code128Cfg, data);
	}

	private static Image codeBarre(Object data, UPCACfg upcaCfg)
	{
		return BarCodeUtil.getInstance().codeBarre(upcaCfg, data);
	}
	
	private static Image codeBarre(Object data, EAN128Cfg eanCfg)
	{
		return BarCodeUtil.getInstance().codeBarre(eanCfg, data);
	}

	/**
	 * Orientation is parsed from its text as an int and stored on the config; a null orientation
	 * throws NullPointerException and non-numeric text NumberFormatException. Which values are
	 * accepted is up to the config and BarCodeUtil.
	 */
	public static Image codeBarreEAN128(Object data, Object orientation)
	{
		return codeBarre(data, EAN128Cfg.create().setOrientation(Integer.parseInt(orientation.toString())));
	}
	
	/**
	 * The literal 0 is boxed to Integer, so this resolves to the two-argument form with
	 * orientation 0; every one-argument codeBarreXxx below works the same way.
	 */
	public static Image codeBarreEAN128(Object data)
	{
		return codeBarreEAN128(data, 0);
	}

	public static Image codeBarreUPCA(Object data, Object orientation)
	{
		return codeBarre(data,
				UPCACfg.create().setOrientation(Integer.parseInt(orientation.toString())));
	}
	
	public static Image codeBarreUPCA(Object data)
	{
		return codeBarreUPCA(data, 0);
	}
	
	public static Image codeBarreUPCE(Object data, Object orientation)
	{
		return codeBarre(data, UPCECfg.create().setOrientation(Integer.parseInt(orientation.toString())));
	}
	
	/**
	 * Placed among the public methods, but like the other private codeBarre overloads it only
	 * hands its UPC-E config to BarCodeUtil.
	 */
	private static Image codeBarre(Object data, UPCECfg upceCfg)
	{
		return BarCodeUtil.getInstance().codeBarre(upceCfg, data);
	}
	
	public static Image codeBarreUPCE(Object data)
	{
		return codeBarreUPCE(data, 0);
	}

	public static Image codeBarreEAN13(Object data, Object orientation)
	{
		return codeBarre(data, EAN13Cfg.create().setOrientation(Integer.parseInt(orientation.toString())));
	}
	
	public static Image codeBarreEAN13(Object data)
	{
		return codeBarreEAN13(data, 0);
	}

	public static Image codeBarreC39(Object data, Object orientation)
	{
		return codeBarre(data, Code39Cfg.create().setOrientation(Integer.parseInt(orientation.toString())));
	}
	
	public static Image codeBarreC39(Object data)
	{
		return codeBarreC39(data, 0);
	}

	/**
	 * The four Code 128 forms differ only in the code set chosen on the config: all sets here,
	 * then A, B and C below.
	 */
	public static Image codeBarreCode128(Object data, Object orientation)
	{
		return codeBarre(data, Code128Cfg.create().codesetALL().setOrientation(Integer.parseInt(orientation.toString())));
	}
	
	public static Image codeBarreCode128(Object data)
	{
		return codeBarreCode128(data, 0);
	}

	public static Image codeBarreCode128A(Object data, Object orientation)
	{
		return codeBarre(data, Code128Cfg.create().codesetA().setOrientation(Integer.parseInt(orientation.toString())));
	}
	
	public static Image codeBarreCode128A(Object data)
	{
		return codeBarreCode128A(data, 0);
	}

	public static Image codeBarreCode128B(Object data, Object orientation)
	{
		return codeBarre(data, Code128Cfg.create().codesetB().setOrientation(Integer.parseInt(orientation.toString())));
	}
	public static Image codeBarreCode128B(Object data)
	{
		return codeBarreCode128B(data, 0);
	}

	public static Image codeBarreCode128C(Object data, Object orientation)
	{
		return codeBarre(data, Code128Cfg.create().codesetC().setOrientation(Integer.parseInt(orientation.toString())));
	}
	public static Image codeBarreCode128C(Object data)
	{
		return codeBarreCode128C(data, 0);
	}

	/**
	 * Spells the number with no currency word.
	 */
	public static String convertNumberToString(Object number, Locale locale)
	{
		return convertNumberToString(number, null, locale);
	}
	
	/**
	 * Spells a number in words from the locale's publication bundle: the integer part, then, when
	 * there is a fraction, a separator word and the fraction's digits read as one whole number.
	 * With a currency, the currency word replaces the separator, so 12.75 with "euro" gives the
	 * words for 12, "euros", then the words for 75. A null number throws NullPointerException.
	 */
	public static String convertNumberToString(Object number, Object devise,
			Locale locale)
	{

		BigDecimal nombre = new BigDecimal(number.toString());
		// The value is spelled without its sign, and a negative one gets a leading minus at the
		// end, as convertIntToString writes it.
		final boolean negatif = nombre.signum() < 0;

		// The cast truncates toward zero: 12.75 gives 12 and -12.75 gives -12.
		int valeurAvantVirgule = (int) nombre.doubleValue();

		int valeurAvantVirguleForDecimal = valeurAvantVirgule;
		// For a negative value the count to spell turns positive while the divisor keeps its sign:
		// -12.75 gives 12 to spell, divisor -12 and a remainder of 0.75.
		if (valeurAvantVirguleForDecimal < 0)
		{
			valeurAvantVirgule *= -1;
			valeurAvantVirguleForDecimal = (valeurAvantVirgule) * -1;
			// The value is made positive, so the remainder below is positive too.
			nombre = nombre.multiply(new BigDecimal(-1));
		} else if (valeurAvantVirguleForDecimal == 0)
		{
			valeurAvantVirguleForDecimal = 1;
		}

		BigDecimal partEntiere = new BigDecimal(
				String.valueOf(valeurAvantVirguleForDecimal));
		// The fraction is the remainder against the integer part, so 12.75 % 12 gives 0.75; with
		// an integer part of 0 the divisor is forced to 1 to avoid division by zero. A number
		// without decimals gets one, so its remainder reads "0.0"; the remainder of a value
		// between -1 and 0 is made positive too.
		BigDecimal partDecimale = nombre.remainder(partEntiere).abs().setScale(Math.max(1, nombre.scale()));

		// Dropping the first two characters of the plain form assumes a "0." prefix: 0.75 yields
		// "75", read as seventy-five.
		String valeurNextVirgule = partDecimale.toPlainString().substring(2,
				partDecimale.toPlainString().length());
		// The leading zeros of the fraction are spelled one by one, so 12.05 reads "zero five"
		// and differs from 12.5.
		String zerosApresVirgule = "";
		for (int i = 0; i < valeurNextVirgule.length() && valeurNextVirgule.charAt(i) == '0'; i++)
		{
			zerosApresVirgule += CochiseResourceBundle.getPublicationBundle(locale)
					.getString("zero") + " ";
		}

		int valeurApresVirgule = 0;

		try
		{
			valeurApresVirgule = Integer.parseInt(valeurNextVirgule);
		} catch (NumberFormatException e)
		{
			// A fraction text too long for an int falls back to 1 rather than 0, so words for a
			// fraction are still written.
			valeurApresVirgule++;
		}

		// Trace for 0.5: divisor 1, remainder 0.5, fraction text "5", so the result is the "zero"
		// word, the separator word, then the words for 5.
		String result = "";
		String s = "";
		// The plural suffix depends on the integer part only: 1.50 with a currency gets no "s",
		// while 2 gets one.
		if (valeurAvantVirgule > 1)
		{
			s = "s";
		}
		// A zero fraction, as for any whole number, leaves out both the separator and the fraction
		// words.
		if (valeurApresVirgule == 0)
		{
			if (devise == null || "".equals(devise))
			{
				result = convertIntToString(valeurAvantVirgule, locale);
			} else
			{
				result = convertIntToString(valeurAvantVirgule, locale)
						+ " " + devise
						+ s;
			}
		} else
		{
			if (devise == null || "".equals(devise))
			{
				result = convertIntToString(valeurAvantVirgule, locale)
						+ " "
						+ CochiseResourceBundle.getPublicationBundle(locale)
								.getString("publication.separateurDecimale")
						+ " "
						+ zerosApresVirgule
						+ convertIntToString(valeurApresVirgule, locale);
			} else
			{
				result = convertIntToString(valeurAvantVirgule, locale)
						+ " "
						+ devise
						+ s
						+ " "
						+ zerosApresVirgule
						+ convertIntToString(valeurApresVirgule, locale);
			}
		}
		if (negatif)
		{
			result = "- " + result;
		}

		return result;
	}

	/**
	 * Builds the words from the largest group down: milliards, millions, thousands and hundreds
	 * each spell their multiplier recursively and then add the group word, and what is left below
	 * 100 goes through the switch. A multiplier of 1 is dropped for thousands and hundreds only,
	 * so 1000 reads as the "mille" word alone but 1000000 as the words for 1 then "million". Each
	 * piece starts with a space, and the final trim removes the leading one.
	 */
	private static String convertIntToString(int intToString, Locale locale)
	{
		int valeur = intToString;
		String result = "";
		// A negative input gets a leading "-" and is then spelled as positive.
		if (valeur < 0)
		{
			result = "-";
			valeur *= -1;
		}
		if (valeur >= 1000000000)
		{
			// The largest int is 2147483647, so this multiplier is at most 2.
			int valeurSupMilliard = valeur / 1000000000;
			result += " "
					+ convertIntToString(valeurSupMilliard, locale)
					+ " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("milliard");
			valeur = valeur - valeurSupMilliard * 1000000000;
		}
		if (valeur >= 1000000)
		{
			int valeurMillion = valeur / 1000000;
			result += " "
					+ convertIntToString(valeurMillion, locale)
					+ " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("million");
			valeur -= valeurMillion * 1000000;
		}
		if (valeur >= 1000)
		{
			int valeurMille = valeur / 1000;
			if (valeurMille > 1)
			{

				result += " "
						+ convertIntToString(valeurMille, locale)
						+ " "
						+ CochiseResourceBundle.getPublicationBundle(locale)
								.getString("mille");
			} else
			{
				result += " "
						+ CochiseResourceBundle.getPublicationBundle(locale)
								.getString("mille");
			}

			valeur -= valeurMille * 1000;
		}
		if (valeur >= 100)
		{
			int valeurCent = valeur / 100;
			if (valeurCent > 1)
			{
				result += " "
						+ convertIntToString(valeurCent, locale)
						+ " "
						+ CochiseResourceBundle.getPublicationBundle(locale)
								.getString("cent");
			} else
			{
				result += " "
						+ CochiseResourceBundle.getPublicationBundle(locale)
								.getString("cent");
			}

			valeur -= valeurCent * 100;
		}

		// valeur is below 100 here; values 1 to 21, 30, 31, 40, 41, 50, 51, 60, 61 and 70 to 99
		// each map to their own bundle key.
		switch (valeur)
		{
		// Zero is written only when nothing came before it, so 300 ends with the "cent" word and
		// gets no "zero".
		case 0:
			if (result.equals("") || result.equals("-"))
			{
				result = CochiseResourceBundle.getPublicationBundle(locale)
						.getString("zero");
			}
			break;
		case 1:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("un");
			break;
		case 2:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("deux");
			break;
		case 3:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("trois");
			break;
		case 4:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatre");
			break;
		case 5:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("cinq");
			break;
		case 6:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("six");
			break;
		case 7:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("sept");
			break;
		case 8:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("huit");
			break;
		case 9:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("neuf");
			break;
		case 10:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("dix");
			break;
		case 11:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("onze");
			break;
		case 12:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("douze");
			break;
		case 13:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("treize");
			break;
		case 14:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatorze");
			break;
		case 15:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quinze");
			break;
		case 16:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("seize");
			break;
		case 17:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("dixsept");
			break;
		case 18:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("dixhuit");
			break;
		case 19:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("dixneuf");
			break;
		case 20:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("vingt");
			break;
		case 21:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("vingtun");
			break;
		case 30:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("trente");
			break;
		case 31:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("trenteun");
			break;
		case 40:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quarante");
			break;
		case 41:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quaranteun");
			break;
		case 50:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("cinquante");
			break;
		case 51:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("cinquanteun");
			break;
		case 60:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixante");
			break;
		case 61:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixanteun");
			break;
		case 70:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixantedix");
			break;
		case 71:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixanteonze");
			break;
		case 72:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixantedouze");
			break;
		case 73:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixantetreize");
			break;
		case 74:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixantequatorze");
			break;
		case 75:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixantequinze");
			break;
		case 76:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixanteseize");
			break;
		case 77:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixantedixsept");
			break;
		case 78:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixantedixhuit");
			break;
		case 79:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("soixantedixneuf");
			break;
		case 80:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingts");
			break;
		case 81:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsun");
			break;
		case 82:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsdeux");
			break;
		case 83:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtstrois");
			break;
		case 84:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsquatre");
			break;
		case 85:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtscinq");
			break;
		case 86:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtssix");
			break;
		case 87:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtssept");
			break;
		case 88:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtshuit");
			break;
		case 89:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsneuf");
			break;
		case 90:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsdix");
			break;
		case 91:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsonze");
			break;
		case 92:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsdouze");
			break;
		case 93:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtstreize");
			break;
		case 94:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsquatorze");
			break;
		case 95:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsquinze");
			break;
		case 96:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsseize");
			break;
		case 97:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsdixsept");
			break;
		case 98:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsdixhuit");
			break;
		case 99:
			result += " "
					+ CochiseResourceBundle.getPublicationBundle(locale)
							.getString("quatrevingtsdixneuf");
			break;
		default:
			// Multiplying the quotient back by 10 keeps the tens, so 45 splits into 40 and 5.
			int valeurDizaine = (valeur / 10) * 10;
			int valeurUnite = valeur % 10;
			if (valeurDizaine == 0)
			{
				result += " ".concat(convertIntToString(valeurUnite, locale));
			} else if (valeurUnite == 0)
			{
				result += " ".concat(convertIntToString(valeurDizaine, locale));
			} else if (valeurUnite == 1)
			{
				result += " "
						+ convertIntToString(valeurDizaine, locale)
						+ " "
						+ CochiseResourceBundle.getPublicationBundle(locale)
								.getString("et")
						+ " "
						+ convertIntToString(valeurUnite, locale);
			} else
			{
				// The values that get here, 22 to 29, 32 to 39, 42 to 49, 52 to 59 and 62 to 69,
				// all end in this branch: tens word, hyphen, unit word, so 45 gives the "quarante"
				// word, "-", then the "cinq" word.
				result += " "
						+ convertIntToString(valeurDizaine, locale)
						+ "-"
						+ convertIntToString(valeurUnite, locale);
			}
		}
		return result.trim();
	}

	/**
	 * Reads the resource logoSociete.jpg through the class loader of the context object's class
	 * and decodes it with ImageIO. A missing resource gives a null stream, which makes
	 * ImageIO.read throw; that and any other failure land in the catch and give null, and null
	 * also comes back when no installed reader handles the data.
	 */
	public static Object logoSociete(ExpressionContext context)
	{
		BufferedImage imag = null;
		try
		{
			if (context != null)
			{
				Class<?> c = context.getClass();
				if (c != null)
				{
					ClassLoader cl = c.getClassLoader();
					if (cl != null)
					{
						// try-with-resources closes the stream after decoding and skips the close
						// when the stream is null.
						try (InputStream i = cl
								.getResourceAsStream("logoSociete.jpg"))
						{
							imag = ImageIO.read(i);
						}
					}
				}
			}
		} catch (Exception e)
		{
			// no logo available: null is returned
		}
		return imag;
	}

}
