/*
 * Swing panel that iReport shows in its connection dialog to edit a LanbetraDataSourceConnection.
 * The constructor builds every widget once with initComponents, then applyI18n replaces several
 * hard-coded captions with iReport translations. setIReportConnection copies an existing
 * connection into the fields, and the two buttons let the user change the XML path and the locale.
 * getIReportConnection reads the fields back into a new connection. The chosen locale is kept in
 * the locale field rather than in a text box, so both button handlers and both connection methods
 * share it.
 */
package com.lanbetra.cochise.composant.printmanager.ireport;

import com.lanbetra.cochise.composant.FileStatic;

import it.businesslogic.ireport.IReportConnection;
import it.businesslogic.ireport.IReportConnectionEditor;
import it.businesslogic.ireport.gui.MainFrame;
import it.businesslogic.ireport.gui.locale.LocaleSelectorDialog;
import it.businesslogic.ireport.util.I18n;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Panel that edits the fields of a LanbetraDataSourceConnection: XML file, select expression, server,
 * user, password, company and locale.
 */
public class LanbetraDataSourceConnectionEditor extends JPanel implements IReportConnectionEditor{

	private static final long serialVersionUID = 4993759700138450246L;
	private JButton jButtonBrowse;
	private JButton jButtonLocale;
	private JLabel jLabelXMLFile;
	private JLabel jLabelVersion;
	private JLabel jLabelLocale;
	private JLabel jLabelSelectExpression;
	private JLabel jLabelHost;
	private JLabel jLabelUser;
	private JLabel jLabelPassword;
	private JLabel jLabelSociete;
	private JPanel jPanel13;
	private JPanel jPanel3;
	private JPanel jPanelXML;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JTextField jTextFieldSelectExpression;
	private JTextField jTextFieldXMLFile;
	private JTextField jTextFieldLocale;
	private JTextField jTextFieldHost;
	private JTextField jTextFieldUser;
	private JPasswordField jTextFieldPassword;
	private JTextField jTextFieldSociete;
	/**
	 * Last connection loaded or built here; getIReportConnection replaces it on every call, so it
	 * never reflects edits still pending in the fields.
	 */
	private LanbetraDataSourceConnection iReportConnection = null;
	/**
	 * Locale chosen in the picker or taken from the loaded connection; null stands for the default
	 * locale and is passed on unchanged by getIReportConnection.
	 */
	private Locale locale = null;

	public LanbetraDataSourceConnectionEditor() {
		initComponents();
		// Must follow initComponents because it writes into the widgets created there, replacing
		// captions such as "Expression IReport" and the locale text set during layout.
		applyI18n();
	}

