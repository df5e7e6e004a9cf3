/*
 * Shared color constants that GUI classes read through this interface, giving one palette for
 * titles, components, text, panels and alerts.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;

/** 
 * Common color scheme resources to be used in all GUI processing
 */
public interface IColorSchemes {

    static final Color TITLE_LABEL_FOREGROUND = Color.white;
    static final Color TITLE_PANEL_BACKGROUND = new Color(0x594fbf);
    static final Color COMPONENT_FOREGROUND = Color.black;
    static final Color COMPONENT_BACKGROUND = Color.lightGray;
    static final Color COMPONENT_DISABLED = Color.gray;
    static final Color TEXT_BACKGROUND = Color.white;
    static final Color PANEL_FOREGROUND = Color.black;
    /**
     * Equal red, green and blue values of 204 give a neutral gray distinct from the
     * Color.lightGray used for components.
     */
    static final Color PANEL_BACKGROUND = new Color(204, 204, 204);

    static final Color HIGHLIGHT_COLOR = Color.cyan;
    static final Color ALERT_COLOR = Color.red;
    static final Color ATTENTION_COLOR = Color.yellow;

}
