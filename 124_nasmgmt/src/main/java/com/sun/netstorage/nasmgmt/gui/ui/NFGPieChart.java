/*
 * Turns an array of values into pie slices sized by each value's share of the total, then paints
 * them in alternating blue and magenta. set rebuilds the list of arcs and repaints; paint only
 * fills the stored arcs in order.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.util.Vector;

import javax.swing.JPanel;

public class NFGPieChart extends JPanel {
    private Vector m_arcs;
    private double m_w = 100;
    private double m_h = 100;

    public NFGPieChart(double[] data, double size) {
        m_h = size;
        m_w = size;

        set(data);
    }

    public void set(double[] data) {
        m_arcs = new Vector();

        double total = 0.0;
        int i;

        for (i=0; i<data.length; i++) {
            total += data[i];
        }

        double start = 0.0;
        double delta;
        double startAng = 90.0;

        for (i=0; i<data.length; i++) {
            // Each slice's angle is its share of 360 degrees; for data {1, 3} the total is 4,
            // giving a 90-degree slice from 0 and a 270-degree slice from 90. When the values sum
            // to zero every angle is NaN.
            delta = data[i]/total * 360.0;

            // Every arc sits in the same size-by-size box offset 2 pixels from the corner; Arc2D
            // angles start at 3 o'clock and run counterclockwise.
            m_arcs.addElement(new Arc2D.Double(2, 2, m_w, m_h, start, delta, Arc2D.PIE));
            start += delta;
        }

        repaint();
    }

    public void paint (Graphics g) {
        Graphics2D g2d = null;

        try {
            g2d = (Graphics2D)g;
        } catch (Exception cce) {
            return;
        }

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        int n = m_arcs.size();

        for (int i=0; i<n; i++) {
            // Even indices paint blue and odd ones magenta; with an odd count of slices the first
            // and last are both blue and touch.
            if ((i+1)%2 == 0) {
                g2d.setPaint(Color.magenta);
            } else {
                g2d.setPaint(Color.blue);
            }

            g2d.fill((Arc2D.Double)m_arcs.elementAt(i));
        }
    }

}
