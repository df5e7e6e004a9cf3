/*
 * A JPanel laid out with GridBagLayout that keeps one GridBagConstraints object and mutates it for
 * each add call before handing it to the layout. The setters change fill, insets, anchor, weights
 * or padding on that shared object, so each value carries over into every later add until
 * something changes it again. add and the addToPanel overloads set the grid cell and span, and
 * choose fill and weights for each call. GridBagLayout copies the constraints when a component is
 * added, so later changes to the shared object don't move components already placed.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class NFGDefaultPanel extends JPanel implements IColorSchemes {

    public int m_defFill;
    public Insets m_defInsets;
    public int m_defAnchor;

    private GridBagConstraints gbc;


    /** Creates a new instance of NFGDefaultPanel */
    public NFGDefaultPanel(Insets insets) {

        super();
        setBackground(PANEL_BACKGROUND);
        this.setLayout(new GridBagLayout());
        this.gbc = new GridBagConstraints();

        this.gbc.fill = GridBagConstraints.BOTH;
        this.gbc.anchor = GridBagConstraints.NORTHWEST;

        // Starting defaults are no internal padding except one pixel of height, and weight 1 in
        // both directions, so the first components share any extra space.
        setIPad(0,1);
        setWeight(1,1);

        // These public fields record the constructor's fill, insets and anchor; the setters change
        // only gbc, not these fields.
        this.m_defFill = this.gbc.fill;
        // The caller's Insets object is stored by reference in both gbc and m_defInsets.
        this.gbc.insets = insets;
        this.m_defInsets = insets;
        this.m_defAnchor = this.gbc.anchor;
    }

    public NFGDefaultPanel() {
        // Default margin is 20 pixels on every side.
        this(new Insets(20,20,20,20));
    }


    public void setFill(int fill) {
        this.gbc.fill = fill;
    }


    public void setInsets(Insets insets) {
        this.gbc.insets = insets;
    }

    public void setAnchor(int anchor) {
        this.gbc.anchor = anchor;
    }

    public void setWeight(double wx, double wy) {
        this.gbc.weightx = wx;
        this.gbc.weighty = wy;
    }

    public void setIPad(int px, int py) {
        this.gbc.ipadx = px;
        this.gbc.ipady = py;
    }

    public void add(Component obj, int x, int y, int w, int h) {

        // Fill is forced to BOTH here, overriding any setFill; weights, anchor and insets stay as
        // earlier calls left them.
        this.gbc.fill = GridBagConstraints.BOTH;
        this.gbc.gridx = x;
        this.gbc.gridy = y;
        this.gbc.gridwidth = w;
        this.gbc.gridheight = h;
        super.add(obj,this.gbc);
    }

    public void addToPanel(Component obj, int x, int y, int w, int h,
        boolean isSetWeight) {

        // These components stretch only horizontally, keeping their natural height; every other
        // component fills its cell both ways.
        if (obj instanceof NFCheckBox ||
            obj instanceof NFLabel ||
            obj instanceof NFGButton) {

            this.gbc.fill = GridBagConstraints.HORIZONTAL;

        } else {
            this.gbc.fill = GridBagConstraints.BOTH;
        }
        this.gbc.gridx = x;
        this.gbc.gridy = y;
        this.gbc.gridwidth = w;
        this.gbc.gridheight = h;


        // With isSetWeight false the weights are whatever the last call left, so after adding a
        // JTable with weights set, the next component added this way also gets 1,1.
        if (isSetWeight) {

            // Scrollable or container-like components take weight 1 so they absorb extra space;
            // any other component gets 0 and keeps its preferred size.
            if (obj instanceof JScrollPane ||
                obj instanceof JTable ||
                obj instanceof NFList ||
                obj instanceof NFGDefaultPanel ||
                obj instanceof JTabbedPane) {

                this.gbc.weightx = 1;
                this.gbc.weighty = 1;

            } else {

                this.gbc.weightx = 0;
                this.gbc.weighty = 0;
            }
        }
        super.add(obj,this.gbc);
    }

    public void addToPanel(Component obj, int x, int y, int w, int h) {
        addToPanel(obj,x,y,w,h,true);
    }

    public void addToPanel(Component obj, int x, int y, int w, int h,
        int fillMode, double wx, double wy) {

        // Sets cell, span, weights and fill explicitly; anchor, insets and padding still come from
        // the shared state.
        this.gbc.gridx = x;
        this.gbc.gridy = y;
        this.gbc.gridwidth = w;
        this.gbc.gridheight = h;
        this.gbc.weightx = wx;
        this.gbc.weighty = wy;
        this.gbc.fill = fillMode;

        super.add(obj,this.gbc);
    }

}
