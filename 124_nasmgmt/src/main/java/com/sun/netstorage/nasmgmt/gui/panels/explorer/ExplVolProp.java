package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.panels.PrtLegendPanel;
import com.sun.netstorage.nasmgmt.gui.panels.VolConfPrt;
import com.sun.netstorage.nasmgmt.gui.panels.VolConfPrtSys;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.VolFsys;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGColorIcon;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGPieChart;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * This is the handler for a popup version of physical view of volume.
 *
 */
public class ExplVolProp extends ExplorerPopUp
{
    /**
     * Acquire the localized title for this popup.
     */
    public static String getMyTitle ()
    {
        return (Globalizer.res.getString ("EX_VOL_PROP"));
    }

    /**
     * Constructor
     */
    public ExplVolProp (ActionListener cancelListener, JButton[] buttons, ActionListener[] listeners, Object result)
    {
        super (getMyTitle (), cancelListener, buttons, listeners, result);
    }

    /**
     * This method paints the graphics for the various heirarchical views for the dialog,
     * as well as any other widgets that are necessary to complete the set of information
     * for the Volume Properties
     */
    public void initComponents ()
    {
        // resultObject must be an ExplNodeVol for this popup, otherwise the cast throws.
        ExplNodeVol volNode = (ExplNodeVol) resultObject;
        LunMgr.VolInf inf = volNode.getVolInf ();

        // detail the root volume
        Icon icon = volNode.getIcon ();
        String volumeName = inf.toString ();
        // Without a node icon the platform's closed tree folder icon is shown instead.
        if (null == icon)
        {
            icon = UIManager.getIcon ("Tree.closedIcon");
            m_contentPane.add (new NFLabel (icon), 0, 0, 1, 1);
        }
        else
        {
            m_contentPane.add (new NFLabel (icon), 0, 0, 1, 1);
        }

        PrtLegendPanel prtLegendPanel = new PrtLegendPanel ();
        VolConfPrt volConfPrt = new VolConfPrt (inf);
        VolConfPrtSys volConfPrtSys = new VolConfPrtSys ();
        volConfPrtSys.selectVol (inf);


        // Settings

        m_contentPane.add (new NFLabel ("Label:"), 1, 0, 1, 1);
        m_contentPane.add (new NFLabel (volumeName), 2, 0, 1, 1);

        m_contentPane.add (new NFLabel ("Checkpoints:"), 1, 1, 1, 1);
        m_contentPane.add (new NFLabel (inf.m_bChkPntEnabled ? Globalizer.res.getString ("GLOB_ENABLED") : Globalizer.res.getString ("GLOB_DISABLED")), 2, 1, 1, 1);

        m_contentPane.add (new NFLabel ("Quotas:"), 1, 2, 1, 1);
        m_contentPane.add (new NFLabel (inf.m_bQuotasEnabled ? Globalizer.res.getString ("GLOB_ENABLED") : Globalizer.res.getString ("GLOB_DISABLED")), 2, 2, 1, 1);

        // Resource allocation
        double nVolCapacity = 0;
        double nVolUsedSpace = 0;
        VolFsys volFsys = VolFsys.getInstance ();
        // Refreshed before reading so the capacity and used figures are current rather than
        // cached.
        volFsys.refresh ();

        nVolCapacity = volFsys.getVolumeCapacityMB (volumeName);
        nVolUsedSpace = volFsys.getVolumeUsedMB (volumeName);

        // The renderer is built before volFsys is released; it only keeps the two numbers, not the
        // handle.
        VolumeRenderer vR = new VolumeRenderer (this, nVolCapacity, nVolUsedSpace);

        volFsys.release ();
        volFsys = null;

        // add separator
        m_contentPane.add (ExplUtils.getSeparator (125), 0, 3, 3, 1);

        m_contentPane.add (vR, 0, 4, 3, 1);

        // detail the segments

        // panel within panel
        NFGDefaultPanel panel = new NFGDefaultPanel (new Insets (5, 5, 5, 5));

        // titled border
        Border etched = BorderFactory.createTitledBorder("Partitions");
        panel.setBorder (etched);
        panel.setPreferredSize (new Dimension (450, 370));

        // zone 1
        panel.setWeight (0.0, 0.0);
        panel.add (prtLegendPanel, 0, 0, 1, 1);

        // zone 2
        panel.setWeight (1.0, 85.0);
        panel.add (new JScrollPane (volConfPrt), 0, 1, 1, 1);

        // zone 3
        panel.setWeight (1.0, 15.0);
        panel.add (volConfPrtSys, 0, 2, 1, 1);

        // The partitions panel sits in column 3 and spans six rows, to the right of all the other
        // content.
        m_contentPane.add (panel, 3, 0, 1, 6);
    }

    /**
     * Since there are no services that need to be released for services related to
     * this class, this method is provided as a vacuous response to the abstract base
     * class' need for an available implementation.
     */
    protected void freeResources ()
    {
    }

    /**
     * Since there is no dynamically changing information associated with this informational
     * panel, this method is provided as a vacuous response to the abstract base
     * class' need for an available implementation.
     */
    public void onRefresh ()
    {
    }

    /**
     * Response to selection of the "apply" button. This won't happen in an informational
     * pane. This method is expected to return true, else the window won't be closed.
     */
    public boolean onApply ()
    {
        return (true);
    }

