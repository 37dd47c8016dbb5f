/*
 * Serves locale-specific messages from a Properties table that is filled once at construction by
 * CochiseResourceBundleUtil, which merges base, language and country files for each configured
 * name. Keys and values pass through a static map shared by all bundles, so equal strings are held
 * once across instances. A static field holds the subclass that getPublicationBundle calls
 * reflectively, so setPublicationBundleClass must run before any lookup through it.
 */
package com.lanbetra.cochise.composant.util;

import com.lanbetra.cochise.composant.exception.CochiseRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public abstract class CochiseResourceBundle extends ResourceBundle {
    
    protected static final Logger LOGGER = Logger.getLogger(CochiseResourceBundle.class);
    
    
    private static final Map<String, String> CACHE = new ConcurrentHashMap<String, String>(80000);
    
    private static Class<? extends CochiseResourceBundle> publicationBundleClass;
        
    private final Properties properties = new Properties();
    
    
    protected CochiseResourceBundle(final Locale locale, final String[] tabConfig, 
    		final CochiseResourceBundleUtil cochiseResourceBundleUtil) { 
        for(final Map.Entry<Object, Object> entry : cochiseResourceBundleUtil.getNewProperties(locale, tabConfig).entrySet()) {
            final String key = (String) entry.getKey();
            final String value = (String) entry.getValue();
            // A string equal to one already cached is replaced by the cached copy, so repeated
            // keys and values across bundles share one object.
            properties.setProperty(getFromCache(key), getFromCache(value));
        }
    }
    
    @Override
    public Enumeration<String> getKeys() {
        // The raw cast adapts the Enumeration of property names to the String type that
        // ResourceBundle expects.
        return (Enumeration) getProperties().propertyNames();
    }
    
    @Override
    protected Object handleGetObject(final String key) {
        // Returns null for an absent key, which lets ResourceBundle try a parent bundle or throw
        // MissingResourceException.
        return getProperties().getProperty(key);
    }
    
    public boolean containsMessage(final String keyMessage) {
        try {
            return getProperties().containsKey(keyMessage);
        } catch (final NullPointerException e) {
            return false;
        }
    }
    
    protected Properties getProperties() {
        return properties;
    }
    
    protected static void setPublicationBundleClass(Class<? extends CochiseResourceBundle> publicationBundleClass) {
    	CochiseResourceBundle.publicationBundleClass = publicationBundleClass;
    }
    
    public static CochiseResourceBundle getPublicationBundle(Locale locale) {
        try {
        	// The registered class must declare a public static
        	// getPublicationResourceBundle(Locale), because the invoke call passes a null target.
        	// Every reflective failure is rethrown wrapped in CochiseRuntimeException.
        	Method mainMethod = publicationBundleClass.getMethod( "getPublicationResourceBundle", Locale.class);
            return (CochiseResourceBundle) mainMethod.invoke(null, locale);
        } catch (SecurityException e) {
            throw new CochiseRuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new CochiseRuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new CochiseRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new CochiseRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new CochiseRuntimeException(e);
        }
    }
    
    private static String getFromCache(final String string) {
        String cached = CACHE.get(string);
        if (cached == null) {
            CACHE.put(string, string);
            cached = string;
        }
        return cached;
    }
    
}
