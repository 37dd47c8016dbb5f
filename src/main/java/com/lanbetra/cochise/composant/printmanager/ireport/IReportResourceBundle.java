package com.lanbetra.cochise.composant.printmanager.ireport;

import com.lanbetra.cochise.composant.util.CochiseResourceBundle;
import com.lanbetra.cochise.dm1.variable.uc.ReportStatic;
import com.lanbetra.cochise.util.Constante;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Registers this class with the base class once, when the class is loaded.
 */
public class IReportResourceBundle extends CochiseResourceBundle {
	/* Un resource bundle de publications */
	public static final String					PREFIXE_SPECIF_ETAT_PROPERTIES					= Constante.init("specif-etat");

	/** Les indicatifs de sous ressourceBundle de publications */
	public static final String[]				IREPORT_TAB_CONFIG_PUBLI						= new String[] {ReportStatic.PREFIXE_IREPORT_PROPERTIES, PREFIXE_SPECIF_ETAT_PROPERTIES};

	/** Le cache des resource bundles de publications, par locale */
	public final static
		Map<Locale, IReportResourceBundle>		IREPORT_PROPERTIES_MAP_PUBLI					= new HashMap<Locale, IReportResourceBundle>();
		
	static {
		CochiseResourceBundle.setPublicationBundleClass(IReportResourceBundle.class);
	}

		
	private IReportResourceBundle(final Locale paramLocale) {
		super(paramLocale, IREPORT_TAB_CONFIG_PUBLI, IReportRessourceBundleUtil.getSharedInstance());
	}
	
	/**
	 * Supprime les propriétés en cache, elles seront chargées à nouveau au prochain accès
	 */
	public static synchronized void reloadBundle() {
		IREPORT_PROPERTIES_MAP_PUBLI.clear();
	}
	
	/**
	 * Returns one bundle per locale, built on first request and reused until reloadBundle empties
	 * the cache.
	 */
	public static synchronized CochiseResourceBundle getPublicationResourceBundle(final Locale paramLocale) {
		IReportResourceBundle resultRessourceBundle = IREPORT_PROPERTIES_MAP_PUBLI.get(paramLocale);
		
		if (resultRessourceBundle == null) {
			resultRessourceBundle = new IReportResourceBundle(paramLocale);
			IREPORT_PROPERTIES_MAP_PUBLI.put(paramLocale, resultRessourceBundle);
		}
		return resultRessourceBundle;
	}

	@Override
	protected Object handleGetObject(String key) {
		final String keyValue = getProperties().getProperty(key);

		if (StringUtils.isNotEmpty(keyValue)) {
			String result = keyValue;
			// Each pass removes only tags that contain no other angle bracket, so nested tags need
			// several passes: "a<b<i>c>d" becomes "a<bc>d", then "ad".
			final Pattern pattern = Pattern.compile("<[^<>]*>");

			// Les balises sont retirées jusqu'à ce qu'il n'en reste plus (cas des balises imbriquées)
			Matcher matcher = pattern.matcher(result);
			while (matcher.find()) {
				result = matcher.replaceAll("");
				matcher = pattern.matcher(result);
			}

			return result;
		}

		// A missing or empty value is returned unchanged, as null or "".
		return keyValue;
	}

}
