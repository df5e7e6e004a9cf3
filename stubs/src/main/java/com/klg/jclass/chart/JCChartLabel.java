/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. A label attached to a data point.
 */
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class JCChartLabel {

    private final JLabel component;
    private final JCDataIndex dataIndex;
    private final int attachMethod;
    private boolean dwellLabel;
    private Point anchor;

    public JCChartLabel(String text, JCDataIndex dataIndex, int attachMethod) {
        this.component = new JLabel(text);
        this.dataIndex = dataIndex;
        this.attachMethod = attachMethod;
    }

    public JComponent getComponent() {
        return component;
    }

    public JCDataIndex getDataIndex() {
        return dataIndex;
    }

    public int getAttachMethod() {
        return attachMethod;
    }

    public boolean isDwellLabel() {
        return dwellLabel;
    }

    public void setDwellLabel(boolean dwellLabel) {
        this.dwellLabel = dwellLabel;
    }

    void setAnchor(Point anchor) {
        this.anchor = anchor;
    }

    /** A line from the data point to the label. */
    public void drawConnector(Graphics g) {
        if (anchor != null) {
            g.drawLine(anchor.x, anchor.y, component.getX(), component.getY());
        }
    }
}
