/*
 * Supplies the single loader instance that IReportResourceBundle passes to its parent constructor.
 * This loader opens each publication property file through the context class loader and reads it
 * straight from the file system.
 */
package com.lanbetra.cochise.composant.printmanager.ireport;

import com.lanbetra.cochise.composant.util.CochiseResourceBundleUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class IReportRessourceBundleUtil extends CochiseResourceBundleUtil {
	private static Logger											LOGGER							= Logger.getLogger(IReportRessourceBundleUtil.class);
	
	private static IReportRessourceBundleUtil						instance						= new IReportRessourceBundleUtil();

	public static synchronized IReportRessourceBundleUtil getSharedInstance() {
		return instance;
	}

	@Override
	protected InputStream getResourceAsStream(final String fileName) {
		final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

		// FileUtils.toFile yields null when the resource is missing or its URL is not a file: URL,
		// such as an entry inside a jar. Those cases, like an unreadable file, return null rather
		// than throwing.
		final File file = FileUtils.toFile(classLoader.getResource(fileName));
		try {
			if ((file == null) || (!file.canRead())) return null;
			return new FileInputStream(file);
		} catch (final FileNotFoundException e) {
			LOGGER.warn(getClass().getName() + ".getResourceAsStream: Impossible de charger le fichier: " + fileName);
			return null;
		}
	}
	
	public static CochiseResourceBundleUtil getInstance() {
		return getSharedInstance();
	}
	
}
