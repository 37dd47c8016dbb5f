package com.lanbetra.cochise.composant.printmanager.datasource;

import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.ri.model.dom.DOMNodeIterator;
import org.w3c.dom.Node;

/**
 * Itérateur sur les fils d'un XMLNodePointer : les fils d'un noeud traduit sont eux aussi traduits.
 */
public class XMLDOMNodeIterator extends DOMNodeIterator {

    /**
     * Le pointeur parent.
     */
    private final NodePointer parent;

    /**
     * @param parent parent
     * @param nodeTest nodeTest
     * @param reverse reverse
     * @param startWith startWith
     */
    public XMLDOMNodeIterator(NodePointer parent, NodeTest nodeTest, boolean reverse, NodePointer startWith) {
        super(parent, nodeTest, reverse, startWith);
        this.parent = parent;
    }

    /**
     * {@inheritDoc}
     */
    public NodePointer getNodePointer() {
        // Each child DOM node is wrapped in an XMLNodePointer under the same parent, so children
        // of a translated node are translated too. A null pointer from the superclass is passed
        // through unchanged.
        NodePointer pointer = super.getNodePointer();
        return pointer == null ? null : new XMLNodePointer(parent, (Node) pointer.getNode());
    }
}
