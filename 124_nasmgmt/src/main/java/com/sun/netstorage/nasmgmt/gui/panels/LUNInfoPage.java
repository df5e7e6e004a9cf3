/*
 * Shows the LUN records reported by the server in a list, and the vendor, product, revision, size
 * and identifier fields of the selected record in a grid of labels. refresh creates the NFRaid2
 * client for the server named by StartupInit when none exists, reloads the list model from
 * getDasdLunInfo and selects the first entry. That selection fires the list listener, which passes
 * the chosen record to displayLunInfo to fill the value labels. freeResources drops the client so
 * the next refresh builds a new one. onApply and isDataValid accept unconditionally, as nothing on
 * the page is edited.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class defines the page for display the lun information.
 */
public class LUNInfoPage extends NFGContentPanel {

    /**
     * Created on the first refresh and cleared by freeResources.
     */
    private NFRaid2 m_Raid;
    private NFList m_LunsList;
    /**
     * The list's own model, cast to DefaultListModel; the cast throws ClassCastException if NFList
     * uses another model type.
     */
    private DefaultListModel m_LunsModel;

    // miscellaneous information
    private JLabel m_Vendor;
    private JLabel m_Product;
    private JLabel m_ProductRev;
    private JLabel m_Size;
    private JLabel m_IdType;

    // Vendor specific
    private JLabel m_VendorID;
    private JLabel m_VendorSpecID;
    private JLabel m_VendorSpecIDExt;

    /**
     * Standard constructor that creates a new instance and initializes display
     * components.
     */
 
