/*
 * A JXPath DOM pointer whose value is looked up under a locale-specific path before falling back
 * to the node's plain DOM value. getValue reads the superclass's private node field by reflection.
 * From that node's parent it builds the path "map" + capitalized node name + "/" + the language
 * held by LocaleHolder. Child iteration goes through XMLDOMNodeIterator. JXPathDataSource
 * registers a factory that creates these pointers for DOM nodes ahead of JXPath's own DOM factory.
 */
package com.lanbetra.cochise.composant.printmanager.datasource;

import java.lang.reflect.Field;
import java.util.Locale;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathException;
import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.ri.model.dom.DOMNodePointer;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Node;

/**
 * XMLNodePointer.
 *      
 */
public class XMLNodePointer extends DOMNodePointer {

    /**
     * L'identifiant de sérialisation.
     */
    private static final long serialVersionUID = -578748844521979806L;

    /**
     * @param node node
     * @param locale locale
     */
    public XMLNodePointer(final Node node, final Locale locale) {
        super(node, locale);
    }
    
    /**
     * @param parent parent
     * @param node node
     */
    public XMLNodePointer(NodePointer parent, Node node) {
        super(parent, node);
    }
    
    /**
     * {@inheritDoc}
     */
    public NodeIterator childIterator(NodeTest test, boolean needReverseAxis, NodePointer startWithPointer) {
        return new XMLDOMNodeIterator(this, test, needReverseAxis, startWithPointer);
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getValue() {
        Field fieldNode = null;
        try {
            // getSuperclass finds the field only while this class directly extends DOMNodePointer;
            // on a subclass it would reach XMLNodePointer and throw NoSuchFieldException.
            fieldNode = getClass().getSuperclass().getDeclaredField("node");
        } catch (SecurityException securityException) {
            throw new RuntimeException(securityException);
        } catch (NoSuchFieldException noSuchFieldException) {
            throw new RuntimeException(noSuchFieldException);
        }
        boolean accessible = fieldNode.isAccessible();
        fieldNode.setAccessible(true);        
        Node node = null;
        try {
            node = (Node) fieldNode.get(this);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            // Restores the previous accessibility flag even when reading the field fails.
            fieldNode.setAccessible(accessible);
        }
        try {
            JXPathContext contextParent = JXPathContext.newContext(node.getParentNode());
            StringBuilder sb = new StringBuilder();
            sb.append("map");
            sb.append(StringUtils.capitalize(node.getNodeName()));
            sb.append("/");
            // Example: a node named "libelle" under the language "fr" gives the path
            // "mapLibelle/fr", evaluated from the parent.
            sb.append(LocaleHolder.getLocale().getLanguage());
            return contextParent.createPath(sb.toString()).getValue();
        } catch (JXPathException ex) {
            // Used when the localized path cannot be obtained; returns the node's ordinary DOM
            // value.
            return super.getValue();
        }
    }
}