	/** This method is called from within the constructor */
	private void initComponents() {

		jLabelVersion = new JLabel();
		jPanelXML = new JPanel();
		jLabelXMLFile = new JLabel();
		jTextFieldXMLFile = new JTextField();
		jButtonBrowse = new JButton();
		jPanel13 = new JPanel();
		jLabelSelectExpression = new JLabel();
		jTextFieldSelectExpression = new JTextField();
		jSeparator1 = new JSeparator();
		jSeparator2 = new JSeparator();
		jPanel3 = new JPanel();
		jLabelLocale = new JLabel();
		jTextFieldLocale = new JTextField();
		jButtonLocale = new JButton();
		jLabelHost = new JLabel();
		jLabelUser = new JLabel();
		jLabelPassword = new JLabel();
		jLabelSociete = new JLabel();
		jTextFieldHost = new JTextField();
		jTextFieldUser = new JTextField();
		jTextFieldSociete = new JTextField();

		// jPanelXML fills the centre of this panel and stacks every row with GridBagLayout: labels
		// in column 0, inputs in columns 1 to 2, the Browse button in column 2.
		setLayout(new BorderLayout());

		jPanelXML.setLayout(new GridBagLayout());

		// A width of 1 makes the panel ask for almost no width of its own, so its width comes from
		// the enclosing container.
		jPanelXML.setPreferredSize(new java.awt.Dimension(1, 30));
		jLabelXMLFile.setText("XML file");
		jLabelXMLFile.setMinimumSize(new java.awt.Dimension(50, 14));
		jLabelXMLFile.setPreferredSize(new java.awt.Dimension(80, 14));
		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanelXML.add(jLabelXMLFile, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		// weightx 1.0 gives all extra row width to the path field, so the label and the Browse
		// button keep their sizes.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanelXML.add(jTextFieldXMLFile, gridBagConstraints);

		jButtonBrowse.setText("Browse");
		jButtonBrowse.setMargin(new Insets(2, 4, 2, 4));
		jButtonBrowse.setMaximumSize(new Dimension(100, 25));
		jButtonBrowse.setMinimumSize(new Dimension(70, 25));
		jButtonBrowse.setPreferredSize(new Dimension(70, 25));
		jButtonBrowse.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jButtonBrowseActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// ipadx adds 21 pixels to the button's width, and the negative ipady takes 3 pixels off
		// its height.
		gridBagConstraints.ipadx = 21;
		gridBagConstraints.ipady = -3;
		gridBagConstraints.insets = new Insets(3, 3, 3, 7);
		jPanelXML.add(jButtonBrowse, gridBagConstraints);

		// The select-expression row sits in its own nested GridBag panel, which is then added to
		// jPanelXML spanning three columns.
		jPanel13.setLayout(new GridBagLayout());

		jLabelSelectExpression.setText("Expression IReport");
		jLabelSelectExpression.setMaximumSize(new Dimension(80, 14));
		jLabelSelectExpression.setMinimumSize(new Dimension(40, 14));
		jLabelSelectExpression.setPreferredSize(new Dimension(60, 14));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 24;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanel13.add(jLabelSelectExpression, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 232;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 7);

		// "root" stays as the expression until setIReportConnection copies in the connection's own
		// value.
		jTextFieldSelectExpression.setText("root");
		jPanel13.add(jTextFieldSelectExpression, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		// No gridy is set here or for the rows after it, so each defaults to RELATIVE and goes
		// just below the component added before it; the add order is therefore the row order.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		jPanelXML.add(jPanel13, gridBagConstraints);

		jSeparator1.setPreferredSize(new java.awt.Dimension(2, 2));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// A gridwidth of 4 reaches past the three used columns, so the separator spans the whole
		// row.
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(8, 4, 8, 4);
		jPanelXML.add(jSeparator1, gridBagConstraints);

		// The server, user, password and company rows share one pattern: a label in column 0
		// padded by 24 pixels, then a field over columns 1 to 2 that takes all extra width.
		jLabelHost.setText("Serveur");
		jLabelHost.setMaximumSize(new Dimension(80, 14));
		jLabelHost.setMinimumSize(new Dimension(40, 14));
		jLabelHost.setPreferredSize(new Dimension(60, 14));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 24;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanelXML.add(jLabelHost, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 232;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 7);
		jPanelXML.add(jTextFieldHost, gridBagConstraints);

		jLabelUser.setText("Utilisateur");
		jLabelUser.setMaximumSize(new Dimension(80, 14));
		jLabelUser.setMinimumSize(new Dimension(40, 14));
		jLabelUser.setPreferredSize(new Dimension(60, 14));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 24;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanelXML.add(jLabelUser, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 232;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 7);
		jPanelXML.add(jTextFieldUser, gridBagConstraints);

		jLabelPassword.setText("Mot de passe");
		jLabelPassword.setMaximumSize(new Dimension(80, 14));
		jLabelPassword.setMinimumSize(new Dimension(40, 14));
		jLabelPassword.setPreferredSize(new Dimension(60, 14));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 24;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanelXML.add(jLabelPassword, gridBagConstraints);

		// The password field returns a char array; getIReportConnection turns it into a String
		// without trimming it.
		jTextFieldPassword = new JPasswordField();
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 232;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 7);
		jPanelXML.add(jTextFieldPassword, gridBagConstraints);

		jLabelSociete.setText("Société");
		jLabelSociete.setMaximumSize(new Dimension(80, 14));
		jLabelSociete.setMinimumSize(new Dimension(40, 14));
		jLabelSociete.setPreferredSize(new Dimension(80, 14));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 24;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanelXML.add(jLabelSociete, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 232;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 7);
		jPanelXML.add(jTextFieldSociete, gridBagConstraints);

		jSeparator2.setPreferredSize(new java.awt.Dimension(2, 2));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(8, 4, 8, 4);
		jPanelXML.add(jSeparator2, gridBagConstraints);

		// The locale row and the version label share the nested panel jPanel3, which is the last
		// row added to jPanelXML.
		jPanel3.setLayout(new GridBagLayout());
		jLabelLocale.setText("Locale");
		jLabelLocale.setMaximumSize(new Dimension(80, 14));
		jLabelLocale.setMinimumSize(new Dimension(40, 14));
		jLabelLocale.setPreferredSize(new Dimension(60, 14));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 24;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel3.add(jLabelLocale, gridBagConstraints);

		// Read-only because the locale changes only through the Select... dialog, which updates
		// both the locale field and this text.
		jTextFieldLocale.setEditable(false);
		jTextFieldLocale.setText("Default");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 232;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 0, 4, 4);
		jPanel3.add(jTextFieldLocale, gridBagConstraints);

		jButtonLocale.setText("Select...");
		jButtonLocale.setMargin(new Insets(2, 4, 2, 4));
		jButtonLocale.setMaximumSize(new Dimension(100, 25));
		jButtonLocale.setMinimumSize(new Dimension(70, 25));
		jButtonLocale.setPreferredSize(new Dimension(70, 25));
		jButtonLocale.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jButtonLocaleActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 21;
		gridBagConstraints.ipady = -3;
		gridBagConstraints.insets = new Insets(4, 0, 4, 8);
		jPanel3.add(jButtonLocale, gridBagConstraints);

		// The version date is read from version.properties next to this class. If the file cannot
		// be opened or read, the exception is only printed and the label shows an empty date.
		String dateDerniereVersionIReport = "";
		try (final InputStream in = getClass().getResourceAsStream("version.properties")) {
			final Properties configProp = new Properties();
			configProp.load(in);
			dateDerniereVersionIReport = (String) configProp.get("date.version.ireport");
		} catch (final Exception e) {
			e.printStackTrace();
		}
		
		jPanel3.setPreferredSize(new java.awt.Dimension(1, 50));
		jLabelVersion.setText("Version du " + dateDerniereVersionIReport);
		jLabelVersion.setMinimumSize(new java.awt.Dimension(50, 14));
		jLabelVersion.setPreferredSize(new java.awt.Dimension(80, 14));
		jLabelVersion.setHorizontalAlignment(JLabel.CENTER);
		jLabelVersion.setHorizontalTextPosition(JLabel.CENTER);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		// gridy 24 puts the label in a row below the locale row; the empty rows in between take no
		// height, so it sits right under the locale field in column 1.
		gridBagConstraints.gridy = 24;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanel3.add(jLabelVersion, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// weighty 1.0 gives all leftover height to this last row, and the NORTH anchor keeps
		// jPanel3 at its top, so every row above stays packed at the top.
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(4, 3, 0, 4);
		jPanelXML.add(jPanel3, gridBagConstraints);

		add(jPanelXML, java.awt.BorderLayout.CENTER);

	}

	/**
	 * Opens a single-file chooser in iReport's current directory. On approval it only writes the
	 * absolute path into the text field; the connection picks it up later in getIReportConnection.
	 */
	private void jButtonBrowseActionPerformed(ActionEvent evt) {
		final JFileChooser jfc = new JFileChooser(MainFrame.getMainInstance().getCurrentDirectory());
		jfc.setDialogTitle("Select XML file....");
		jfc.addChoosableFileFilter(new FileFilter() {
			@Override
			public boolean accept(final File file) {
				final String filename = file.getName();
				if (!filename.toLowerCase().endsWith(FileStatic.XML_EXTENSION) && !file.isDirectory()) {
					return false;
				}

				return true;
			}

			@Override
			public String getDescription() {
				return "XML *" + FileStatic.XML_EXTENSION;
			}
		});
		jfc.setMultiSelectionEnabled(false);
		jfc.setDialogType(JFileChooser.OPEN_DIALOG);
		if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			final File file = jfc.getSelectedFile();
			try {
				jTextFieldXMLFile.setText(file.getAbsolutePath());
			} catch (final Exception ex) {
			}
		}
	}
	
