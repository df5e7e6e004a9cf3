/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A node that stands for a group of nodes (a model of its own).
 */
package com.sun.web.ui.model;

public class CCTopologyGroupNode extends CCTopologyNode implements CCTopologyModelInterface.GroupNode {

    private final CCTopologyModelInterface groupModel;

    public CCTopologyGroupNode(String id, String label, CCTopologyModelInterface groupModel) {
        super(id, label);
        this.groupModel = groupModel;
    }

    private boolean expanded;

    public CCTopologyModelInterface getGroupModel() {
        return groupModel;
    }

    /** The nodes of the group: those of every tier of its model. */
    public CCTopologyModelInterface.Node[] getNodes() {
        java.util.List nodes = new java.util.ArrayList();
        for (int t = 0; t < groupModel.getTierCount(); t++) {
            nodes.addAll(java.util.Arrays.asList(groupModel.getTierNodes(t)));
        }
        return (CCTopologyModelInterface.Node[]) nodes.toArray(new CCTopologyModelInterface.Node[nodes.size()]);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The model grouped: each tier of more than maxNodesPerGroup nodes cut, in its order, into group
     * nodes of at most that many (with nesting, the groups grouped again while there are more);
     * the edges stay between the nodes, inside the groups. The primary tier, around which the
     * components group the other tiers, is not used here: every tier is cut alike.
     */
    public static CCTopologyModelInterface createGroupModel(CCTopologyModelInterface model,
        boolean allowNestedGrouping, int maxNodesPerGroup, int primaryTier) {
        int max = Math.max(1, maxNodesPerGroup);
        CCTopologyModelInterface.Node[][] tiers = new CCTopologyModelInterface.Node[model.getTierCount()][];
        for (int t = 0; t < tiers.length; t++) {
            tiers[t] = model.getTierNodes(t);
            for (int pass = 0; tiers[t].length > max && (pass == 0 || allowNestedGrouping && max > 1); pass++) {
                CCTopologyModelInterface.Node[] groups = new CCTopologyModelInterface.Node[(tiers[t].length + max - 1) / max];
                for (int g = 0; g < groups.length; g++) {
                    CCTopologyModelInterface.Node[] nodes = new CCTopologyModelInterface.Node[Math.min(max, tiers[t].length - g * max)];
                    System.arraycopy(tiers[t], g * max, nodes, 0, nodes.length);
                    groups[g] = new CCTopologyGroupNode("group" + t + "." + pass + "." + g, nodes.length == 1 ? nodes[0].getLabel()
                        : nodes[0].getLabel() + " ... " + nodes[nodes.length - 1].getLabel(), new CCTopologyModel(new CCTopologyModelInterface.Node[][] {nodes}, null));
                }
                tiers[t] = groups;
            }
        }
        return new CCTopologyModel(tiers, model.getEdges());
    }
}
