/*
 * Builds a page that asks the server, through NFRaid2, for a list of adapter records and shows
 * each adapter as its own tab. The content panel's refresh clears the tabs, creates the NFRaid2
 * object on first use, and adds one HbaInfoPanel per record until it reaches a record whose first
 * node or port WWN word is zero. Each HbaInfoPanel shows summary rows above a port database
 * section with a list of port entries, a detail grid beside it, and a toggle button. The toggle
 * switches the list between every entry and only role 1 entries. Selecting an entry fills the
 * detail grid, and the toggle handler, the fill method and the selection listener all work on the
 * same list model.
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
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A page showing the NAS gateway HBA information, one tab per adapter.
 */

public class NasGatewayPage extends NFGSimpleSelectPanel {

    /**
     * Created on the first refresh and cleared by freeResources, so the next refresh builds a new
     * one from the current server name.
     */
    private NFRaid2 m_Raid;
    /**
     * Created in initComponents after the anonymous content panel; the panel reads it only when
     * refresh or freeResources runs, by which time it is set.
     */
    private JTabbedPane m_JTabbedPane;

    /**
     * Column width of the two read-only WWN text fields in the port detail grid.
     */
    private static final int WWN_COLUMNS = 20;

    /**
     * Builds the content panel whose refresh rebuilds the tabs, then puts the tabbed pane at grid
     * cell (0,0) with weight 1.0 in both directions so it takes all free space.
     */
    protected void initComponents() {
        m_contentPanel = new NFGContentPanel() {
            public void refresh() {
                // Old tabs are removed first so that repeated refreshes do not stack duplicate
                // tabs.
                m_JTabbedPane.removeAll();
                if (null == m_Raid) {
                    m_Raid = new NFRaid2(
                        StartupInit.sysInfo.getSrvName());
                }
                NFRaid2.HbaInfo[] hbaTab = null;
                try {
                    // If the call fails, the message is logged and hbaTab stays null, so refresh
                    // returns and leaves an empty tab pane.
                    hbaTab = m_Raid.getHbaInfo();
                } catch (NFApiException e) {
                    MsgLog.sharedInstance().println(e.getMessage());
                }

                if (null == hbaTab) {
                    return;
                }

                // Stop at the first adapter without a node or port WWN
                for (int i = 0;
                    i <  hbaTab.length
                    && 0 != hbaTab[i].node_wwn[0]
                    && 0 != hbaTab[i].port_wwn[0]; i++) {
                    // Each tab is titled with the adapter's name. With records A, B and C where
                    // B's node_wwn[0] is 0, only A gets a tab, and C is skipped even if its WWNs
                    // are set.
                    m_JTabbedPane.addTab(
                        hbaTab[i].name,
                        ResIcon.getIconRes(2),
                        new HbaInfoPanel(hbaTab[i]));
                }
                // Lays the pane out again after its set of tabs has changed.
                m_JTabbedPane.doLayout();
            }

            // The page has nothing to save, so apply and validation always succeed.
            public boolean onApply() {
                return true;
            }

            public boolean isDataValid(boolean action) {
                return true;
            }

            public String getTitle() {
                return Globalizer.res.getString("RAID_NAS_GATEWAY");
            }

            public String getHelp() {
                return Globalizer.res.getString("RAID_NAS_GATEWAY_HELP");
            }

            // Dropping m_Raid forces the next refresh to create a new NFRaid2.
            public void freeResources() {
                m_JTabbedPane.removeAll();
                m_Raid = null;
            }
        };

        m_contentPanel.setInsets(new Insets(10, 30, 10, 30));

        m_JTabbedPane = new JTabbedPane();

        m_contentPanel.setWeight(1.0, 1.0);
        m_contentPanel.add(m_JTabbedPane, 0, 0, 1, 1);
    }

    public void activate() {
        super.activate();
    }

    /**
     * One adapter's tab, fully built in the constructor from a single record; it keeps the record
     * so the port list can be rebuilt when the toggle changes.
     */
    static class HbaInfoPanel extends NFGDefaultPanel {

        private NFRaid2.HbaInfo m_HbaInfo;

        private NFList m_PortsList;
        private DefaultListModel m_PortsModel;

        /**
         * When selected, the list shows every port entry; when unselected, it shows only entries
         * whose role is 1.
         */
        private JToggleButton m_show;

