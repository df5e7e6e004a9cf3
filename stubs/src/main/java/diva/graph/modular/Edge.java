/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. This is an edge between a head and a tail node.
 */
package diva.graph.modular;

public interface Edge {

    Node getHead();

    Node getTail();

    void setHead(Node head);

    void setTail(Node tail);

    boolean acceptHead(Node head);

    boolean acceptTail(Node tail);

    boolean isDirected();

    Object getSemanticObject();

    void setSemanticObject(Object o);

    Object getProperty(String key);

    void setProperty(String key, Object value);
}
