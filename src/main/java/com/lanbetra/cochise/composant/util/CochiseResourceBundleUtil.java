/*
 * Builds one Properties table by loading, in order, a base file and optional language and
 * language_country variants for each configured name, read from the file system. Files loaded
 * later overwrite keys from earlier ones, so the most specific variant of the last name listed
 * wins. Missing or unreadable files are skipped, and load errors are only logged.
 */
package com.lanbetra.cochise.composant.util;

import com.lanbetra.cochise.composant.FileStatic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class CochiseResourceBundleUtil {

	/**
	 * These are level values for the Map form of getNewProperties. A null level loads both locale
	 * variants, LOCALE_LANGUE only the language one, LOCALE_PAYS only the language_country one,
	 * and LOCALE_DEFAUT or any other value only the base file.
	 */
	public static final Integer LOCALE_DEFAUT = 0;
	
	public static final Integer LOCALE_LANGUE = 1;
	
	public static final Integer LOCALE_PAYS = 2;	
	
    private static final Logger logger = Logger.getLogger(CochiseResourceBundleUtil.class);
    
    private static CochiseResourceBundleUtil instance;
	
	protected CochiseResourceBundleUtil() {
		
	}
	
    public static synchronized CochiseResourceBundleUtil getInstance() {
        if(instance == null) {
            instance = new CochiseResourceBundleUtil();
        }
        return instance;
    }
    
    public Properties getNewProperties(final Locale locale, final Map<String, Integer> config) {
		Properties theProperties = new Properties();
		String separateur = "_";
		String extension = FileStatic.PROPERTIES_EXTENSION;
		for(Map.Entry<String, Integer> conf : config.entrySet()) {
			String file = conf.getKey(); 
			Integer niveau = conf.getValue();
			// For example, name conf/messages with locale fr_FR and a null level loads
			// conf/messages, then conf/messages_fr, then conf/messages_fr_FR, each followed by the
			// FileStatic extension.
			String fileName = new StringBuilder(String.valueOf(file)).append(extension).toString();
			loadFile(theProperties, fileName);
			// A null locale loads only the base file for each name, whatever its level.
			if (locale != null) {
				if (niveau == null || LOCALE_LANGUE.equals(niveau)) {
					fileName = new StringBuilder(String.valueOf(file)).append(separateur).append(locale.getLanguage()).append(extension).toString();
					loadFile(theProperties, fileName);
				}
				if (niveau == null || LOCALE_PAYS.equals(niveau)) {
					fileName = new StringBuilder(String.valueOf(file)).append(separateur).append(locale.getLanguage()).append(separateur).append(locale.getCountry()).append(extension).toString();
					loadFile(theProperties, fileName);
				}
			}
		} 
		return theProperties;
	}  
    
    public Properties getNewProperties(final Locale locale, final String[] config) {
    	// A LinkedHashMap keeps the array order, which decides which file overrides which. A
    	// repeated name keeps its first position and is loaded once.
    	Map<String,Integer> mapConfig = new LinkedHashMap<String,Integer>();
    	for(final String conf : config) {
    		mapConfig.put(conf, null);
    	}
    	return getNewProperties(locale, mapConfig);
    }
    
    private void loadFile(final Properties theProperties, final String fileName) {
		InputStream is = null;
		try {
		    is = getResourceAsStream(fileName);
		    if(is != null) {
		        theProperties.load(is);
		        IOUtils.closeQuietly(is);
		    }
		} catch (final Exception t) {
		    logger.error(CochiseResourceBundleUtil.class.getName() + ".getNewProperties: "
		                 + "Impossible de charger le bundle: " + fileName);
		} finally {
		    IOUtils.closeQuietly(is);
		}    
    }
    
    /**
     * Protected, so a subclass can supply files from elsewhere. Paths resolve relative to the
     * working directory, and an absent or unreadable file yields null rather than an exception.
     */
    protected InputStream getResourceAsStream(final String fileName) {
        try {
            File file = new File(fileName);
            if(!file.canRead()) {
                return null;
            }
            return new FileInputStream(file);
        } catch(FileNotFoundException e) {
            logger.warn(CochiseResourceBundleUtil.class.getName() + ".getResourceAsStream: "
                        + "Impossible de charger le fichier: " + fileName);
            return null;
        }
    }    
    
}
