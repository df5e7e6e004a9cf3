/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. This is the model's view of an edge, through which its ends are changed.
 */
package diva.graph.modular;

public interface MutableEdgeModel {

    Object getHead(Object edge);

    Object getTail(Object edge);

    /** Connects the edge's head to a node (null disconnects it). */
    void setHead(Object edge, Object head);

    /** Connects the edge's tail to a node (null disconnects it). */
    void setTail(Object edge, Object tail);
}
