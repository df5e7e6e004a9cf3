package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * This class is a predefined icon class which can be used to paint icons
 * of different colors when all one wants is a colored dot or a colored
 * square.
 */
public class NFGColorIcon implements Icon {

   /**
    * Creates a new instance of NFGColorIcon.
    * @param color The color of the icon
    * @param width The width of the icon
    * @param height The height of the icon
    */
    public NFGColorIcon(Color color, int width, int height) {

        fillColor = color;
        w = width;
        h = height;
    }


    /**
     * Creates a new instance of NFGColorIcon.
     *
     * @param color The color of the icon
     * @param width The width of the icon
     * @param height The height of the icon
     * @param isRectangle the isRectangle flag of the icon
     */
    public NFGColorIcon(Color color, int width, int height, boolean isRectangle) {

        fillColor = color;
        w = width;
        h = height;
        bRectangle = isRectangle;
    }


    /**
     * Paints the defined color in the selected shape on the specified
     * graphics context in the specified location.
     *
     * @param  c  The component being painted
     * @param  g The graphics context in which the icon will be painted
     * @param  x the offset to the left of the <code>g</code> context
     * @param  y the offset to the top of the <code>g</code> context
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {

        g.setColor(fillColor);
        if (bRectangle) {

            // Drawn one pixel inside the icon on each side, so the shape is w-2 by h-2 pixels.
            g.fillRect(x + 1, y + 1, w - 2, h - 2);
            g.draw3DRect(x + 1, y + 1, w - 2, h - 2, true);
        } else {

            g.fillOval(x + 1, y + 1, w - 2, h - 2);
        }
    }

    /**
     * Gets the width of the icon.
     *
     * @return the width of the icon.
     */
    public int getIconWidth() {

        return w;
    }


    /**
     * Get the height of the icon.
     *
     * @return the height of the icon.
     */
    public int getIconHeight() {

        return h;
    }


    /**
     * The color of the icon
     */
    private Color fillColor = null;

    /**
     * The width of the icon
     */
    private int w = 0;

    /**
     * The height of the icon
     */
    private int h = 0;

    /**
     * The flag of the icon, <code>true</code> if the icon should
     * be a rectangle.
     */
    private boolean bRectangle = false;
}