    /**
     * Since information in this panel is read only, we don't actually support changing
     * the data in reaction to changes in the dialog. Since the data is read-only
     * and can't be changed, it will always be valid.
     */
    public boolean isDataValid ()
    {
        return (true);
    }

    /**
     * standard response to request for help content
     */
    public String getHelp ()
    {
        return (Globalizer.res.getString ("EX_VOL_PROP_HELP"));
    }

    /***************************************************************************
     * Panel showing the volume's pie chart and usage labels
     */
    public static class VolumeRenderer extends JPanel
    {
        /**
         * Pie chart handle
         */
        private NFGPieChart m_pie;

        /**
         * Volume's capacity
         */
        private double m_dCapacity;

        /**
         * Volume's used space
         */
        private double m_dUsed;

        /**
         * Volume's free space
         */
        private double m_dFree;

        /**
         * Widget for the volume's Used Mb information
         */
        private NFLabel m_usedLabel;

        /**
         * Widget for the volume's free Mb information
         */
        private NFLabel m_freeLabel;

        /**
         * Widget for the volume's capacity Mb information
         */
        private NFLabel m_CapacityLabel;

        /**
         * Container for the volume's participant widgets
         */
        private JPanel m_labelPanel;

        /**
         * handle to parent so we can get at containing scope
         */
        private final ExplVolProp prop;

        /***********************************************************************
         * Constructor
         * @param owner parent widget
         */
        public VolumeRenderer (ExplVolProp owner)
        {
            prop = owner;

            m_dCapacity = 0;
            m_dUsed = 0;
            m_dFree = 0;

            // The no-value constructor leaves the pie at its 50/50 initial split and all labels at
            // 0.
            initialize ();
        }

        /***********************************************************************
         * Constructor
         * @param owner parent widget
         */
        public VolumeRenderer (ExplVolProp owner, double dCapacityMb, double dUsedMb)
        {
            prop = owner;

            m_dCapacity = 0;
            m_dUsed = 0;
            m_dFree = 0;

            m_dCapacity = dCapacityMb;
            m_dUsed = dUsedMb;
            // Free space is derived as capacity minus used, e.g. 1000 MB capacity with 250 MB used
            // gives 750 MB free.
            m_dFree = m_dCapacity - m_dUsed;

            initialize ();

            // Called after initialize because it writes to the labels and the pie that initialize
            // creates.
            updateValues (m_dCapacity, m_dUsed);
        }

        /***********************************************************************
         * Constructs the widget
         */
        private void initialize ()
        {
            setLayout (new BorderLayout ());

            double [] dApercentageLayout = new double[2];
            // Slot 0 is free space and slot 1 is used space; updateValues keeps the same order.
            dApercentageLayout[0] = 50.0; // free
            dApercentageLayout[1] = 50.0; // used

            m_pie = new NFGPieChart (dApercentageLayout, 50.0);
            m_pie.setPreferredSize (new Dimension (60, 54));

            m_labelPanel = new JPanel ();
            m_labelPanel.setLayout (new GridLayout (3, 1));

            m_CapacityLabel = new NFLabel (Globalizer.res.getString (
                                    "STAT_VOL_CAPACITY") + m_dCapacity + " Mb",
                                    SwingConstants.LEFT);
            setForeground (Color.black);
            m_labelPanel.add (m_CapacityLabel);

            m_usedLabel = new NFLabel (Globalizer.res.getString (
                                    "STAT_VOL_USED") + m_dUsed + " Mb",
                                    new NFGColorIcon (Color.magenta, 10, 10, true),
                                    SwingConstants.LEFT);
            m_labelPanel.add (m_usedLabel);

            m_freeLabel = new NFLabel (Globalizer.res.getString (
                                    "STAT_VOL_FREE") + m_dFree + " Mb",
                                    new NFGColorIcon (Color.blue, 10, 10, true),
                                    SwingConstants.LEFT);
            m_labelPanel.add (m_freeLabel);


            add (m_pie, BorderLayout.WEST);
            add (m_labelPanel, BorderLayout.CENTER);
        }

        /**
         * update values under observation
         *
         * @param dCapacityMb
         * @param dUsedMb
         */
        public void updateValues (double dCapacityMb, double dUsedMb)
        {
            // Negative values leave the display unchanged; a zero capacity is not rejected and
            // gives NaN or infinite percentages.
            if (0.0 > dCapacityMb)
                return;
            if (0.0 > dUsedMb)
                return;

            final double OneHundred = 100.0;
            double [] dApercentageLayout = new double[2];
            // Percentages of capacity, e.g. 1000 MB capacity and 250 MB used gives 75.0 free and
            // 25.0 used.
            dApercentageLayout[0] = (dCapacityMb - dUsedMb)/dCapacityMb*OneHundred;
            dApercentageLayout[1] = (dUsedMb/dCapacityMb)*OneHundred;

            m_CapacityLabel.setText (Globalizer.res.getString (
                                    "STAT_VOL_CAPACITY") + dCapacityMb + " Mb");
            m_usedLabel.setText (Globalizer.res.getString (
                                    "STAT_VOL_USED") + dUsedMb + " Mb");
            m_freeLabel.setText (Globalizer.res.getString (
                                    "STAT_VOL_FREE") + (dCapacityMb - dUsedMb) + " Mb");

            m_pie.set (dApercentageLayout);

            repaint ();
        }
    }
}
