package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NICBonding;
import com.sun.netstorage.nasmgmt.api.Nic;
import com.sun.netstorage.nasmgmt.api.VolProps;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NwkNicInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * NDMP(Network Data Management Protocol) Configuration Panel
 *
 * Lists the NICs and bonds configured in the network panels so that
 * one of them can be chosen as the NDMP mover NIC, and edits the
 * NDMP log path.
 */
public class NDMPPanel extends SelectPanel {

    /** undefined NIC index */
    public static final int UNDEF_INDEX = -1;
    /** Max length of log file name line length */
    public static final int MAX_NDMP_LOG_LENGTH = 40;
    /** NIC table row height */
    public static final int ROW_HEIGHT = 34;

    // Nws NIC API bean
    private NICBonding m_NICBonding;

    // Nws NIC server
    private NwkNicInfo m_nicServer;

    // administrative info server
    private NFGAdminInfo m_admServer;

    // gateway field
    private NFTextField m_gatewayFld;

    // NDMP log file field
    private NFLimitTextField m_LogFileTFld;

    // List of the NIC's
    private NFSortableTable m_table;

    // holds all NIC's
    private DefaultTableModel m_model = createTableModel();

    // index of the mover
    private int m_moverIndex;

    // Change listener
    private NFDocListener m_NFDocListener;


