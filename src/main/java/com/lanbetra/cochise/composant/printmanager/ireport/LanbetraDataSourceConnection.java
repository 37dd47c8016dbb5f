package com.lanbetra.cochise.composant.printmanager.ireport;

import com.lanbetra.cochise.composant.exception.CochiseRuntimeException;
import com.lanbetra.cochise.composant.printmanager.datasource.IReportUtil;
import com.lanbetra.cochise.composant.printmanager.datasource.JXPathDataSource;
import com.lanbetra.cochise.composant.printmanager.datasource.LanbetraXMLFunctions;
import com.lanbetra.cochise.composant.printmanager.datasource.QueryExecuter;

import it.businesslogic.ireport.IReportConnection;
import it.businesslogic.ireport.IReportConnectionEditor;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.jxpath.ClassFunctions;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.lang.StringUtils;

/**
 * Connexion iReport aux données Lanbetra : un fichier XML lu par une expression de sélection, et le
 * serveur de l'application qui répond aux requêtes des états.
 */
public class LanbetraDataSourceConnection extends IReportConnection implements QueryExecuter {

	/** Préfixe JXPath des fonctions de LanbetraXMLFunctions, par exemple lanbetra:commentaire(). */
	public static final String PREFIXE_FONCTIONS_XML = "lanbetra";

	/** Préfixe JXPath des fonctions d'IReportUtil, par exemple ireport:logoSociete(). */
	public static final String PREFIXE_FONCTIONS_IREPORT = "ireport";

	private String xmlFilename;
	private String selectExpression;
	private String host;
	private String user;
	private String password;
	private String societe;
	/** La locale, null pour la locale par défaut. */
	private Locale locale;

	@Override
	public IReportConnectionEditor getIReportConnectionEditor() {
		return new LanbetraDataSourceConnectionEditor();
	}

	/**
	 * Construit, à chaque appel, la source de données de l'état sur le fichier XML, avec les
	 * fonctions JXPath et les ressources de publication rechargées ; les requêtes partent au serveur.
	 */
	@Override
	public JRDataSource getJRDataSource() {
		// Reloaded on every call, so each data source built here reads the publication resources
		// as they are now; the test expects a new bundle instance afterwards.
		IReportResourceBundle.reloadBundle();
		try {
			final JXPathDataSource dataSource = new JXPathDataSource(xmlFilename, selectExpression, locale);
			// These prefixes must match the ones report expressions use, such as
			// lanbetra:commentaire() and ireport:logoSociete().
			dataSource.addJXPathFunction(new ClassFunctions(LanbetraXMLFunctions.class, PREFIXE_FONCTIONS_XML));
			dataSource.addJXPathFunction(new ClassFunctions(IReportUtil.class, PREFIXE_FONCTIONS_IREPORT));
			// Queries issued while the report fills, such as IReportUtil.requeteDataSource, come
			// back to executeQuery on this connection.
			dataSource.setQueryExecuter(this);
			return dataSource;
		} catch (final JRException e) {
			// The overridden method declares no checked exception, so the JRException is wrapped.
			throw new CochiseRuntimeException(e);
		}
	}

	/**
	 * Envoie la requête, ses arguments, l'utilisateur, le mot de passe et la société au serveur, et
	 * lit sa réponse XML ; un refus du serveur lève une exception portant son message.
	 */
	public JXPathContext executeQuery(final String query, final Object... arg) throws Exception {
		// Form-encoded body in this order: requete, utilisateur, motDePasse, societe, then one
		// "argument" pair per value in call order. For example, one argument "Bureau Martin" adds
		// "&argument=Bureau+Martin".
		final StringBuilder corps = new StringBuilder();
		ajouterParametre(corps, "requete", query);
		ajouterParametre(corps, "utilisateur", user);
		ajouterParametre(corps, "motDePasse", password);
		ajouterParametre(corps, "societe", societe);
		// A null varargs array sends no argument. A null element is sent as the text "null",
		// because String.valueOf is used.
		if (arg != null) {
			for (final Object argument : arg) {
				ajouterParametre(corps, "argument", String.valueOf(argument));
			}
		}
		// host holds host and port without a scheme, for example "localhost:8089".
		final HttpURLConnection http = (HttpURLConnection) new URL("http://" + host + "/requete").openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = http.getOutputStream()) {
			out.write(corps.toString().getBytes(StandardCharsets.UTF_8));
		}
		// Any status other than 200 counts as a refusal. The server's error body becomes the
		// exception message, and callers look for text in it.
		if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception(IOUtils.toString(http.getErrorStream(), StandardCharsets.UTF_8));
		}
		try (InputStream in = http.getInputStream()) {
			// The response is parsed as a DOM document, so callers read results with paths such as
			// /root/list/map/entry[@key='VILLE'].
			return JXPathContext.newContext(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
		}
	}

	/**
	 * Appends nom=valeur, with '&' before every pair but the first. A null value is sent as an
	 * empty string, and URL encoding turns spaces into '+'.
	 */
	private static void ajouterParametre(final StringBuilder corps, final String nom, final String valeur) {
		if (corps.length() > 0) {
			corps.append('&');
		}
		corps.append(nom).append('=').append(URLEncoder.encode(StringUtils.defaultString(valeur), StandardCharsets.UTF_8));
	}

	public String getXmlFilename() {
		return xmlFilename;
	}

	public void setXmlFilename(final String xmlFilename) {
		this.xmlFilename = xmlFilename;
	}

	public String getSelectExpression() {
		return selectExpression;
	}

	public void setSelectExpression(final String selectExpression) {
		this.selectExpression = selectExpression;
	}

	public String getHost() {
		return host;
	}

	public void setHost(final String host) {
		this.host = host;
	}

	public String getUser() {
		return user;
	}

	public void setUser(final String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public String getSociete() {
		return societe;
	}

	public void setSociete(final String societe) {
		this.societe = societe;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(final Locale locale) {
		this.locale = locale;
	}
}
