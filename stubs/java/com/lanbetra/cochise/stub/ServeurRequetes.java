// Remplaçant du serveur de l'application qui répond aux requêtes des états (voir le README).
package com.lanbetra.cochise.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.h2.tools.RunScript;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Remplaçant du serveur de l'application qui répond aux requêtes des états : un serveur HTTP sur
 * 127.0.0.1 qui vérifie l'utilisateur dans stubs/utilisateurs.properties, exécute la requête sur une
 * base H2 embarquée (stubs/serveur.sql, un schéma par société), ses arguments liés en paramètres, et
 * répond les lignes en XML sous l'élément root.
 * <p>
 * Lancement : {@code ServeurRequetes <port>}.
 */
public final class ServeurRequetes {

	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private final Properties utilisateurs = new Properties();

	private final Connection base;

	private ServeurRequetes() throws Exception {
		try (InputStream in = new FileInputStream("stubs/utilisateurs.properties")) {
			utilisateurs.load(in);
		}
		base = DriverManager.getConnection("jdbc:h2:mem:");
		try (FileReader script = new FileReader(new File("stubs/serveur.sql"), StandardCharsets.UTF_8)) {
			RunScript.execute(base, script);
		}
	}

	/**
	 * Démarre le serveur sur le port donné (0 : un port libre).
	 * 
	 * @param port le port.
	 * @return le serveur démarré.
	 * @throws Exception si la base ou le port ne sont pas disponibles.
	 */
	public static HttpServer demarrer(final int port) throws Exception {
		final ServeurRequetes serveur = new ServeurRequetes();
		final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/requete", serveur::repondre);
		http.start();
		return http;
	}

	public static void main(final String[] args) throws Exception {
		final HttpServer http = demarrer(Integer.parseInt(args[0]));
		System.out.println("Serveur de requêtes sur " + http.getAddress());
	}

	private void repondre(final HttpExchange echange) throws IOException {
		final Properties parametres = new Properties();
		final List<String> arguments = new ArrayList<String>();
		for (final String paire : IOUtils.toString(echange.getRequestBody(), StandardCharsets.UTF_8).split("&")) {
			final String[] nomValeur = paire.split("=", 2);
			final String valeur = nomValeur.length > 1 ? URLDecoder.decode(nomValeur[1], StandardCharsets.UTF_8) : "";
			if ("argument".equals(nomValeur[0])) {
				arguments.add(valeur);
			} else {
				parametres.setProperty(nomValeur[0], valeur);
			}
		}
		int statut = 200;
		String reponse;
		final String motDePasse = utilisateurs.getProperty(parametres.getProperty("utilisateur", ""));
		if (motDePasse == null || !motDePasse.equals(parametres.getProperty("motDePasse"))) {
			statut = 401;
			reponse = "Utilisateur ou mot de passe incorrect";
		} else {
			try {
				reponse = executer(parametres.getProperty("societe"), parametres.getProperty("requete"), arguments);
			} catch (final Exception e) {
				statut = 400;
				reponse = "Requête impossible : " + e.getMessage();
			}
		}
		final byte[] octets = reponse.getBytes(StandardCharsets.UTF_8);
		echange.getResponseHeaders().set("Content-Type", (statut == 200 ? "text/xml" : "text/plain") + "; charset=UTF-8");
		echange.sendResponseHeaders(statut, octets.length);
		try (OutputStream out = echange.getResponseBody()) {
			out.write(octets);
		}
	}

	private synchronized String executer(final String societe, final String requete, final List<String> arguments)
			throws Exception {
		base.setSchema(societe);
		final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		final Element root = document.createElement("root");
		document.appendChild(root);
		final Element parameters = document.createElement("parameters");
		root.appendChild(parameters);
		try (PreparedStatement statement = base.prepareStatement(requete)) {
			for (int i = 0; i < arguments.size(); i++) {
				statement.setString(i + 1, arguments.get(i));
				final Element argument = document.createElement("argument");
				argument.setAttribute("type", String.class.getName());
				argument.setTextContent(arguments.get(i));
				parameters.appendChild(argument);
			}
			try (ResultSet lignes = statement.executeQuery()) {
				final ResultSetMetaData colonnes = lignes.getMetaData();
				while (lignes.next()) {
					final Element list = document.createElement("list");
					final Element map = document.createElement("map");
					map.setAttributeNS(XSI, "xsi:type", "java.util.HashMap");
					for (int i = 1; i <= colonnes.getColumnCount(); i++) {
						final Element entry = document.createElement("entry");
						entry.setAttribute("key", colonnes.getColumnLabel(i));
						entry.setTextContent(lignes.getString(i));
						map.appendChild(entry);
					}
					list.appendChild(map);
					root.appendChild(list);
				}
			}
		}
		final StringWriter xml = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
		return xml.toString();
	}
}
