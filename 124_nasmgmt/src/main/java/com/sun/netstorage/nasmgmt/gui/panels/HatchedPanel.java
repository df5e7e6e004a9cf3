/*
 * Swing panel that draws one disk partition as a colored block labeled with its partition number.
 * Its tooltip lists the partition's name, number, size and type. It observes the partition's
 * LunMgr.PrtInf, so notifications refresh the tooltip and fill color, and it keeps that
 * registration only while it is attached to a component hierarchy. When the first name given to
 * setSelectedVolName matches the partition name, paint fills the block with a diagonal hatch
 * instead of a plain color.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

public class HatchedPanel extends JPanel implements Observer {

    // hatchpane params
    private static final int PATTERN_WIDTH = 5;
    private static final Font s_Font = new Font("Arial", Font.PLAIN, 12);
    /**
     * Metrics for the same font that draws the label, so the measured width matches the drawn
     * text.
     */
    private static final FontMetrics s_FontMetrics = Toolkit.
                                        getDefaultToolkit().getFontMetrics(s_Font);

    Color background = Color.white;
    Color foreground = Color.black;

    // Partition data fields
    public int nPartition;
    public String m_sName;
    private LunMgr.PrtInf m_prtInf;

    private String[] m_volName;

    public HatchedPanel(LunMgr.PrtInf prtInf) {
        super();
        m_prtInf = prtInf;  // can use m_prtInf to get name/partno/size/color...
        nPartition = m_prtInf.m_nPartitionNo;
        m_sName = m_prtInf.getName();
        background = m_prtInf.getPrtColor();
        setToolTipText(getMyToolTipText());
        // Observable ignores an observer that is already registered, so the second addObserver in
        // addNotify does not cause duplicate notifications.
        m_prtInf.addObserver(this);
    }

    public void update(Observable obs, Object arg) {
        setToolTipText(getMyToolTipText());
        // background is read only in paint, so the new color shows the next time the panel is
        // painted.
        background = m_prtInf.getPrtColor();
    }

    public void addNotify() {
        super.addNotify();
        // Re-register when shown again and pick up any changes missed while detached.
        m_prtInf.addObserver(this);
        update(m_prtInf, null);
    }

    public void removeNotify() {
        // Stop observing while the panel is out of the component hierarchy.
        m_prtInf.deleteObserver(this);
        super.removeNotify();
    }

    protected void finalize() throws Throwable {
        // The observer is also removed here in case the panel is finalized while still
        // registered.
        m_prtInf.deleteObserver(this);
    }

    public void setSelectedVolName(String volName[]) {
        m_volName = volName;
    }

    public String getMyToolTipText() {
        StringBuffer buf = new StringBuffer("");
        buf.append("<HTML><BODY BGCOLOR=#FFFF99><PRE><FONT COLOR=#081F59>");
        buf.append(" Name:      ").append(m_prtInf.getName()).append(" \n");
        buf.append(" Partition: ").append("" + m_prtInf.m_nPartitionNo).append(
                " \n");
        buf.append(" Size:      ").append("" + m_prtInf.getSize());
        buf.append(Globalizer.res.getString("GLOB_MB")).append("\n");
        buf.append(" Type:      ").append(
                "" +
                LunMgr.PrtType.toString(m_prtInf.getPrtType())).
                    append(" \n");
        buf.append("</FONT></PRE></BODY></HTML>");

        return buf.toString();
    }

    public void paint(Graphics g) {

        // Allow incoming graphics to be anti-aliased.
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);



        int w = getWidth();

        // Create a BufferedImage with the desired texture or pattern
        BufferedImage bufImage = new BufferedImage(PATTERN_WIDTH,
                                                    PATTERN_WIDTH,
                                                    BufferedImage.TYPE_INT_RGB);
        Rectangle rect = new Rectangle(0, 0, PATTERN_WIDTH, PATTERN_WIDTH);
        Graphics bufImageGraphics = bufImage.getGraphics();

        boolean bSelectedPartition = false;
        String name = null;
        // Only the first element of the selected-name array is compared, ignoring case; a null
        // array or a null first name leaves the panel unselected.
        if (null != m_volName) {
            name = m_volName[0];
        }
        if (null != name) {
            bSelectedPartition = name.equalsIgnoreCase(m_prtInf.getName());
        }

        if (bSelectedPartition) {
            // set background color
            bufImageGraphics.setColor(background);
            ((Graphics2D)bufImageGraphics).fill(rect);
            bufImageGraphics.setColor(foreground); // foreground
            // A single line from the bottom-left to the top-right corner of the 5x5 tile;
            // TexturePaint repeats the tile, which gives continuous diagonal hatching over the
            // partition color.
            bufImageGraphics.drawLine(0, PATTERN_WIDTH - 1, PATTERN_WIDTH - 1, 0);
            // Set graphics object with paint
            g2.setPaint(new TexturePaint(bufImage, rect));
        } else {
            g2.setColor(background);
        }
        g2.fill(new Rectangle2D.Double(0, 0, w, getHeight()));
        g2.setColor(Color.black);
        g2.draw3DRect(0, 0, w - 1, getHeight() - 1, true);

        String sPartition = "" + nPartition;
        int startPos = s_FontMetrics.stringWidth(sPartition);
        // Centers the label horizontally: a width of 60 and a text width of 14 give x = 23. If the
        // text is as wide as the panel or wider, it starts at 0.
        startPos = (w > startPos) ? (w - startPos) / 2 : 0;

        g2.setFont(s_Font);
        // The y argument is the text baseline, so the digits sit just above the vertical midpoint.
        g2.drawString(sPartition, startPos, (getHeight() / 2));
    }

}
