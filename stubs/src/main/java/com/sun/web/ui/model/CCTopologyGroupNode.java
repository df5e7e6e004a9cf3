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

    /** A model of the given tiers of a model (all tiers when first > last). */
    public static CCTopologyModelInterface createGroupModel(CCTopologyModelInterface model,
        boolean withEdges, int firstTier, int lastTier) {
        int first = Math.max(0, firstTier);
        int last = lastTier < first ? model.getTierCount() - 1 : Math.min(lastTier, model.getTierCount() - 1);
        CCTopologyModelInterface.Node[][] tiers = new CCTopologyModelInterface.Node[Math.max(0, last - first + 1)][];
        for (int t = first; t <= last; t++) {
            tiers[t - first] = model.getTierNodes(t);
        }
        return new CCTopologyModel(tiers, withEdges ? model.getEdges() : null);
    }
}
