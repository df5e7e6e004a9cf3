package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;

/*
 * Contains basic information about panels and is used to put them on a panel stack.
 */
public class PanelToken {
    private int panelID;
    private String name;
    private SelectPanel cache;

    public PanelToken() {
        // -100 is the ID used when none is given; with the empty name, it marks a token not tied
        // to a real panel.
        this("", -100);
    }

    /*
     * pre: panelID corresponds to a valid PanelID in SelectPanel
     */
    public PanelToken(String name, int panelID) {
        this.name = name;
        this.panelID = panelID;
        // The cached panel starts empty and is filled later through setCache.
        cache = null;
    }

    public String toString() {
        return this.name;
    }

    public String getName() {
        // Name and toString always return the same value, so list renderers show the panel name.
        return this.toString();
    }

    public int getPanelID() {
        return panelID;
    }

    public SelectPanel getCache() {
        return cache;
    }

    public void setCache(SelectPanel cache) {
        this.cache = cache;
    }
}
