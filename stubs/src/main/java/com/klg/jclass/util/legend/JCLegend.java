/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. The legend: one item per series.
 */
package com.klg.jclass.util.legend;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class JCLegend extends JComponent {

    private List legendItems = new ArrayList();

    /** The items, one list per data view, placed at the chart's layout. */
    public List getLegendItems() {
        return legendItems;
    }

    public void setLegendItems(List items) {
        this.legendItems = items;
    }

    /** Where the items are drawn, inside the legend. */
    public Rectangle getDrawingArea() {
        return new Rectangle(0, 0, getWidth(), getHeight());
    }

    public int getNumColumns() {
        return 1;
    }
}
