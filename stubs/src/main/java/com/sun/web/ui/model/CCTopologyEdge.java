/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. An edge of a topology graph.
 */
package com.sun.web.ui.model;

/**
 * Holds one edge of a topology graph: its id and end nodes, fixed when built, and its tooltip,
 * filter flag (true by default), badge and direction flags, of which only the badge can change
 * afterwards.
 */
public class CCTopologyEdge implements CCTopologyModelInterface.Edge {

    private final String id;
    private final CCTopologyModelInterface.Node source;
    private final CCTopologyModelInterface.Node destination;
    private String tooltip;
    private boolean inFilter = true;
    private int badge;
    private String badgeTooltip;
    private boolean directed;
    private boolean bidirectional;

    public CCTopologyEdge(String id, CCTopologyModelInterface.Node source,
        CCTopologyModelInterface.Node destination) {
        this.id = id;
        this.source = source;
        this.destination = destination;
    }

    public CCTopologyEdge(String id, CCTopologyModelInterface.Node source,
        CCTopologyModelInterface.Node destination, String tooltip, int badge, boolean inFilter,
        int width, String badgeTooltip, int style, boolean directed, boolean bidirectional) {
        this(id, source, destination);
        this.tooltip = tooltip;
        this.badge = badge;
        this.inFilter = inFilter;
        this.badgeTooltip = badgeTooltip;
        this.directed = directed;
        this.bidirectional = bidirectional;
    }

    public CCTopologyEdge(String id, CCTopologyModelInterface.Node source,
        CCTopologyModelInterface.Node destination, String tooltip, boolean inFilter, int badge,
        String badgeTooltip, boolean directed, boolean bidirectional) {
        this(id, source, destination);
        this.tooltip = tooltip;
        this.inFilter = inFilter;
        this.badge = badge;
        this.badgeTooltip = badgeTooltip;
        this.directed = directed;
        this.bidirectional = bidirectional;
    }

    public String getId() {
        return id;
    }

    public CCTopologyModelInterface.Node getSource() {
        return source;
    }

    public CCTopologyModelInterface.Node getDestination() {
        return destination;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getBadgeTooltip() {
        return badgeTooltip;
    }

    public boolean isInFilter() {
        return inFilter;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public boolean isDirected() {
        return directed;
    }

    public boolean isBidirectional() {
        return bidirectional;
    }
}
