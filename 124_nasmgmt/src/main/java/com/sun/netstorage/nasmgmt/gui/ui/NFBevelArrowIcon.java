/*
 * Paints an 8-pixel arrow from three lines, taking light and dark edge colors from the look and
 * feel, so a raised arrow is lit on its upper left and a lowered one is the reverse.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The arrow of a sort button: direction 0 points up, 1 down; drawn with a
 * bevel, raised or lowered, and shifted by a pixel while pressed.
 */
public class NFBevelArrowIcon implements Icon {

    public static final int UP = 0;
    public static final int DOWN = 1;

    private static final int SIZE = 8;

    private final int m_direction;
    private final boolean m_raised;
    private final boolean m_pressed;

    public NFBevelArrowIcon(int direction, boolean isRaisedView, boolean isPressedView) {
        m_direction = direction;
        m_raised = isRaisedView;
        m_pressed = isPressedView;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color light = UIManager.getColor("controlLtHighlight");
        Color shadow = UIManager.getColor("controlShadow");
        Color edge1 = m_raised ? light : shadow;
        Color edge2 = m_raised ? shadow : light;
        // The look and feel may have no such colors; white and gray are used instead so painting
        // still works.
        if (edge1 == null) {
            edge1 = Color.white;
        }
        if (edge2 == null) {
            edge2 = Color.gray;
        }
        // With x and y at 0, an unpressed arrow spans 0..7 with its point at 4; pressed, every
        // coordinate moves by 1, so it spans 1..8 with its point at 5.
        int shift = m_pressed ? 1 : 0;
        int left = x + shift;
        int right = x + SIZE - 1 + shift;
        int mid = x + SIZE / 2 + shift;
        int top = y + shift;
        int bottom = y + SIZE - 1 + shift;
        // Any direction other than DOWN, including values beyond 1, draws the up arrow.
        if (m_direction == DOWN) {
            g.setColor(edge1);
            g.drawLine(left, top, right, top);
            g.drawLine(left, top, mid, bottom);
            g.setColor(edge2);
            g.drawLine(right, top, mid, bottom);
        } else {
            g.setColor(edge1);
            g.drawLine(mid, top, left, bottom);
            g.setColor(edge2);
            g.drawLine(mid, top, right, bottom);
            g.drawLine(left, bottom, right, bottom);
        }
    }

    public int getIconWidth() {
        return SIZE;
    }

    public int getIconHeight() {
        return SIZE;
    }
}
