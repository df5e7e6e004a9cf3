/*
 * Shared bold Helvetica fonts in three sizes, with font metrics built once so callers can measure
 * text without a Graphics context.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

/**
 *  Common GUI processing Resources
 * 
 *
 */
public interface IUiConst {

    static final Font COMPONENT_FONT = new Font("Helvetica", Font.BOLD, 12);
    static final Font HEADER_FONT = new Font("Helvetica", Font.BOLD, 14);
    static final Font HUMONGOUS_FONT = new Font("Helvetica", Font.BOLD, 18);

    static final Toolkit KIT = Toolkit.getDefaultToolkit();
    /**
     * Fields initialize in textual order, so KIT and the fonts must stay declared above these
     * metrics.
     */
    static final FontMetrics COMPONENT_FM = KIT.getFontMetrics(COMPONENT_FONT);
    static final FontMetrics HEADER_FM = KIT.getFontMetrics(HEADER_FONT);
    static final FontMetrics HUMONGOUS_FM = KIT.getFontMetrics(HUMONGOUS_FONT);
}
