/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. This is a node.
 */
package diva.graph.modular;

import java.util.Iterator;

public interface Node {

    Graph getParent();

    void setParent(Graph parent);

    Object getSemanticObject();

    void setSemanticObject(Object o);

    Object getProperty(String key);

    void setProperty(String key, Object value);

    /** The edges whose tail is this node. */
    Iterator inEdges();

    /** The edges whose head is this node. */
    Iterator outEdges();
}
