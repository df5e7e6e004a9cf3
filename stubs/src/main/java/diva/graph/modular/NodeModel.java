/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. This is the model's view of a node: where it hangs in the graph.
 */
package diva.graph.modular;

public interface NodeModel {

    Object getParent(Object node);

    /** Moves the node under another parent graph (null detaches it). */
    void setParent(Object node, Object parent);
}
