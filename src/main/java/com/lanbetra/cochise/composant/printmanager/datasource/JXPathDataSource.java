package com.lanbetra.cochise.composant.printmanager.datasource;

import com.lanbetra.cochise.composant.exception.CochiseRuntimeException;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Locale;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.jxpath.FunctionLibrary;
import org.apache.commons.jxpath.Functions;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathException;
import org.apache.commons.jxpath.Pointer;
import org.apache.commons.jxpath.ri.JXPathContextReferenceImpl;
import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.ri.model.NodePointerFactory;
import org.apache.commons.jxpath.ri.model.beans.NullPointer;
import org.apache.commons.jxpath.ri.model.dom.DOMPointerFactory;
import org.apache.commons.jxpath.util.TypeUtils;
import org.apache.commons.jxpath.xml.DocumentContainer;
import org.w3c.dom.Node;

/**
 * JXPathDataSource.
 */
public class JXPathDataSource implements LanbetraDataSource {
    static {
        // Installés une fois pour tout JXPath : les balises vides lues en Long donnent null, et les
        // noeuds DOM, pointés par XMLNodePointer avant la fabrique DOM de JXPath, sont traduits.
        TypeUtils.setTypeConverter(new LanbetraXMLTypeConverter());
        JXPathContextReferenceImpl.addNodePointerFactory(new NodePointerFactory() {
            public int getOrder() {
                return DOMPointerFactory.DOM_POINTER_FACTORY_ORDER - 1;
            }

            public NodePointer createNodePointer(QName name, Object bean, Locale locale) {
                return bean instanceof Node ? new XMLNodePointer((Node) bean, locale) : null;
            }

            public NodePointer createNodePointer(NodePointer parent, QName name, Object bean) {
                return bean instanceof Node ? new XMLNodePointer(parent, (Node) bean) : null;
            }
        });
    }

    /**
     * Gère la requête sur la base des données XML.
     */
    private QueryExecuter queryExecuter;

    /**
     * Contexte JXPath pour la datasource.
     */
    private JXPathContext jxPathContext;

    /**
     * L'expression à évaluer pour sélectionner les nodes servant de données au jrxml.
     */
    private final String selectExpression;
    
    /**
     * Le contexte JXPath courant.
     */
    private JXPathContext currentJxPathContext;

    /**
     * L'itérateur sur les nodes que l'on peut assimiler à la DataSource originale.
     */
    private Iterator<Pointer> iterator;
    
    /** La locale. */
    private final Locale locale;

    /**
     * Constructeur de la DataSource.
     * 
     * @param bean Le bean servant de base aux données à requêter.
     * @param selectExpression L'expression à évaluer pour récupérer les nodes servant de données au jrxml.
     * @param locale La locale à utiliser pour les expressions sur les donnes.
     * @param idParametreEtat l'identifiant du paramètre d'état.
     * @throws JRException Une exception pourrait être générée si selectExpression n'est pas valide.
     */
    public JXPathDataSource(final Object bean, final String selectExpression, final Locale locale, final String idParametreEtat)
        throws JRException {
        jxPathContext = JXPathContext.newContext(bean);
        // This variable is available as $idParametreEtat to every expression, including those of
        // sub data sources that copy the variables.
        jxPathContext.getVariables().declareVariable("idParametreEtat", idParametreEtat);
        this.selectExpression = selectExpression;
        this.locale = locale;
        // The select expression is evaluated right away, so the source can be iterated as soon as
        // it is constructed.
        moveFirst();
    }

    /**
     * Constructeur de la DataSource.
     * 
     * @param filename Le nom du fichier comportant les données XML pour cette DataSource.
     * @param selectExpression L'expression à évaluer pour récupérer les nodes servant de données au jrxml.
     * @param locale La locale à utiliser pour les expressions sur les donnes.
     * @throws JRException Une exception pourrait être générée si selectExpression n'est pas valide.
     */
    public JXPathDataSource(final String filename, final String selectExpression, final Locale locale)
        throws JRException {
        try {
            // A DocumentContainer loads the XML from the file URL when it is first accessed, not
            // here.
            this.jxPathContext = JXPathContext.newContext(new DocumentContainer(new File(filename).toURL()));           
        } catch (MalformedURLException e) {
            throw new JRException(e);
        }
        this.locale = locale;
        this.selectExpression = selectExpression;
        moveFirst();
    }

    /**
     * Constructeur de la DataSource.
     * 
     * @param jxPathContext Le contexte du document XML provenant des données.
     * @param selectExpression L'expression à évaluer pour récupérer les nodes servant de données au jrxml.
     * @param locale La locale à utiliser pour les expressions sur les donnes.
     * @throws JRException Une exception pourrait être générée si selectExpression n'est pas valide.
     */
    public JXPathDataSource(final JXPathContext jxPathContext, final String selectExpression, final Locale locale)
        throws JRException {
        this.jxPathContext = jxPathContext;
        this.selectExpression = selectExpression;
        this.locale = locale;
        moveFirst();
    }

