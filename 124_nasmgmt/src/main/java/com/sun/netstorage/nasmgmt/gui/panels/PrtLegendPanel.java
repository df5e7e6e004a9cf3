/*
 * Lays out one row of colour swatches, each followed by its caption, using LunMgr's partition-map
 * colours for primary, segment, mirror, DOS and free space. The row is led by a "Legend:" caption
 * and ends with a blank filler label.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.NFGColorIcon;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;

import java.awt.Insets;

import javax.swing.JLabel;

/**
 * The legend panel for the partition map.
 */
public class PrtLegendPanel extends NFGDefaultPanel {

    /**
     * Constructor to create the legend panel.
     */
    public PrtLegendPanel() {
        setInsets(new Insets(2, 2, 2, 2));
        setWeight(0.0, 0.0);
        // x is the next free grid column. Each add post-increments it, so the caption sits in
        // column 0 and the five swatch and text pairs fill columns 1 to 10.
        int x = 0;
        add(new JLabel("Legend:     "), x++, 0, 1, 1);
        add(new JLabel(new NFGColorIcon(LunMgr.COLOR_SFS2, 15, 15, true)), x++, 0, 1, 1);
        add(new JLabel("Primary "), x++, 0, 1, 1);
        add(new JLabel(new NFGColorIcon(LunMgr.COLOR_SFS2EXT, 15, 15, true)), x++, 0, 1, 1);
        add(new JLabel("Segment "), x++, 0, 1, 1);
        add(new JLabel(new NFGColorIcon(LunMgr.COLOR_NBD, 15, 15, true)), x++, 0, 1, 1);
        add(new JLabel("Mirror "), x++, 0, 1, 1);
        add(new JLabel(new NFGColorIcon(LunMgr.COLOR_DOS, 15, 15, true)), x++, 0, 1, 1);
        add(new JLabel("Dos "), x++, 0, 1, 1);
        add(new JLabel(new NFGColorIcon(LunMgr.COLOR_FREE, 15, 15, true)), x++, 0, 1, 1);
        add(new JLabel("Free "), x++, 0, 1, 1);
        // Only the final blank label in column 11 is added after the horizontal weight is raised
        // to 1.0. The columns before it were added with no weight.
        setWeight(1.0, 0.0);
        add(new JLabel(" "), x++, 0, 1, 1);
    }

}
