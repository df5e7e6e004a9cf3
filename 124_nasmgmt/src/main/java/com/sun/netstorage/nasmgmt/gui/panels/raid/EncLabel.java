package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.gui.panels.XRaidEnclosures;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.VerticalLabelUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shaded vertical label shown beside an enclosure.
 */
public class EncLabel extends JPanel {

    /** Constant indicating the default width of all enclosure labels. */
    public final static float ENC_LABEL_WIDTH = 25.0f;

    /**
     * Height of the shaded area in pixels; the width is fixed at ENC_LABEL_WIDTH.
     */
    private int m_height = 0;

    /**
     * Creates a new <code>EncLabel</code> specifying the label
     * string and the height of the shaded area.
     *
     * @param encID Enclosure ID.
     * @param nHeight Height of the shaded area.
     */
    public EncLabel(String encID, int nHeight) {
        super(new BorderLayout());

        // Create the label panel
        JLabel lbl = new JLabel(encID, SwingConstants.CENTER);
        // Draws the enclosure ID turned vertically to fit the narrow strip.
        lbl.setUI(new VerticalLabelUI(false));
        lbl.setForeground(Color.white);
        add(lbl, BorderLayout.CENTER);
        // Not opaque, so the parts outside the shaded shape show the background behind the panel.
        setOpaque(false);

        m_height = nHeight;
    }

    /**
     * Override JPanel.getPreferredSize().
     * @return Dimension representing the proper size of the panel.
     */
    public Dimension getPreferredSize() {
        return new Dimension((int) ENC_LABEL_WIDTH, m_height);
    }

    /**
     * Override JPanel.paint().
     * Paint the appropriate grey area for the enclosure and
     * then call JPanel.paint()
     *
     * @param g Graphics object.
     */
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        // Draw the area
        GeneralPath p = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        // A trapezoid narrowing toward the right edge. With a height of 109 the right edge runs
        // from y=15 to y=94, while the left edge spans 0..109.
        p.moveTo(0.0f, 0.0f);
        p.lineTo(ENC_LABEL_WIDTH, (ENC_LABEL_WIDTH - 10.0f));
        p.lineTo(ENC_LABEL_WIDTH, (m_height - 15));
        p.lineTo(0, m_height);
        p.closePath();
        g2.setColor(Color.gray);
        g2.fill(p);

        // The shading is filled first so that the label children paint on top of it.
        super.paint(g);
    }

    /* Label heights of head enclosures: enclosure type, height without SE,
       height with SE. */
    static int[][] aHeadEnclosure = {
        {1, 109, 105},
        {6, 109, 105},
        {2, 109, 105},
        {3, 109, 105},
        {4, 109, 105},
        {5, 109, 105}
    };

    /* Label heights of external enclosures: enclosure type, height without
       SE, height with SE. */
    static int[][] aExternalEnclosure = {
        {0, 100, 100},
        {1, 109, 105},
        {2, 109, 105},
        {5, 100, 100},
        {6, 100, 100},
        {7, 109, 105},
        {8, 132, 122},
        {9, 132, 122},
        {10, 132, 122},
        {11, 132, 122},
        {12, 132, 122},
        {13, 132, 122},
        {14, 132, 122}
    };

    /**
     * Get the appropriate shaded area height value based on the given
     * controller ID, enclosure ID, enclosure type and SE state.
     *
     * @param controllerID Controller ID.
     * @param encID Enclosure ID.
     * @param nencType Enclosure type.
     * @param bSE State of SE.
     * @return Height of the shaded area of the given enclosure.
     */
    public static int getEncLabelHeight(int controllerID, int encID,
                                        int nencType, boolean bSE) {
        // Fallback height when the type is not in the table or the external enclosure is unknown.
        int nHeight = 100;

        if (NFGRaid.isHeadEnclosure(controllerID, encID, nencType)) {
            int nSize = aHeadEnclosure.length;

            for (int i = 0; i < nSize; i++) {
                if (nencType == aHeadEnclosure[i][0]) {
                    nHeight = (bSE) ? aHeadEnclosure[i][2]
                        : aHeadEnclosure[i][1];
                    break;
                }
            }
        } else {
            // For external enclosures the type comes from the enclosure record, and the nencType
            // argument is not used.
            XRaidEnclosures.XRaidEnclosure p = XRaidEnclosures.getEnclosure(controllerID, encID);

            if (null != p) {
                int nSize = aExternalEnclosure.length;

                for (int i = 0; i < nSize; i++) {
                    // The first row whose type matches is used; column 2 applies with SE, column 1
                    // without.
                    if (p.m_type == aExternalEnclosure[i][0]) {
                        nHeight = (bSE) ? aExternalEnclosure[i][2]
                            : aExternalEnclosure[i][1];
                        break;
                    }
                }
            }
        }

        return nHeight;
    }
}
