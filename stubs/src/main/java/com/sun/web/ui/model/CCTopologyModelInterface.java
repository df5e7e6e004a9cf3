/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a topology graph: tiers of nodes and the edges between them.
 */
package com.sun.web.ui.model;

public interface CCTopologyModelInterface {

    interface Node {
        String getId();

        String getLabel();

        String getTooltip();

        boolean isInFilter();

        int getBadge();

        String getBadgeTooltip();
    }

    interface Edge {
        String getId();

        String getTooltip();

        boolean isInFilter();

        int getBadge();

        String getBadgeTooltip();

        Node getSource();

        Node getDestination();
    }

    interface GroupNode extends Node {
        CCTopologyModelInterface getGroupModel();
    }

    int getTierCount();

    Node[] getTierNodes(int tier);

    Edge[] getEdges();
}