        /**
         * Value fields in column 2 of the port grid; displayPortDatabaseInfo fills or blanks all
         * of them together.
         */
        private JLabel m_SID;
        private JLabel m_LoopID;
        private JLabel m_PortID;
        private JLabel m_Fabric;
        private JLabel m_Role;
        private JLabel m_Logged_in;
        private JTextField m_Node_WWN;
        private JTextField m_Port_WWN;
        private JLabel m_Serial_No;
        private JLabel m_Vendor;
        private JLabel m_Product;
        private JLabel m_ProductRev;

        /**
         * Builds a two-column grid p with captions in column 0 and values in column 1 for
         * firmware, topology, fabric and the two WWNs, nests the port section at row 5, and wraps
         * p in a scroll pane. It then fills the list with the role-1 view.
         */
        HbaInfoPanel(NFRaid2.HbaInfo hbaInfo) {
            super(new Insets(10, 10, 10, 10));
            m_HbaInfo = hbaInfo;

            NFGDefaultPanel p = new NFGDefaultPanel(new Insets(2, 5, 2, 5));

            p.setWeight(0.0, 0.0);

            p.add(new JLabel(Globalizer.res.getString("NAS_GW_FW_REVISION")),
                    0, 0, 1, 1);
            p.add(new JLabel(m_HbaInfo.fw_revision), 1, 0, 1, 1);

            p.add(new JLabel(Globalizer.res.getString("NAS_GW_TOPOLOGY")),
                    0, 1, 1, 1);
            // Indexes 0 to 4 are looked up in TOPONAMES; any other value shows the unknown text
            // and is logged at level 2, so portTopo 7 shows unknown.
            if (m_HbaInfo.portTopo >= 0
                    && m_HbaInfo.portTopo < 5) {
                p.add(new JLabel(NFRaid2.TOPONAMES[m_HbaInfo.portTopo]),
                      1, 1, 1, 1);
            } else {
                p.add(new JLabel(Globalizer.res.getString("GLOB_UNKNOWN")),
                      1, 1, 1, 1);
                PLog.getLog().write(
                    "Unknown topology (index=" + m_HbaInfo.portTopo + ")",
                    2, this.getClass().toString(),
                    "HbaInfoPanel");
            }

            p.add(new JLabel(Globalizer.res.getString("NAS_GW_ON_FABRIC")),
                    0, 2, 1, 1);
            // Only a portFabric of exactly 1 reads as yes; 0 or any other value reads as no.
            p.add(new JLabel(1 == m_HbaInfo.portFabric
                              ? Globalizer.res.getString("GLOB_YES")
                              : Globalizer.res.getString("GLOB_NO")),
                  1, 2, 1, 1);

            p.add(new JLabel(Globalizer.res.getString("NAS_GW_NODE_WWN")),
                    0, 3, 1, 1);
            // Shows the high word node_wwn[1], a dot, then the low word node_wwn[0], each in
            // uppercase hex without zero padding; the words {0x1A, 0x2000} give "0x2000.1A".
            p.add(new JLabel(
                    "0x"
                    + Long.toHexString(m_HbaInfo.node_wwn[1]).toUpperCase()
                    + "."
                    + Long.toHexString(m_HbaInfo.node_wwn[0]).toUpperCase()),
                  1, 3, 1, 1);

            p.add(new JLabel(Globalizer.res.getString("NAS_GW_PORT_WWN")),
                    0, 4, 1, 1);
            p.add(new JLabel(
                    "0x"
                    + Long.toHexString(m_HbaInfo.port_wwn[1]).toUpperCase()
                    + "."
                    + Long.toHexString(m_HbaInfo.port_wwn[0]).toUpperCase()),
                  1, 4, 1, 1);

            NFGDefaultPanel portdb = new NFGDefaultPanel(new Insets(1, 5, 1, 5));
            portdb.setBorder(BorderFactory.createTitledBorder(
                        Globalizer.res.getString("NAS_GW_PORTDB_INFO")));

            m_show = new JToggleButton(
                        Globalizer.res.getString("NAS_GW_SHOW_MORE"));
            m_show.setIcon(ResIcon.getIconRes(136));
            m_show.setSelectedIcon(
                        ResIcon.getIconRes(137));
            // Each click relabels the button to match its new state and rebuilds the list from the
            // stored db_info, using the selected state as the detail flag.
            m_show.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    m_show.setText(m_show.isSelected()
                                   ? Globalizer.res.getString("NAS_GW_SHOW_LESS")
                                   : Globalizer.res.getString("NAS_GW_SHOW_MORE"));

                    if (!m_PortsModel.isEmpty()) {
                        m_PortsModel.removeAllElements();
                    }
                    populateHbaPortDbInfo(m_HbaInfo.db_info, m_show.isSelected());
                }
            });
            m_PortsList = new NFList(
                    ResIcon.getIconRes(133));

            // The list's model is used directly; the cast throws ClassCastException if NFList ever
            // supplies a model that is not a DefaultListModel.
            m_PortsModel = (DefaultListModel)m_PortsList.getModel();
            m_PortsList.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent ev) {
                    // Intermediate events are skipped while the selection is still changing, so
                    // the grid is filled once per final selection; a null selection blanks the
                    // grid.
                    if (ev.getValueIsAdjusting()) {
                        return;
                    }
                    displayPortDatabaseInfo(
                            (NFRaid2.HbaPortDbInfo)m_PortsList.getSelectedValue());
                }
            });

            m_SID = new JLabel();
            m_LoopID = new JLabel();
            m_PortID = new JLabel();
            m_Fabric = new JLabel();
            m_Role = new JLabel();
            m_Logged_in = new JLabel();
            m_Node_WWN = new JTextField(WWN_COLUMNS);
            m_Node_WWN.setEditable(false);
            m_Port_WWN = new JTextField(WWN_COLUMNS);
            m_Port_WWN.setEditable(false);
            m_Serial_No = new JLabel();
            m_Vendor = new JLabel();
            m_Product = new JLabel();
            m_ProductRev = new JLabel();

            // The list's scroll pane gets the same fixed 100x200 preferred and minimum size, so it
            // does not collapse when the grid is narrow.
            JScrollPane sp = new JScrollPane(m_PortsList);
            Dimension d = new Dimension(100, 200);
            sp.setPreferredSize(d);
            sp.setMinimumSize(d);

            portdb.setWeight(0.0, 1.0);
            // The list spans rows 0 to 12 of column 0 and sits beside the twelve captions in
            // column 1 plus the empty row-12 label.
            portdb.add(sp, 0, 0, 1, 13);

            portdb.setWeight(0.0, 0.0);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_SID")),
                       1, 0, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_LOOPID")),
                       1, 1, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_PORTID")),
                       1, 2, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_FABRIC")),
                       1, 3, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_ROLE")),
                       1, 4, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_LOGGED_IN")),
                       1, 5, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_NODE_WWN")),
                       1, 6, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_PORT_WWN")),
                       1, 7, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_SERIAL_NO")),
                       1, 8, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_VENDOR")),
                       1, 9, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_PRODUCT")),
                       1, 10, 1, 1);
            portdb.add(new JLabel(Globalizer.res.getString("NAS_GW_PRODUCT_REV")),
                       1, 11, 1, 1);
            // The blank label fills row 12 so that column 1 covers the same 13 rows as the list.
            portdb.add(new JLabel(""),
                       1, 12, 1, 1);

            // The value components follow in column 2, each on the same row as its caption in
            // column 1.
            portdb.setFill(GridBagConstraints.WEST);
            portdb.add(m_SID,
                       2, 0, 1, 1);
            portdb.add(m_LoopID,
                       2, 1, 1, 1);
            portdb.add(m_PortID,
                       2, 2, 1, 1);
            portdb.add(m_Fabric,
                       2, 3, 1, 1);
            portdb.add(m_Role,
                       2, 4, 1, 1);
            portdb.add(m_Logged_in,
                       2, 5, 1, 1);
            portdb.add(m_Node_WWN,
                       2, 6, 1, 1);
            portdb.add(m_Port_WWN,
                       2, 7, 1, 1);
            portdb.add(m_Serial_No,
                       2, 8, 1, 1);
            portdb.add(m_Vendor,
                       2, 9, 1, 1);
            portdb.add(m_Product,
                       2, 10, 1, 1);
            portdb.add(m_ProductRev,
                       2, 11, 1, 1);

            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(
                    new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
            buttonPanel.add(m_show);
            buttonPanel.add(Box.createGlue());

            // The button row spans all three columns at row 13 below the list; the glue after the
            // button pushes it to the left edge.
            portdb.add(buttonPanel, 0, 13, 3, 1);

            // The port section spans both columns of p at row 5, below the five summary rows.
            p.add(portdb, 0, 5, 2, 1);

            JScrollPane jsp = new JScrollPane(p);
            add(jsp, 0, 0, 1, 1);

            // The list starts in the role-1 view, which matches the toggle's initial unselected
            // state.
            populateHbaPortDbInfo(m_HbaInfo.db_info, false);
        }

        /**
         * A null entry blanks every field. Otherwise SID is shown in decimal, and loop and port
         * ids in uppercase hex with a 0x prefix, so a loopid of 125 shows "0x7D".
         */
        void displayPortDatabaseInfo(NFRaid2.HbaPortDbInfo entry) {
            if (null == entry) {
                m_SID.setText("");
                m_LoopID.setText("");
                m_PortID.setText("");
                m_Fabric.setText("");
                m_Role.setText("");
                m_Logged_in.setText("");
                m_Node_WWN.setText("");
                m_Port_WWN.setText("");
                m_Serial_No.setText("");
                m_Vendor.setText("");
                m_Product.setText("");
                m_ProductRev.setText("");
            } else {
                m_SID.setText(Integer.toString(entry.sid));
                m_LoopID.setText(
                        "0x" + Integer.toHexString(entry.loopid).toUpperCase());
                m_PortID.setText(
                        "0x" + Integer.toHexString(entry.portid).toUpperCase());
                m_Fabric.setText(
                        1 == entry.fabric_dev
                            ? Globalizer.res.getString("GLOB_YES")
                            : Globalizer.res.getString("GLOB_NO"));
                // Roles 0 to 4 are looked up in ROLES; any other value shows the not-applicable
                // text.
                if (entry.roles >= 0
                    && entry.roles <= 4) {
                    m_Role.setText(NFRaid2.ROLES[entry.roles]);
                } else {
                    m_Role.setText(Globalizer.res.getString("GLOB_NA"));
                }
                // Only a loggedin value of exactly 1 reads as yes.
                m_Logged_in.setText(
                        1 == entry.loggedin
                        ? Globalizer.res.getString("GLOB_YES")
                        : Globalizer.res.getString("GLOB_NO"));
                // Uses the same high-word, dot, low-word hex format as the adapter's own WWN rows.
                m_Node_WWN.setText(
                    "0x"
                    + Long.toHexString(entry.node_wwn[1]).toUpperCase()
                    + "."
                    + Long.toHexString(entry.node_wwn[0]).toUpperCase());
                m_Port_WWN.setText(
                    "0x"
                    + Long.toHexString(entry.port_wwn[1]).toUpperCase()
                    + "."
                    + Long.toHexString(entry.port_wwn[0]).toUpperCase());
                m_Serial_No.setText(entry.serialno);
                m_Vendor.setText(entry.vendor);
                m_Product.setText(entry.product);
                m_ProductRev.setText(entry.product_rev);
            }
        }

        /**
         * Clears the model, then walks the entries from the start up to the first one whose low
         * node or port WWN word is zero. It adds each entry, filtered by role unless detail is
         * set, and finally selects the first item.
         */
        private void populateHbaPortDbInfo(NFRaid2.HbaPortDbInfo[] port_db_info,
                boolean detail) {
            if (!m_PortsModel.isEmpty()) {
                m_PortsModel.removeAllElements();
            }
            // Without detail only entries with role 1 are listed
            for (int i = 0;
                 i < port_db_info.length
                    && 0 != port_db_info[i].node_wwn[0]
                    && 0 != port_db_info[i].port_wwn[0];
                 i++) {
                if (detail) {
                    m_PortsModel.addElement(port_db_info[i]);
                } else {
                    // With roles {1, 2, 1}, the unselected view lists two entries and the detailed
                    // view lists three.
                    if (1 == port_db_info[i].roles) {
                        m_PortsModel.addElement(port_db_info[i]);
                    }
                }
            }
            if (!m_PortsModel.isEmpty()) {
                // Selecting index 0 fires the selection listener, so the grid shows the first
                // entry; an empty list leaves nothing selected.
                m_PortsList.setSelectedIndex(0);
            }
        }

    }

}