	/**
	 * Modal locale picker; the cast requires this panel to be shown inside a JDialog. The current
	 * locale is preselected when one is set.
	 */
	private void jButtonLocaleActionPerformed(ActionEvent evt) {
		final LocaleSelectorDialog lsd = new LocaleSelectorDialog((JDialog) SwingUtilities.getWindowAncestor(this), true);

		if (locale != null) lsd.setSelectedLocale(locale);
		lsd.setVisible(true);

		// A confirmed choice replaces locale, even with null, which then shows the translated
		// default label. If the picker is not confirmed, the locale and the field stay unchanged.
		if (lsd.getDialogResult() == JFileChooser.APPROVE_OPTION) {
			locale = lsd.getSelectedLocale();
			jTextFieldLocale.setText(locale == null ? I18n.getString("timezone.default", "Default") : locale.getDisplayName(I18n.getCurrentLocale()));
		}
	}	

	/**
	 * Only a LanbetraDataSourceConnection is loaded; any other type, or null, leaves every field
	 * and the locale untouched. The locale field shows the locale's display name in iReport's
	 * current language, or the default label when the connection has none.
	 */
	public void setIReportConnection(final IReportConnection c) {
		if (c instanceof LanbetraDataSourceConnection) {
			iReportConnection = (LanbetraDataSourceConnection) c;
			jTextFieldXMLFile.setText(iReportConnection.getXmlFilename());
			jTextFieldSelectExpression.setText(iReportConnection.getSelectExpression());
			jTextFieldHost.setText(iReportConnection.getHost());
			jTextFieldUser.setText(iReportConnection.getUser());
			jTextFieldPassword.setText(iReportConnection.getPassword());
			jTextFieldSociete.setText(iReportConnection.getSociete());
			locale = iReportConnection.getLocale();
			if (locale != null) {
				jTextFieldLocale.setText(locale.getDisplayName(I18n.getCurrentLocale()));
			} else {
				jTextFieldLocale.setText(I18n.getString("timezone.default", "Default"));
			}
		}
	}

