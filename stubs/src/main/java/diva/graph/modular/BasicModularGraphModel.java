/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. This is the model over Node, Graph and Edge objects,
 * which hold their own structure.
 */
package diva.graph.modular;

public class BasicModularGraphModel extends ModularGraphModel {

    private final NodeModel nodeModel = new NodeModel() {
        public Object getParent(Object node) {
            return ((Node) node).getParent();
        }

        public void setParent(Object node, Object parent) {
            ((Node) node).setParent((Graph) parent);
        }
    };

    private final MutableEdgeModel edgeModel = new MutableEdgeModel() {
        public Object getHead(Object edge) {
            return ((Edge) edge).getHead();
        }

        public Object getTail(Object edge) {
            return ((Edge) edge).getTail();
        }

        public void setHead(Object edge, Object head) {
            ((Edge) edge).setHead((Node) head);
        }

        public void setTail(Object edge, Object tail) {
            ((Edge) edge).setTail((Node) tail);
        }
    };

    public BasicModularGraphModel(Graph root) {
        super(root);
    }

    public NodeModel getNodeModel(Object node) {
        return nodeModel;
    }

    public MutableEdgeModel getEdgeModel(Object edge) {
        return edgeModel;
    }

    public NodeModel getMutableNodeModel(Object node) {
        return nodeModel;
    }

    public MutableEdgeModel getMutableEdgeModel(Object edge) {
        return edgeModel;
    }
}
