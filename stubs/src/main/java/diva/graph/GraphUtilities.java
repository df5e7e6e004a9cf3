/*
 * Replacement for the diva graph library (part 119 topology service): a small graph model of nodes,
 * composite nodes (graphs that hold nodes) and directed edges. These are its graph algorithms.
 */
package diva.graph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import diva.graph.modular.Graph;
import diva.graph.modular.ModularGraphModel;

public class GraphUtilities {

    /**
     * The edges with one end inside the composite (at any depth below it) and the other end
     * outside it.
     */
    public static Iterator partiallyContainedEdges(Object composite, ModularGraphModel model) {
        Set inside = new HashSet();
        List nodes = new ArrayList();
        collect(composite, model, inside, nodes);
        Set out = new LinkedHashSet();
        for (Iterator n = nodes.iterator(); n.hasNext();) {
            Object node = n.next();
            for (Iterator e = model.inEdges(node); e.hasNext();) {
                Object edge = e.next();
                if (!inside.contains(model.getEdgeModel(edge).getHead(edge))) {
                    out.add(edge);
                }
            }
            for (Iterator e = model.outEdges(node); e.hasNext();) {
                Object edge = e.next();
                if (!inside.contains(model.getEdgeModel(edge).getTail(edge))) {
                    out.add(edge);
                }
            }
        }
        return out.iterator();
    }

    private static void collect(Object composite, ModularGraphModel model, Set inside, List nodes) {
        for (Iterator it = model.nodes(composite); it.hasNext();) {
            Object node = it.next();
            if (inside.add(node)) {
                nodes.add(node);
                if (node instanceof Graph) {
                    collect(node, model, inside, nodes);
                }
            }
        }
    }
}