	/**
	 * Builds a new connection from the current fields on every call instead of updating the one
	 * passed to setIReportConnection. Text values are trimmed, the password is kept exactly as
	 * typed, and the locale may be null.
	 */
	public IReportConnection getIReportConnection() {
		iReportConnection = new LanbetraDataSourceConnection();
		iReportConnection.setXmlFilename(jTextFieldXMLFile.getText().trim());
		iReportConnection.setSelectExpression(jTextFieldSelectExpression.getText().trim());
		iReportConnection.setHost(jTextFieldHost.getText().trim());
		iReportConnection.setUser(jTextFieldUser.getText().trim());
		iReportConnection.setPassword(new String(jTextFieldPassword.getPassword()));
		iReportConnection.setSociete(jTextFieldSociete.getText().trim());
		iReportConnection.setLocale(locale);
		return iReportConnection;
	}
	
	/**
	 * Each lookup supplies an English fallback caption. This method also resets the locale field
	 * to the default label, so calling it after setIReportConnection would hide a loaded locale
	 * even though the locale field still holds it.
	 */
	public void applyI18n() {
		jButtonBrowse.setText(I18n.getString("connectionDialog.button2", "Browse"));
		jLabelXMLFile.setText(I18n.getString("connectionDialog.label9", "XML file"));
		jLabelSelectExpression.setText(I18n.getString("connectionDialog.labelXMLRecordPath", "Select Expression"));
		jTextFieldLocale.setText(I18n.getString("timezone.default", "Default"));
		jLabelLocale.setText(I18n.getString("connectionDialog.labelXMLLocale", "Locale"));
		jButtonLocale.setText(I18n.getString("connectionDialog.buttonXMLLocale", "Select..."));
	}
}
