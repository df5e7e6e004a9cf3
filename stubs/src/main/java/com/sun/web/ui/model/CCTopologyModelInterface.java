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

        int getIcon();
    }

    interface Edge {
        String getId();

        String getTooltip();

        boolean isInFilter();

        int getBadge();

        String getBadgeTooltip();

        Node getSource();

        Node getDestination();

        boolean isDirected();

        boolean isBidirectional();
    }

    interface GroupNode extends Node {
        CCTopologyModelInterface getGroupModel();

        Node[] getNodes();

        void setExpanded(boolean expanded);
    }

    int getTierCount();

    Node[] getTierNodes(int tier);

    Edge[] getEdges();
}
