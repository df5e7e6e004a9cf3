/*
 * Label that draws a grey column over a thermometer icon, the column's pixel height being the
 * Celsius value. setTemperature clamps its input to 0..MAX_VALUE, stores it and repaints, and
 * paint draws the column on top of the icon.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Temperature display controller
 *
 */
public class NFGThermoCtrl
    extends JLabel {

    public static final int THERMO_WIDTH = 80;
    public static final int THERMO_HEIGHT = 135;
    public static final int MAX_VALUE = 105;
    public static final int COL_WIDTH = 6;
    public static final int COL_OFFSET = 37;


    public NFGThermoCtrl() {
        super(ResIcon.getIconRes(14));
    }

    public void setTemperature(int nCelsius) {
        if (nCelsius < 0) {
	    nCelsius = 0;
	} else if (nCelsius > MAX_VALUE) {
	    nCelsius = MAX_VALUE;
	}

        m_nCelsius = nCelsius;
        repaint();
    }

    public int getTemperature() {
        return m_nCelsius;
    }

    public Dimension getMinimumSize() {
        return this.getPreferredSize();
    }

    public Dimension getPreferredSize() {
        return new Dimension(THERMO_WIDTH, THERMO_HEIGHT);
    }

    public void paint(Graphics g) {
	super.paint(g);
        g.setColor(m_nColor);
	// The column's bottom stays at y = MAX_VALUE: 40 degrees gives row 65 and a rectangle 40
	// pixels tall from y 65 to 105.
	int row = MAX_VALUE -m_nCelsius;
        g.fillRect(COL_OFFSET, row, COL_WIDTH, m_nCelsius);
    }

    private int m_nCelsius = 0;

    private static Color m_nColor = new Color(102, 102, 102);

}