    /**
     * {@inheritDoc}
     */
    public boolean next() {
        // The locale is stored per thread, so it is set again before each row, because several
        // data sources may share the same thread.
        LocaleHolder.setLocale(this.locale);
        boolean returnValue = false;
        while (!returnValue && iterator.hasNext()) {
            Pointer pointer = iterator.next();
            // Null pointers returned by the lenient iteration are skipped; a row is produced only
            // for a node that exists.
            if (!(pointer instanceof NullPointer)) {
                returnValue = true;
                currentJxPathContext = jxPathContext.getRelativeContext(pointer);
                // Each row context shares the root variables, so $idParametreEtat stays visible
                // inside the row.
                currentJxPathContext.setVariables(jxPathContext.getVariables());
                // Lenient mode makes a missing path return null instead of throwing.
                currentJxPathContext.setLenient(true);
            }
        }
        return returnValue;
    }

    /**
     * {@inheritDoc}
     */
    public Object getFieldValue(final JRField jrField) throws JRException {
        String expression = jrField.getDescription();
        Object returnValue;    
        // A field with no description gives null; its description is the JXPath expression to
        // evaluate.
        if (expression == null || expression.length() == 0) {
            returnValue = null;
        } else {
            try {
                LocaleHolder.setLocale(this.locale);
                returnValue = currentJxPathContext.getValue(expression, jrField.getValueClass());
            } catch (JXPathException e) {
                // JXPath errors, such as an invalid expression or a failed conversion, give null
                // so one bad field does not stop the report.
                returnValue = null;
            } catch (RuntimeException e) {
                // Any other runtime error is wrapped with the field name and expression so the
                // failing field can be identified.
                throw new CochiseRuntimeException(
                        new StringBuilder("Erreur lors du traitement du champ [").append(jrField.getName())
                        .append("] d'expression [").append(jrField.getDescription()).append("]").toString(), e);
            }
        }
        return returnValue;
    }

    /**
     * {@inheritDoc}
     */
    public LanbetraDataSource subDataSource(final String expression) throws JRException {
        // The new context is rooted at the current row, so expressions are relative to that row.
        JXPathContext newContext = currentJxPathContext.getRelativeContext(currentJxPathContext.getContextPointer());
        newContext.setVariables(jxPathContext.getVariables());
        JXPathDataSource jxPathDataSource = new JXPathDataSource(newContext, expression, this.locale);
        // The query executer is passed on so nested sources can still run queries.
        jxPathDataSource.setQueryExecuter(queryExecuter);
        return jxPathDataSource;
    }

    /**
     * {@inheritDoc}
     */
    public LanbetraDataSource subDataSource() throws JRException {
        return subDataSource(".");
    }

    /**
     * {@inheritDoc}
     */
    public LanbetraDataSource dataSource(final String expression) throws JRException {
        // Uses the root bean with jxPathContext as parent, so the expression is evaluated from the
        // root of the document rather than from the current row.
        JXPathContext newContext = JXPathContext.newContext(jxPathContext, jxPathContext.getContextBean());
        newContext.setVariables(jxPathContext.getVariables());
        JXPathDataSource jxPathDataSource = new JXPathDataSource(newContext, expression, this.locale);
        jxPathDataSource.setQueryExecuter(queryExecuter);
        return jxPathDataSource;
    }

    /**
     * {@inheritDoc}
     */
    public LanbetraDataSource requeteDataSource(final String requeteHQL) throws JRException {
        JXPathContext newContext;
        try {
            // The result must contain /root/list nodes, because they become the rows of the new
            // source.
            newContext = getQueryExecuter().executeQuery(requeteHQL);
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
        newContext.setVariables(jxPathContext.getVariables());
        JXPathDataSource jxPathDataSource = new JXPathDataSource(newContext, "/root/list", this.locale);
        jxPathDataSource.setQueryExecuter(queryExecuter);
        return jxPathDataSource;
    }

    /**
     * {@inheritDoc}
     */
    public LanbetraDataSource dataSource() throws JRException {
        return dataSource(".");
    }

    /**
     * {@inheritDoc}
     */
    public void moveFirst() throws JRException {
        // Resets to the root context, so currentJxPathContext refers to the root until the first
        // call to next().
        currentJxPathContext = jxPathContext;
        currentJxPathContext.setVariables(jxPathContext.getVariables());
        currentJxPathContext.setLenient(true);
        // A new iterator restarts the rows from the beginning, which is what allows the source to
        // be rewound.
        iterator = jxPathContext.iteratePointers(selectExpression);
    }
    
    /**
     * Ajoute des fonctions JXPath supplémentaires au contexte courant.
     * 
     * @param functions Les fonctions JXPath à ajouter.
     * @throws JRException Une exception pourrait être générée si selectExpression n'est pas valide.
     */
    public void addJXPathFunction(Functions functions) throws JRException {
        FunctionLibrary functionLibrary = new FunctionLibrary();
        // The new functions are added first, so they take precedence over existing functions with
        // the same name.
        functionLibrary.addFunctions(functions);
        Functions fonctions = jxPathContext.getFunctions();
        if (fonctions != null) {
            functionLibrary.addFunctions(fonctions);
        }
        jxPathContext.setFunctions(functionLibrary);
    }


    /**
     * Accesseur.
     * 
     * @return the queryExecuter.
     */
    public QueryExecuter getQueryExecuter() {
        return queryExecuter;
    }

    /**
     * Mutateur.
     * 
     * @param queryExecuter the queryExecuter to set.
     */
    public void setQueryExecuter(QueryExecuter queryExecuter) {
        this.queryExecuter = queryExecuter;
    }
}