    public LUNInfoPage() {
        m_LunsList = new NFList(ResIcon.getIconRes(111));
        m_LunsList
                .addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        // Skips events fired while the selection is still changing, so the labels
                        // are filled once per finished change.
                        if (e.getValueIsAdjusting()) {
                            return;
                        }

                        // Assumes every element is an NFRaid2.DasdLunInfo, as refresh adds. When
                        // nothing is selected, getSelectedValue returns null and displayLunInfo
                        // blanks the labels.
                        displayLunInfo((NFRaid2.DasdLunInfo) m_LunsList
                                .getSelectedValue());
                    }
                });

        m_LunsModel = (DefaultListModel) m_LunsList.getModel();

        NFGDefaultPanel infoPanel = new NFGDefaultPanel(new Insets(5, 5,
                5, 5));
        infoPanel.setBorder(BorderFactory.createTitledBorder(""));

        // miscellaneous information
        m_Vendor = new JLabel();
        m_Product = new JLabel();
        m_ProductRev = new JLabel();
        m_Size = new JLabel();
        m_IdType = new JLabel();

        // Vendor specific
        m_VendorID = new JLabel();
        m_VendorSpecID = new JLabel();
        m_VendorSpecIDExt = new JLabel();

        JScrollPane lunsScroll = new JScrollPane(m_LunsList);
        Dimension dim = new Dimension(100, 300);
        lunsScroll.setPreferredSize(dim);
        lunsScroll.setMinimumSize(dim);

        // The list scroll pane gets all the vertical weight so it grows with the page, spanning
        // the height of the eight caption rows beside it.
        infoPanel.setWeight(0.0, 1.0);
        infoPanel.add(lunsScroll, 0, 0, 1, 9);

        // Weights go back to zero so the caption and value labels keep their natural size.
        infoPanel.setWeight(0.0, 0.0);
        infoPanel.add(new JLabel(Globalizer.res
                .getString("LUN_NFO_VENDOR")), 1, 0, 1, 1);
        infoPanel.add(new JLabel(Globalizer.res
                .getString("LUN_NFO_PRODUCT")), 1, 1, 1, 1);
        infoPanel.add(new JLabel(Globalizer.res
                .getString("LUN_NFO_PRODUCT_REV")), 1, 2, 1, 1);
        infoPanel.add(new JLabel(Globalizer.res
                .getString("LUN_NFO_SIZE")), 1, 3, 1, 1);
        infoPanel.add(new JLabel(Globalizer.res
                .getString("LUN_NFO_ID_TYPE")), 1, 4, 1, 1);
        infoPanel.add(new JLabel(Globalizer.res
                .getString("LUN_NFO_VEND_ID")), 1, 5, 1, 1);
        infoPanel.add(new JLabel(Globalizer.res
                .getString("LUN_NFO_VEND_SPEC_ID")), 1, 6, 1, 1);
        infoPanel.add(new JLabel(Globalizer.res
                .getString("LUN_NFO_VEND_SPEC_IDEXT")), 1, 7, 1, 1);

        // Each value label takes the same row index as its caption, so row i of the value column
        // belongs to caption i.
        infoPanel.add(m_Vendor, 2, 0, 1, 1);
        infoPanel.add(m_Product, 2, 1, 1, 1);
        infoPanel.add(m_ProductRev, 2, 2, 1, 1);
        infoPanel.add(m_Size, 2, 3, 1, 1);
        infoPanel.add(m_IdType, 2, 4, 1, 1);
        infoPanel.add(m_VendorID, 2, 5, 1, 1);
        infoPanel.add(m_VendorSpecID, 2, 6, 1, 1);
        infoPanel.add(m_VendorSpecIDExt, 2, 7, 1, 1);

        add(infoPanel, 0, 0, 1, 1);
    }

    private void displayLunInfo(NFRaid2.DasdLunInfo lunInfo) {
        // With no record, all eight value labels are cleared.
        if (null == lunInfo) {
            m_Vendor.setText("");
            m_Product.setText("");
            m_ProductRev.setText("");
            m_Size.setText("");
            m_IdType.setText("");

            m_VendorID.setText("");
            m_VendorSpecID.setText("");
            m_VendorSpecIDExt.setText("");

        } else {
            m_Vendor.setText(lunInfo.vendor_name);
            m_Product.setText(lunInfo.product);
            m_ProductRev.setText(lunInfo.product_rev);
            // size_mb is an int, so 2048 gives the text 2048 followed by the localized GLOB_MB
            // suffix.
            m_Size.setText(Integer.toString(lunInfo.size_mb)
                    + Globalizer.res.getString("GLOB_MB"));
            m_IdType.setText(lunInfo.id_type);

            m_VendorID.setText(lunInfo.vendor_id);
            m_VendorSpecID.setText(lunInfo.vendor_specific_id);
            m_VendorSpecIDExt
                    .setText(lunInfo.vendor_specific_id_extension);
        }

        // Lays the panel out again, because the label widths change with the new text.
        doLayout();
    }

    public void refresh() {
        if (null == m_Raid) {
            m_Raid = new NFRaid2(StartupInit.sysInfo.getSrvName());
        }

        // Stays null when the call throws; the error text goes to the message log.
        ArrayList lunsList = null;

        try {
            lunsList = m_Raid.getDasdLunInfo();
        } catch (NFApiException nae) {
            MsgLog.sharedInstance().println(nae.getMessage());
        }

        // Old entries are cleared even when the fetch failed, so a failed refresh leaves an empty
        // list rather than stale records.
        if (!m_LunsModel.isEmpty()) {
            m_LunsModel.removeAllElements();
        }

        if (null == lunsList) {
            return;
        }

        for (int i = 0; i < lunsList.size(); i++) {
            m_LunsModel.addElement(lunsList.get(i));
        }

        // Selecting index 0 fires the listener, which shows the first record's details.
        if (!m_LunsModel.isEmpty()) {
            m_LunsList.setSelectedIndex(0);
        }
    }

    public boolean onApply() {
        return true;
    }

    public boolean isDataValid(boolean displayMsg) {
        return true;
    }

    public String getTitle() {
        return Globalizer.res.getString("LUN_INFO");
    }

    public String getHelp() {
        return "luninfo_htm_wp1031084";
    }

    public void freeResources() {
        // The next refresh constructs a new NFRaid2 because this reference is null.
        m_Raid = null;
    }
}