    /**
     * Constructor
     */
    public NDMPPanel() {
        m_table = new NFSortableTable(m_model);
        m_table.setColumnSelectionAllowed(false);
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_table.setRowHeight(ROW_HEIGHT);
        setIconColumnMaxWidth();

        m_gatewayFld = new NFTextField();
        m_gatewayFld.setEditable(false);
        m_LogFileTFld = new NFLimitTextField(MAX_NDMP_LOG_LENGTH);

        //
        // Layout
        //
        JScrollPane scroller = new JScrollPane(m_table);
        scroller.setBorder(BorderFactory.createTitledBorder(
            Globalizer.res.getString("BACKNDMP_IPADDR")));
        scroller.setPreferredSize(new Dimension(450, 250));

        NFGDefaultPanel infoPanel =
            new NFGDefaultPanel(new Insets(5, 10, 10, 10));
        infoPanel.setWeight(0, 0);
        infoPanel.add(scroller, 0, 0, 2, 1);
        JLabel xlabel = new JLabel(Globalizer.res.getString("BACKNDMP_GATEWY"));
        infoPanel.add(xlabel, 0, 1, 1, 1);
        infoPanel.add(m_gatewayFld, 1, 1, 1, 1);
        xlabel = new JLabel(Globalizer.res.getString("BACKNDMP_NDMP_LOG"));
        infoPanel.add(xlabel, 0, 2, 1, 1);
        infoPanel.add(m_LogFileTFld, 1, 2, 1, 1);
        setDefaultLayout();
        add(new JScrollPane(infoPanel), BorderLayout.CENTER);
        setTitle(Globalizer.res.getString("BACK_NDMP"));
        setButtons();

        m_NFDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
            public void onUpdate(DocumentEvent e) {
                updateApplyButton();
            }
        });
    }

    /**
     * Enables the Apply button when the entered data is valid.
     */
    public void updateApplyButton() {
        setButtonEnabled(0, isDataValid());
    }

    /**
     * setIconColumnMaxWidth
     */
    private void setIconColumnMaxWidth() {
        // The column is looked up by its header text, so this key must resolve to the same string
        // as the first column added in createTableModel.
        TableColumn column =
            m_table.getColumn(new String(
                Globalizer.res.getString("SEC_EMPTY_COL")));
        column.setMaxWidth(ROW_HEIGHT);
        column.setMinWidth(ROW_HEIGHT);
    }

    /**
     * createTableModel
     * @return DefaultTableModel
     */
    private DefaultTableModel createTableModel() {
        // First column with the icon
        DefaultTableModel model =
            new DefaultTableModel() {
            public Class getColumnClass(int col) {
                if (0 == col) {
                    return (ImageIcon.class);
                }
                return (super.getColumnClass(col));
            }
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        model.addColumn(
            Globalizer.res.getString("EX_EMPTY_COL"));

        // Second other columns
        model.addColumn(
            Globalizer.res.getString("NIC_ASSIG_ADAPTER"));
        model.addColumn(
            Globalizer.res.getString("NWK_BOND_IP"));
        return model;
    }

    /**
     * activate
     *
     */
    public void activate() {
        super.activate();
        m_LogFileTFld.getDocument().addDocumentListener(m_NFDocListener);
        refresh();
    }

    /**
     * refresh
     *
     */
    public void refresh() {
        if (null == m_admServer) {
            m_admServer = NFGAdminInfo.getInstance();
        }
        if (null == m_nicServer) {
            m_nicServer = NwkNicInfo.getInstance();
        }
        if (null == m_NICBonding) {
            m_NICBonding = new NICBonding(StartupInit.sysInfo.getSrvName());
        }
        m_nicServer.refresh();

        m_gatewayFld.setText(m_admServer.getEnvVariable("inet.gateway"));
        m_LogFileTFld.setText(m_admServer.getEnvVariable("backup.debug.path"));

        // Get the index that defines the NIC where mover is bound
        String ndmpMover = m_admServer.getEnvVariable("ndmp.mover.nic");
        // Index 0 is the default when the variable is unset, empty or not a number, which selects
        // the first row.
        m_moverIndex = 0;
        try {
            if ((null != ndmpMover) && (0 != ndmpMover.length())) {
                m_moverIndex = Integer.parseInt(ndmpMover);
            }
        } catch (NumberFormatException e) {
            // keep the default index
        }

        // Creates user defined model
        DefaultTableModel tmodel = createTableModel();
        int currRow = 0;

        // Row for the undefined NIC
        NicInf undefNic = new NicInf();
        // The first row always stands for "no mover NIC" and carries UNDEF_INDEX, so the table is
        // never empty and row 0 is the fallback selection.
        Object[] row = new Object[3];
        row[0] = undefNic.m_icon;
        row[1] = undefNic;
        row[2] = "";
        tmodel.addRow(row);

        // Lets fill the table
        NicInf currNicInf;
        Iterator it;
        Nic currNic;
        NwkNicInfo.BondInf fbond = null;
        int nicsIndex = 0;

        // iterate thru the physical NICs
        // to add alone NIC cards
        it = m_nicServer.getIterator();

        // The counter advances for every physical NIC, skipped ones included, so a NIC keeps the
        // same index whatever filtering happens below; a null entry ends the scan early.
        nicsLoop:
        while (true) {
            // Get the NIC
            if (it.hasNext()) {
                currNic = (Nic) it.next();
            } else {
                break nicsLoop;
            }

            if (null == currNic) {
                break nicsLoop;
            }

            // Move to the next row and to
            // test them also for the bounding
            nicsIndex++;

            // Get the alone NIC and
            // a physical NIC with ip
            if ((2 == currNic.Role)
                || (4 == currNic.Role)
                || NFIpAdCtrl.isEmpty(currNic.IPaddr)) {
                // NICs with role 2 or 4 or without an IP address get no row but still consumed an
                // index above.
                continue;
            }

            // Not bounded NIC found
            currNicInf = new NicInf(currNic,
                NwkNicInfo.NicType.NIC_ALONE);

            // Add NIC to nic list
            row = new Object[3];
            row[0] = currNicInf.m_icon;
            row[1] = currNicInf;
            row[2] = currNic.IPaddr;
            tmodel.addRow(row);

            // mover was selected here
            if (m_moverIndex == nicsIndex) {
                // The stored mover index is compared to the running counter, not the row number,
                // because skipped NICs leave gaps between the two.
                currRow = tmodel.getRowCount() - 1;
            }
        }

        // vType stays -1 when the bond info can't be read, and that value is passed to the icon
        // lookup.
        int vType = -1;
        //
        // Go thru the bonds
        //

        // Get an iterator
        Iterator bondIter = m_nicServer.getBondIterator();

        // bond physical NIC
        currNic = null;
        // bond name
        String bondName = "";

        // Iterate thru the bonds
        while (true) {
            // Got bond
            if (null != (fbond =
                (NwkNicInfo.BondInf) m_nicServer.getNext(bondIter))) {
                // Get names iterator
                it = fbond.getNicsNamesIterator();
                // Reset for every bond so a failed lookup never inherits the previous bond's type.
                vType = -1;

                // bond found get physical first NIC
                if (it.hasNext()) {
                    // A bond is shown with its first member NIC's IP address; a bond with no
                    // members or an unknown first member is skipped without taking an index.
                    currNic = m_nicServer.getNic((String) it.next());
                    if (null == currNic) {
                        continue;
                    }

                    NICBonding.BondInfo bInfo = null;

                    bondName = fbond.getName();
                    try {
                        bInfo = m_NICBonding.getBondInfo(bondName);
                    } catch (NFApiException e) {
                        PLog.getLog().write("Caught exception: "
                            + e.getMessage(), 1, getClass()
                            .toString(), "updateInfo");
                    }

                    if (null != bInfo) {
                        vType = bInfo.type;
                    }
                } else {
                    continue;
                }
            } else {
                break;
            }

            // Bond NIC found
            currNicInf = new NicInf(currNic,
                NwkNicInfo.NicType.NIC_BOND, bondName, vType, ++nicsIndex);

            // Bond indices continue after the last physical NIC, e.g. with 3 NICs scanned the
            // first listed bond gets index 4.
            row = new Object[3];
            row[0] = currNicInf.m_icon;
            row[1] = currNicInf;
            row[2] = currNic.IPaddr;
            tmodel.addRow(row);
            // mover was selected here
            if (m_moverIndex == nicsIndex) {
                currRow = tmodel.getRowCount() - 1;
            }
        }

        // The model is rebuilt on every refresh, so the icon column's fixed width has to be
        // reapplied to the new columns.
        m_table.setTableModel(tmodel);
        m_model = tmodel;
        setIconColumnMaxWidth();

        // currRow is 0 unless a matching row was found, so this selects the undefined row by
        // default.
        if (m_model.getRowCount() > currRow) {
            m_table.setRowSelectionInterval(currRow, currRow);
            final int tableIndex = currRow;

            // Must be done once the events
            // are processed in the queue
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Rectangle rect =
                        m_table.getCellRect(tableIndex, 0, true);
                        m_table.scrollRectToVisible(rect);
                }}
            );
        }

        updateApplyButton();
    }

    /**
     * clean up additional objects allocated
     *
     */
    public void freeResources() {
        m_LogFileTFld.getDocument().removeDocumentListener(m_NFDocListener);
        if (null != m_admServer) {
            m_admServer.release();
            m_admServer = null;
        }
        if (null != m_nicServer) {
            m_nicServer.release();
            m_nicServer = null;
        }
        m_NICBonding = null;
    }

    /**
     * getHelp.
     *
     * @return the help string
     */
    public String getHelp() {
        return "sbndmp_htm_wp1031256";
    }

    /**
     * getWizard
     *
     * @return String
     */
    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * isDataValid
     *
     * @return boolean
     */
    public boolean isDataValid () {
        String path = m_LogFileTFld.getText().trim();
        // A log path must be non-empty and absolute; this also drives the Apply button through the
        // document listener.
        if ((0 == path.length()) || ('/' != path.charAt(0))) {
            return false;
        }
        return true;
    }

    /**
     * doApply
     *
     * @param ae ActionEvent
     */
    public void doApply(final ActionEvent ae) {
        new UserControlMgmt() {
            public void doCommit() {
                boolean result = true;
                String buf = m_LogFileTFld.getText().trim();
                VolProps m_VolProps =
                    new VolProps(StartupInit.sysInfo.getSrvName());
                try {
                    // The volume check runs before anything is written, so an invalid path leaves
                    // both variables untouched.
                    if (!m_VolProps.isValidLogVol(buf)) {
                        MsgLog.sharedInstance().printMessage(
                            "BACK_NDMP_INV_LOG");
                        return;
                    }
                } catch (NFApiException e) {
                    MsgLog.sharedInstance().println(Globalizer.res.getString(
                        "BACK_NDMP_INV_LOG") + e.getMessage());
                    return;
                }
                result = m_admServer.setEnvVariable("backup.debug.path", buf);

                // With no row selected the mover setting is left as it is.
                int index = m_table.getSelectedRow();
                if (0 <= index) {
                    NicInf nicInf = (NicInf) m_model.getValueAt(index, 1);
                    // Choosing the undefined row removes the variable rather than storing -1.
                    if (UNDEF_INDEX == nicInf.m_index) {
                        result &=
                            m_admServer.unSetEnvVariable("ndmp.mover.nic");
                    } else {
                        result &= m_admServer.setEnvVariable("ndmp.mover.nic",
                            Integer.toString(nicInf.m_index));
                    }
                }
                m_admServer.saveEnvVariables();

                // Success is reported only when every set or unset succeeded.
                if (result) {
                    MsgLog.sharedInstance().printMessage("BACK_NDMP_OK_MSG");
                } else {
                    MsgLog.sharedInstance().printMessage("BACK_NDMP_FAIL_MSG");
                }
                // Refreshing after apply rereads the stored values so the table reflects what was
                // actually saved.
                refresh();
            }
        }.start();
    }

    /**
     * doCancel
     *
     * @param ae ActionEvent
     */
    public void doCancel(ActionEvent ae) {
        refresh();
    }

    //
    // Auxiliary class
    //

    /**
     * NFCellRenderer is a default cell renderer based on
     * DefaultListCellRenderer but aware about the NicInf
     *
     */
    public class NFCellRenderer extends DefaultListCellRenderer {
        public NFCellRenderer() {
            super();
        }

        public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {

            Component rr =
                super.getListCellRendererComponent(list, value, index,
                    isSelected, cellHasFocus);
            // Values in the list must be NicInf, otherwise the cast throws.
            Icon icon = ((NicInf) value).m_icon;
            if (null != icon) {
                setIcon(icon);
            }

            return rr;
        }
    }

    /**
     * NicInf
     *
     */
    public static class NicInf {
        /** icon */
        public Icon m_icon;

        /** display name */
        public String m_displayName;

        /** index for NDMP mover */
        public int m_index;

        /**
         * Default constructor
         */
        public NicInf() {
            m_icon = ResIcon.getIconRes(2);
            m_displayName = Globalizer.res.getString("BACKNDMP_UNDEF");
            m_index  = UNDEF_INDEX;
        }

        /**
         * Constructor for a bond NIC
         * @param currNic Nic
         * @param nt NwkNicInfo.NicType
         * @param mpassedName String
         * @param passedType int
         * @param index for mover
         */
        public NicInf(Nic currNic, NwkNicInfo.NicType nt,
            String mpassedName, int passedType, int index) {
            m_icon = NwkNicInfo.getNicIcon(nt,
                currNic.NicName, passedType);
            m_displayName = mpassedName;
            m_index = index;
        }

        /**
         * Generic constructor
         * @param currNic Nic
         * @param nt NwkNicInfo.NicType
         */
        public NicInf(Nic currNic, NwkNicInfo.NicType nt) {
            m_icon = NwkNicInfo.getNicIcon(nt,
                currNic.NicName, UNDEF_INDEX);
            m_displayName = NwkNicInfo.getNicDecoratedName(nt,
                currNic.NicName, currNic.getNicIndex());
            // Standalone NICs use their own NIC index as the mover value, matching the counter
            // used when the table is built.
            m_index = currNic.getNicIndex();
        }

        /**
         * toString
         * @return String display name
         */
        public String toString() {
            return m_displayName;
        }
    }
}
