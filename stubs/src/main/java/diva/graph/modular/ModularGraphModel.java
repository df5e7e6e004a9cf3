/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. This is a graph model whose nodes and edges are
 * asked through node and edge models.
 */
package diva.graph.modular;

import java.util.Iterator;

public abstract class ModularGraphModel {

    private final Object root;

    protected ModularGraphModel(Object root) {
        this.root = root;
    }

    public Object getRoot() {
        return root;
    }

    public abstract NodeModel getNodeModel(Object node);

    public abstract MutableEdgeModel getEdgeModel(Object edge);

    public Iterator nodes(Object composite) {
        return ((Graph) composite).nodes();
    }

    public int getNodeCount(Object composite) {
        return ((Graph) composite).getNodeCount();
    }

    public Iterator inEdges(Object node) {
        return ((Node) node).inEdges();
    }

    public Iterator outEdges(Object node) {
        return ((Node) node).outEdges();
    }
}
