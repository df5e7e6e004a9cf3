/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A node of a topology graph.
 */
package com.sun.web.ui.model;

/**
 * Holds a topology node's id and label plus its filter flag (true by default), icon and badge,
 * which setters can change; getTooltip returns the popup menu name the longer constructors take.
 */
public class CCTopologyNode implements CCTopologyModelInterface.Node {

    private String id;
    private String label;
    private String popupMenuName;
    private boolean inFilter = true;
    private int icon;
    private int badge;
    private String badgeTooltip;

    public CCTopologyNode(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public CCTopologyNode(String id, String label, String popupMenuName, boolean inFilter, int icon,
        int badge, String badgeTooltip) {
        this(id, label);
        this.popupMenuName = popupMenuName;
        this.inFilter = inFilter;
        this.icon = icon;
        this.badge = badge;
        this.badgeTooltip = badgeTooltip;
    }

    public CCTopologyNode(String id, String label, String popupMenuName, int icon, boolean inFilter,
        int badge, int iconSize, String badgeTooltip, int labelWidth) {
        this(id, label, popupMenuName, inFilter, icon, badge, badgeTooltip);
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getTooltip() {
        return popupMenuName;
    }

    public boolean isInFilter() {
        return inFilter;
    }

    public void setInFilter(boolean inFilter) {
        this.inFilter = inFilter;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getBadgeTooltip() {
        return badgeTooltip;
    }

    public void setBadgeTooltip(String tooltip) {
        badgeTooltip = tooltip;
    }
}
