/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a topology graph.
 */
package com.sun.web.ui.model;

/**
 * Holds a graph's tiers of nodes and its edges, keeping a null array given for either as an empty
 * one, along with the badge, icon and action sets set on it.
 */
public class CCTopologyModel implements CCTopologyModelInterface {

    private Node[][] tiers = new Node[0][];
    private Edge[] edges = new Edge[0];

    private CCDefaultBadgeSet badgeSet;
    private CCDefaultIconSet iconSet;

    public CCTopologyModel() {
    }

    public CCTopologyModel(javax.servlet.ServletContext context) {
    }

    public void setBadgeSet(CCDefaultBadgeSet badgeSet) {
        this.badgeSet = badgeSet;
    }

    private CCDefaultActionSet actionSet;

    public void setActionSet(CCDefaultActionSet actionSet) {
        this.actionSet = actionSet;
    }

    public CCDefaultActionSet getActionSet() {
        return actionSet;
    }

    public void setIconSet(CCDefaultIconSet iconSet) {
        this.iconSet = iconSet;
    }

    public CCTopologyModel(Node[][] tiers, Edge[] edges) {
        setTierNodes(tiers);
        setEdges(edges);
    }

    public void setTierNodes(Node[][] tiers) {
        this.tiers = tiers == null ? new Node[0][] : tiers;
    }

    public void setEdges(Edge[] edges) {
        this.edges = edges == null ? new Edge[0] : edges;
    }

    public int getTierCount() {
        return tiers.length;
    }

    public Node[] getTierNodes(int tier) {
        return tiers[tier];
    }

    public Edge[] getEdges() {
        return edges;
    }
}
