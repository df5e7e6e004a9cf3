/*
 * Shows a table of volume mirrors, one row per mirrored volume with its active server, mirror
 * server and status, and lets the user add, edit, break, promote or swap the roles of a mirror.
 * activate gets the NFGMirror and LunMgr singletons and starts an UpdateThread. updateData is the
 * refresh path: refreshServerData rebuilds m_mirrorVector, m_nonMirroredLocalVolumes and
 * m_remoteVolumeList, updateTable then either rebuilds the rows or patches the status cells, and
 * updateButtonStates sets the buttons. Each action makes its server calls inside a UserControlMgmt
 * commit or a separate thread, then calls pump on the update thread. freeResources stops the
 * thread and releases the LunMgr, so activate must run before any action.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFMirror;
import com.sun.netstorage.nasmgmt.api.Nic;
import com.sun.netstorage.nasmgmt.gui.common.MirrorElement;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGMirror;
import com.sun.netstorage.nasmgmt.gui.server.NwkNicInfo;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFVolName;
import com.sun.netstorage.nasmgmt.util.Convert;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * A panel for mirroring management.
 */
public class MirrorManagementPanel extends TablePanel implements VolumeInf {

    /**
     * Passed as the gateway argument to every createMirror call, in both addMirror and editMirror,
     * so no gateway value ever comes from the dialog.
     */
    private final int GATEWAY_DUMMY_VALUE = 0;

    /**
     * Mirror state codes as returned by NFGMirror.getState and stored in MirrorData.state. doBreak
     * also sets BREAKING_STATE locally, so the row stops offering Edit and Break until a later
     * refresh writes the server's state back through setState.
     */
    private final int ERR_STATE = -1;
    private final int BREAKING_STATE = 0;
    private final int NEW_STATE = 1;
    private final int INIT_STATE = 2;
    private final int MKPT_STATE =3;
    private final int RDY_STATE  = 4;
    private final int DOWN_STATE =5;
    private final int CRK_STATE = 6;
    private final int RPL_STATE = 7;
    private final int OOS_STATE = 8;
    private final int SYNC_STATE = 9;
    /**
     * canEdit and canBreak both test this value together with BREAKING_STATE.
     */
    private final int BROKEN_STATE  = 20;

    /**
     * Mode flags for promoteVolume. promote first submits PROMOTE_ONLY_IF_NO_FSCK and resubmits
     * with PROMOTE_ALWAYS only after the user agrees to run fsck.
     */
    private final int PROMOTE_ONLY_IF_NO_FSCK = 0;
    private final int PROMOTE_ALWAYS = 1;

    /**
     * Column indexes in the table model. Column 0 holds the MirrorData object itself, so every row
     * lookup reads the object back from VOL_NAME_COL and casts it.
     */
    private final int VOL_NAME_COL = 0;
    private final int STATUS_COL = 3;

    /**
     * Negative results of getPromoteStat that promote handles. FSCK_REQUIRED asks the user whether
     * to promote anyway, and CANNOT_PROMOTE logs its own message. Any other negative value is
     * logged as a generic promote failure.
     */
    private final int FSCK_REQUIRED = -2;
    private final int NOT_BEING_PROMOTED = -3;
    private final int CANNOT_PROMOTE = -4;

    /**
     * Interval handed to the UpdateThread that activate creates.
     */
    private final int UPDATE_INTERVAL = 10000;

    /**
     * Each localized string is looked up in Globalizer.res once, when a panel instance is
     * constructed, and then reused.
     */
    private final String MIRROR_BROKEN =
	    Globalizer.res.getString("MIRROR_BROKEN");
    private final String MIRROR_BREAK_WARN =
	    Globalizer.res.getString("MIRROR_BREAK_WARN");
    private final String MIRROR_BREAK_MIRROR =
	    Globalizer.res.getString("MIRROR_BREAK_MIRROR");
    private final String MIRROR_PROMOTE_MIRROR =
	    Globalizer.res.getString("MIRROR_PROMOTE_MIRROR");
    private final String MIRROR_PROMOTE_WARN =
	    Globalizer.res.getString("MIRROR_PROMOTE_WARN");
    private final String MIRROR_BEING_PROMOTED =
	    Globalizer.res.getString("MIRROR_BEING_PROMOTED");
    private final String MIRROR_HAS_BEEN_PROMOTED =
	    Globalizer.res.getString("MIRROR_HAS_BEEN_PROMOTED");
    private final String MIRROR_CANNOT_PROMOTE =
	    Globalizer.res.getString("MIRROR_CANNOT_PROMOTE");
    private final String MIRROR_PROMOTE_SUCC =
	    Globalizer.res.getString("MIRROR_PROMOTE_SUCC");
    private final String MIRROR_EDIT_LOCAL =
	    Globalizer.res.getString("MIRROR_EDIT_LOCAL");
    private final String MIRROR_EDIT_MIRROR =
	    Globalizer.res.getString("MIRROR_EDIT_MIRROR");
    private final String MIRROR_BREAKING =
	    Globalizer.res.getString("MIRROR_BREAKING");
    private final String MIRROR_INSYNC =
	    Globalizer.res.getString("MIRROR_INSYNC");
    private final String MIRROR_PROMOTE_FSCK_REQUIRED_1 =
	    Globalizer.res.getString("MIRROR_PROMOTE_FSCK_REQUIRED_1");
    private final String MIRROR_PROMOTE_FSCK_REQUIRED_2 =
	    Globalizer.res.getString("MIRROR_PROMOTE_FSCK_REQUIRED_2");

    /**
     * Pause between getPromoteStat polls in promote. Thread.sleep takes milliseconds, so a running
     * promotion is polled about twice a second.
     */
    public static final int SLEEP_TIME_OUT = 500;

    private PLog m_sysLog = PLog.getLog();

    // volume and table elements
    private MouseAdapter    m_tableClickListener;

    // current mirror data
    private Vector m_mirrorVector;
    /**
     * The mirror list from the previous refresh. updateTable compares it, element by element, with
     * m_mirrorVector to choose between a full rebuild and an in-place status update.
     */
    private Vector m_oldMirrorVector;

    // volumes that aren't mirroring as local volume
    private Vector m_nonMirroredLocalVolumes;

    // local machine name
    private String m_localServerName;

    /**
     * Shared by the add and edit flows. doAdd and doEdit each replace it with a new dialog, and
     * addMirror or editMirror read the result from whichever dialog was created last.
     */
    private AddMirrorPanel m_addMirrorDialog;

    // list of remote volumes availble to mirror
    private ArrayList m_remoteVolumeList;

    // buttons
    private JButton m_btnAdd,
                    m_btnBreak,
                    m_btnEdit,
                    m_btnPromote,
                    m_btnChangeRoles;

    /**
     * Set in activate and used for every server call on this panel.
     */
    private NFGMirror m_nfgMirror;

    /** thread which updates data */
    private UpdateThread m_updateThread = null;

    /** Volume manager */
    LunMgr m_LunMgr;
    /**
     * Taken from m_LunMgr in activate. refreshServerData reads both managers, and freeResources
     * sets them to null.
     */
    LunMgr.VolMgr m_VolMgr;
    LunMgr.NDBsMgr m_NDBsMgr;
    /**
     * Non-null only while the promote dialog is open. onBtnCancel destroys the dialog and clears
     * this field.
     */
    PromoteDlg m_PromoteDlg;

    /**
     * Builds only the buttons and the table click listener. Server objects and the update thread
     * are set up later, in activate.
     */
    public MirrorManagementPanel () {
        setTitle(Globalizer.res.getString("MIRROR_MGMT"));

        // The host name with a localized suffix appended. refreshServerData puts this string in
        // whichever server column stands for this machine.
        m_localServerName =
	    NFGAdminInfo.getInstance().getHostName() +
                        Globalizer.res.getString("MIRROR_LOCAL");

        createTablePanel();
        createButtonPanel();

    }

    /**
     * called when panel is activated
     */
    public void activate() {
        super.activate();

        // Attaches the listener built in createTablePanel. freeResources removes it again, so
        // clicks act only while the panel is active.
        addMouseClickListener(m_tableClickListener);

        // Clears the rows and disables the buttons. Add is disabled too, until the first
        // updateButtonStates call enables it.
        clearScreen();
        m_nfgMirror = NFGMirror.getInstance();
        m_btnAdd.setEnabled(false);

        // The managers must be set before the thread starts, because refreshServerData reads
        // m_VolMgr and m_NDBsMgr.
        m_LunMgr = LunMgr.getInstance();
        m_VolMgr = m_LunMgr.getVolMgr();
        m_NDBsMgr = m_LunMgr.getNDBsMgr();

        // Every activation creates and starts a new thread, and freeResources stops it.
        m_updateThread = new UpdateThread(UPDATE_INTERVAL);
        m_updateThread.start();
    }

    /**
     * controlled release if controlled resources
     */
    public void freeResources() {

        // stop update thread
        if (null != m_updateThread) {
            // The thread is stopped before the vectors and managers it relies on are set to null
            // below.
            m_updateThread.requestStop();
            m_updateThread.waitStop();
        }

        m_mirrorVector = null;
        m_oldMirrorVector = null;
        m_nonMirroredLocalVolumes = null;
        m_remoteVolumeList = null;


        // Removes the same listener object that activate attached.
        removeMouseClickListener(m_tableClickListener);

        m_VolMgr = null;
        m_NDBsMgr = null;

        // Released and dropped, so the next activate gets it again through getInstance.
        if (null != m_LunMgr) {
            m_LunMgr.release();
            m_LunMgr = null;
        }
    }

    /**
     * returns the help topic of this panel
     */
    public String getHelp() {
        return "mrmanage_htm_wp1043430";
    }


    // METHODS TO MANAGE TABLE DATA

    /** update the data */
    protected synchronized void updateData() {

        // Saves the selection before the rows are rebuilt so it can be restored. If the table
        // shrank, the selection moves to the last row: row 5 selected with 3 rows left selects row
        // 2.
        int selectedRow = m_table.getSelectedRow();

        // While the table is locked, the mouse listener ignores clicks, because isTableLocked is
        // checked in mouseReleased.
        lockTable();
        resetTableColumns();

        // The row-dependent buttons stay disabled during the refresh. updateButtonStates sets them
        // again at the end.
        m_btnEdit.setEnabled(false);
        m_btnBreak.setEnabled(false);
        m_btnPromote.setEnabled(false);
        m_btnChangeRoles.setEnabled(false);

        // false means only NFGMirror is refreshed, not LunMgr. doPromote passes true so that the
        // remote volume list is current.
        refreshServerData(false);
        updateTable();

        // An empty table gets no selection. updateButtonStates then still enables Add and Promote.
        if (m_table.getRowCount() > 0) {
            // if nothing selected, select the first one
            if (selectedRow < 0) {
                selectedRow = 0;
            }
            else if (selectedRow >= m_table.getRowCount()) {
                selectedRow = m_table.getRowCount() - 1;
            }

            m_table.getSelectionModel().setSelectionInterval(selectedRow,
                                                             selectedRow);
        }

        updateButtonStates();
        sizeTableColumns();
        unlockTable();
    }

    /**
     * Subclasses should create a DefaultTableModel (or subclass thereof)
     * and return it here
     */
    protected DefaultTableModel getTableModel() {
    	//
    	// override just to make it noneditable entries
    	//
        return new DefaultTableModel() {
            // Makes every cell read-only, so a double-click reaches the mouse listener and opens
            // the edit dialog instead of editing the cell text.
            public boolean isCellEditable(int nRow, int nCol) {
                return false;
            }
        };
    }


    /**
     * Subclasses should return a vector of column names to be displayed
     * in the table
     */
    protected Vector getTableColumnNames() {
        // The order must match VOL_NAME_COL 0, STATUS_COL 3 and the row vectors built in
        // updateTable.
        Vector cols = new Vector();

        cols.add(Globalizer.res.getString("MIRROR_VOLUME"));
        cols.add(Globalizer.res.getString("MIRROR_ACTIVE_SERVER"));
        cols.add(Globalizer.res.getString("MIRROR_MIRROR_SERVER"));
        cols.add(Globalizer.res.getString("MIRROR_STATUS"));

        return cols;
    }

    private void createTablePanel() {

        /*
         * Mouse click listeners
         */
        m_tableClickListener = new MouseAdapter() {
            // The listener is only built here. activate attaches it and freeResources detaches it.
            public void mouseReleased(MouseEvent me) {
                // Releases that arrive while updateData holds the table lock are dropped, because
                // the rows may be half rebuilt.
                if (!isTableLocked())  { // look out for out-of-order events
                    if (hasMirror()) {
                        updateButtonStates();
                    }
                    // A double-click opens the edit dialog for the selected row, like pressing the
                    // Edit button.
                    if (me.getClickCount() > 1) {
                        doEdit(new ActionEvent(me.getSource(),
                                               ActionEvent.ACTION_PERFORMED,
                                               "doEdit"));
                        me.consume();
                    }
                }
            }
        };
    }

    private void createButtonPanel() {

        m_btnAdd = new JButton(Globalizer.res.getString("MIRROR_ADD"));

        m_btnBreak = new
		JButton(Globalizer.res.getString("MIRROR_BREAK"));

        m_btnEdit = new
		JButton(Globalizer.res.getString("MIRROR_EDIT"));

        m_btnPromote = new
		JButton(Globalizer.res.getString("MIRROR_PROMOTE"));

        m_btnChangeRoles = new JButton(
		Globalizer.res.getString("MIRROR_CHANGE_ROLES"));

        // The buttons and their handlers are passed to setupButtons as parallel arrays, so both
        // orders must stay in step.
        JButton[] buttons = new JButton[] { m_btnAdd,
                                            m_btnBreak,
                                            m_btnEdit,
                                            m_btnPromote,
                                            m_btnChangeRoles, };

        ButtonBehavior[] buttonHandlers = new ButtonBehavior[] {
            new ButtonBehavior(false) {
                void doAction(ActionEvent ae) {
                    doAdd(ae);
                }
            },

            new ButtonBehavior(false) {
                void doAction(ActionEvent ae) {
                    doBreak(ae);
                }
            },

            new ButtonBehavior(false) {
                void doAction(ActionEvent ae) {
                    doEdit(ae);
                }
            },

            new ButtonBehavior(false) {
                void doAction(ActionEvent ae) {
                    doPromote(ae);
                }
            },

            new ButtonBehavior(true) {
                void doAction(ActionEvent ae) {
                    doFlipFlop(ae);
                }
            },
        };

        setupButtons( buttons, buttonHandlers );

    }

    /**
     * Rejects a mirror target that matches any NIC address of this server and shows the error over
     * the add dialog. Both target addresses, index 0 and index 1, are compared as ints after
     * Convert.String2IP. NICs with an empty address string are skipped. If NwkNicInfo has no
     * instance, the check passes.
     */
    private boolean isValidTargetIP(MirrorElement newMirror) {

        int targetIP1 = newMirror.getIPAddress(0);
        int targetIP2 = newMirror.getIPAddress(1);

        // check whether or not same as server ip
        NwkNicInfo nics = NwkNicInfo.getInstance();
        if (null == nics) {
            return true; // not an error condition
        }
        Iterator nicIterator = null;
        nicIterator = nics.getIterator();
        String localIPStr = null;
        while (nicIterator.hasNext()) {
            localIPStr = (((Nic) (nicIterator.next())).IPaddr);
            if (null != localIPStr && localIPStr.length() < 1) {
                continue;
            }
            int localIP = Convert.String2IP(localIPStr);
            if ((localIP == targetIP1) || (localIP == targetIP2)) {
                // same ip, return false
                JOptionPane.showMessageDialog(m_addMirrorDialog,
                        Globalizer.res.getString("MIRROR_ADD_FAIL_SELF_MIRROR"),
                    Globalizer.res.getString("MIRROR_ADD_MIRROR"),
                        JOptionPane.ERROR_MESSAGE);

                return false;
            }
        }

        return true;
    }


    private void addMirror() {
        // Runs from the add dialog's commit inside UserControlMgmt. If the target IP is rejected,
        // the method returns here and the dialog stays open for correction.
        MirrorElement newMirror = (MirrorElement)(m_addMirrorDialog.getResult());

        if (!isValidTargetIP(newMirror)) {
            return;
        }

        Object[] msgArgs = {newMirror.getSelectedVolume()};
        // The log size comes from the dialog here, while editMirror passes 0 in the same position.
        NFMirror.CreateMirrorRes status = m_nfgMirror.createMirror(
		                           newMirror.getHost(),
                                           newMirror.getPassword(),
                                           newMirror.getSelectedVolume(),
                                           newMirror.getIPAddress(0),
                                           newMirror.getIPAddress(1),
					   GATEWAY_DUMMY_VALUE,
                                           newMirror.getLogSizeMB());

        // A null result and a nonzero status both log MIRROR_ADD_FAIL. Only a nonzero status can
        // also print the server's errmsg and errmsg2 lines, and each of those is skipped when null
        // or empty.
        if (status == null) {
            MsgLog.sharedInstance().printFormattedMessage(
			                "MIRROR_ADD_FAIL", msgArgs);

        } else if (status.status == 0) {
            MsgLog.sharedInstance().printFormattedMessage(
			                "MIRROR_ADD_SUCC", msgArgs);
        } else {
            MsgLog.sharedInstance().printFormattedMessage(
			                "MIRROR_ADD_FAIL", msgArgs);
            if ((null != status.errmsg) && (0 != status.errmsg.length())) {
                MsgLog.sharedInstance().println(status.errmsg);
            }
            if ((null != status.errmsg2) && (0 != status.errmsg2.length())) {
                MsgLog.sharedInstance().println(status.errmsg2);
            }
        }

        // The dialog is disposed in every outcome except an IP rejection. The update thread is
        // then pumped so the table picks up the change.
        m_addMirrorDialog.dispose();
        m_updateThread.pump();

        return;
    }

    /**
     * Adds a new mirror
     */
    public void doAdd(ActionEvent ae) {
        // Builds a new add dialog each time, seeded with the local volumes that refreshServerData
        // found unmirrored. The commit work runs in UserControlMgmt.doCommit, and cancel only
        // disposes the dialog.
        m_addMirrorDialog = new AddMirrorPanel(
            new ActionListener() { // commit event
                public void actionPerformed(ActionEvent ae) {
                    new UserControlMgmt() {
                        public void doCommit() {
                            addMirror();
                        }
                    }.start();
                }
            },

            new ActionListener() { // cancel event
                public void actionPerformed(ActionEvent ae) {
                    m_addMirrorDialog.dispose();
                }
            },

            new MirrorElement(true, m_nonMirroredLocalVolumes));

        m_addMirrorDialog.setHelp("mrad_htm_wp1041911",
			          StartupInit.sysInfo.getHelpManager());
        m_addMirrorDialog.pack();
        m_addMirrorDialog.setLocationRelativeTo(this); // center on center
        m_addMirrorDialog.setVisible(true);
    }

    /**
     * Breaks mirror, breaks a mirror replication
     */
    public void doBreak(ActionEvent ae) {
        // The whole break runs inside UserControlMgmt. With no row selected, nothing happens at
        // all, not even a pump.
        new UserControlMgmt() {
            public void doCommit() {
                int selectedRow = m_table.getSelectedRow();

                if (selectedRow >= 0) {
                    MirrorData mirrorData = (MirrorData)
                                            m_tableModel.getValueAt(selectedRow,
                                            VOL_NAME_COL);

                    // The blank second string adds an empty line under the warning text in the
                    // confirm dialog.
                    String muts[] = new String[]{MIRROR_BREAK_WARN, " "};
                    int option = JOptionPane.showConfirmDialog(
                        StartupInit.sysInfo.getTopFrame(),
                        muts, MIRROR_BREAK_MIRROR, JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);
                    if (option == JOptionPane.YES_OPTION) {
                        String mirrorStr = mirrorData.toString();
                        Object[] msgArgs = {mirrorStr};
                        // breakMirror returns 0 on success, which is logged as a scheduled break.
                        // Any other value logs MIRROR_BREAK_FAIL.
                        if (m_nfgMirror.breakMirror(mirrorStr) == 0) {
                            MsgLog.sharedInstance().printFormattedMessage(
				    "MIRROR_BREAK_SUCC_SCHED",
				    msgArgs);

                            // Reads the row object again after the confirm dialog, since the table
                            // may have been refreshed while the dialog was open.
                            mirrorData = (MirrorData) m_tableModel.getValueAt(
					    selectedRow, VOL_NAME_COL);

                            // A replaying mirror keeps its shown status. Otherwise the status cell
                            // reads breaking and the row's state becomes BREAKING_STATE, which
                            // makes canEdit and canBreak false until a refresh supplies the
                            // server's state.
                            if (mirrorData.state != RPL_STATE) {
                                // show the mirror as breaking unless it is replaying
                                m_tableModel.setValueAt(MIRROR_BREAKING,
                                                    selectedRow, STATUS_COL);

                                setState(selectedRow, BREAKING_STATE);
                            }
                        } else {
                            MsgLog.sharedInstance().printFormattedMessage(
				    "MIRROR_BREAK_FAIL", msgArgs);
                        }
                    }

                    // Pumped whether or not the user confirmed the break.
                    m_updateThread.pump();
                }
            }
        }.start();
    }

    /**
     * Applies an edit by calling createMirror again for the same volume, with the dialog's host,
     * password and two addresses and a log size of 0. It logs in the same way as addMirror and
     * then pumps. It always returns true, so the commit listener always disposes the dialog.
     */
    private boolean editMirror() {
        MirrorElement mirrorEditElements =
			(MirrorElement)(m_addMirrorDialog.getResult());

        Object[] msgArgs = {mirrorEditElements.getSelectedVolume()};
        NFMirror.CreateMirrorRes status;

        status = m_nfgMirror.createMirror(mirrorEditElements.getHost(),
                                           mirrorEditElements.getPassword(),
                                           mirrorEditElements.getSelectedVolume(),
                                           mirrorEditElements.getIPAddress(0),
                                           mirrorEditElements.getIPAddress(1),
					   GATEWAY_DUMMY_VALUE,
                                           0);

        if (status == null) {
            MsgLog.sharedInstance().printFormattedMessage(
			    "MIRROR_EDIT_FAIL", msgArgs);

        } else if (status.status == 0) {
            MsgLog.sharedInstance().printFormattedMessage(
			    "MIRROR_EDIT_SUCC", msgArgs);
        } else {
            MsgLog.sharedInstance().printFormattedMessage(
			    "MIRROR_EDIT_FAIL", msgArgs);
            if ((null != status.errmsg) && (0 != status.errmsg.length())) {
                MsgLog.sharedInstance().println(status.errmsg);
            }
            if ((null != status.errmsg2) && (0 != status.errmsg2.length())) {
                MsgLog.sharedInstance().println(status.errmsg2);
            }
        }

        m_updateThread.pump();
        // close dialog
        return true;
    }

    /**
     * Edits a mirror that allows you to change IP addressess/logging.
     */
    public void doEdit(ActionEvent ae) {
        // Both listeners target m_addMirrorDialog, which is assigned below only when the selected
        // row can be edited.
        ActionListener commitListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                new UserControlMgmt() {
                    public void doCommit() {
                        if (editMirror()) {
                            m_addMirrorDialog.dispose();
                        }
                    }
                }.start();
            }
        };

        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                m_addMirrorDialog.dispose();
            }
        };

        // Returns silently when no row is selected or when the row's cell holds no MirrorData.
        int selectedRow = m_table.getSelectedRow();

        // skip out if nothing is selected on table
        if (selectedRow < 0)
            return;

        MirrorData mirrorData = (MirrorData)
				m_tableModel.getValueAt(selectedRow,
                                VOL_NAME_COL);

        if (mirrorData == null)
            return;

        // edit is only for local volumes
        if (mirrorData.isLocalVolume()) {
            MirrorElement editElements = new MirrorElement(false,
                                            mirrorData.volumeName,
                                            mirrorData.mirrorServer,
                                            mirrorData.ipAddress0,
                                            mirrorData.ipAddress1,
                                            mirrorData.ipAddress2 );

            m_addMirrorDialog = new AddMirrorPanel(commitListener,
                                                   cancelListener,
                                                   editElements);

            m_addMirrorDialog.setHelp("mrad_htm_wp1041911",
			              StartupInit.sysInfo.getHelpManager());
            m_addMirrorDialog.pack();
            m_addMirrorDialog.setLocationRelativeTo(this);
                // center on center
            m_addMirrorDialog.setVisible(true);
        } else {
            // does not support editting of local mirror
            JOptionPane.showMessageDialog(this,
                                          new String[] {
                                              MIRROR_EDIT_LOCAL,
                                          },
                                          MIRROR_EDIT_MIRROR,
                                          JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Closes the promote dialog
     */
    public void onBtnCancel() {

        // Shared by the commit, cancel and window-close paths. Clearing the field makes any later
        // call do nothing until a new dialog exists.
        if (null != m_PromoteDlg) {
            m_PromoteDlg.destroy();
            m_PromoteDlg = null;
        }
    }

    /**
     * Shows the dialog to promote a mirror volume
     */
    public void doPromote(ActionEvent ae) {

        // The refresh, which includes LunMgr, runs under the panel's monitor, the same one that
        // synchronized updateData holds, so it cannot overlap a table refresh. It fills
        // m_remoteVolumeList, which the PromoteDlg constructor reads to list volumes.
        try {
            GUIManager.instance.getGUIManager().setSystemWaitCursor();
            synchronized (this) {
                refreshServerData(true);
            }
        } finally {
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }

        // The commit listener works inside UserControlMgmt. It reads the selected volume, and the
        // new name only if rename is ticked, otherwise an empty string, and asks for confirmation.
        // It then runs promote and refreshNdbVol on a new thread, so the polling loop does not
        // hold up the commit.
        m_PromoteDlg = new PromoteDlg(GUIManager.instance
                                          .getGUIManager().getTopPanel(),
                                      Globalizer.res
                                          .getString("MIRROR_PROMOTE_VOLUME"),
                                      new ActionListener() { // commit event
                                          public void actionPerformed(
                                              ActionEvent _ae) {
                                              new UserControlMgmt() {
                                                  public void doCommit() {
                                                      final String result =
                                                          (String)m_PromoteDlg.getResult();
                                                      final String newVolName =
                                                          (
                                                              m_PromoteDlg.
                                                              m_rename.
                                                              isSelected() ==
                                                            true) ?
                                                          m_PromoteDlg.
                                                          m_newVolName.
                                                          getText() :
                                                          "";

                                                      // With no volume selected, nothing is promoted and
                                                      // the dialog just closes.
                                                      if (result != null) {
                                                          String msgStr =
                                                              MessageFormat
                                                                  .format(Globalizer
                                                                              .res
                                                                              .getString(
                                                                      "MIRROR_PROMOTE_CONFIRM"),
                                                                          result);
                                                          boolean confirmed = false;
                                                          confirmed =
                                                              NFJOptionPane
                                                              .showConfirmDialog(
                                                                  StartupInit
                                                                  .sysInfo
                                                                  .getTopFrame(),
                                                                  new String[]
                                                                  {
                                                                      msgStr,
                                                                      Globalizer.res.getString("MIRROR_PROMOTE_CONFIRM2"),Globalizer.res.getString("MIRROR_PROMOTE_CONFIRM3")});
                                                          // Declining returns before onBtnCancel, so the
                                                          // promote dialog stays open for another choice.
                                                          if (!confirmed) {
                                                              return;
                                                          }

                                                          // promote can poll for many seconds, so it runs on
                                                          // its own thread rather than inside the commit.
                                                          new Thread(new
                                                              Runnable() {
                                                              public void run() {
                                                                  promote(
                                                                      result,
                                                                      newVolName);
                                                                  try {
                                                                      GUIManager
                                                                      .
                                                                      instance
                                                                      .
                                                                      getGUIManager
                                                                      ().
                                                                      setSystemWaitCursor();
                                                                      // Only after promote returns is the promoted
                                                                      // volume's LunMgr entry refreshed, under a wait
                                                                      // cursor that the finally block always restores.
                                                                      m_LunMgr
                                                                      .
                                                                      refreshNdbVol
                                                                      (result);
                                                                  } finally {
                                                                      GUIManager
                                                                      .
                                                                      instance
                                                                      .
                                                                      getGUIManager
                                                                      ().
                                                                      setSystemDefaultCursor();
                                                                  }
                                                              }
                                                          }).start();
                                                      }
                                                      // Reached after the promote thread has been started,
                                                      // or when there was no selection. The dialog closes
                                                      // in both cases.
                                                      onBtnCancel();
                                                  }
                                              }.start();
                                          }
                                      },
                                      new ActionListener() { // cancel event
                                          public void actionPerformed(
                                              ActionEvent ae) {
                                              onBtnCancel();
                                          }
                                      }, null);
        // Closing the window also goes through onBtnCancel, so m_PromoteDlg is cleared and the
        // list listener is removed.
        m_PromoteDlg.addWindowListener(new
                                       WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                onBtnCancel();
            }
        }
            );

        m_PromoteDlg.setLocation(new Point(300, 300));
        m_PromoteDlg.pack();
        m_PromoteDlg.setVisible(true);
    }

    /**
     * Starts a promotion, polls until it ends, and logs the outcome, then pumps the update thread
     * in every case. If the first promoteVolume call returns nonzero, failure is logged and no
     * polling happens.
     */
    public void promote(String volName, String renamePromoted) {
        //
        // Start the promotion job and keep checking for completion
        //
        int retval = m_nfgMirror.promoteVolume(volName, PROMOTE_ONLY_IF_NO_FSCK,
                                               renamePromoted);
        // The volume name is the only argument for each of the promote messages logged below.
        Object msgArgs[] = {volName};

        // 100 means promotion finished
        // < 100 && >= 0 means job in progress
        // -2 means job requires fsck
        // -4 means cannot promote

        if (retval == 0) {
            // now check the progress of the promotion
            int stat = 0;

            // Keeps polling while the status is 0 to 99, ends on 100 with success, and branches on
            // the negative codes. Example: stats 40, 80, then 100 sleep twice and log
            // MIRROR_PROMOTE_SUCC. A stat of -2 asks the user, and on yes resubmits with
            // PROMOTE_ALWAYS and goes back to polling.
            while (true) {
                stat = m_nfgMirror.getPromoteStat(volName);

                if ((stat >= 0) && (stat < 100)) {
                    try { // give some time to system
                        Thread.sleep(SLEEP_TIME_OUT);
                    } catch (InterruptedException ie) {
                    };
                    continue;
                }

                if (stat == 100) {
                    MsgLog.sharedInstance().printFormattedMessage(
					    "MIRROR_PROMOTE_SUCC", msgArgs);

                    break; // outof forever loop
                } else if (stat == FSCK_REQUIRED) {
                    //
                    // volume requires fsck to be invoked.
                    //

                    // ask the user for confimation to run fsck i.e.
                    // promote anyway.
                    int args =
                        JOptionPane.showConfirmDialog(this,
                                                      new String[] {
                                                          MIRROR_PROMOTE_FSCK_REQUIRED_1,
                                                          " ",
                                                          MIRROR_PROMOTE_FSCK_REQUIRED_2,
                                                      },
                                                      MIRROR_PROMOTE_MIRROR,
                                                      JOptionPane.YES_NO_OPTION,
                                                      JOptionPane.WARNING_MESSAGE);

                    // Any answer other than yes, including closing the dialog, ends the promotion
                    // without a log entry.
                    if (args != JOptionPane.YES_OPTION) {
                        break; // outof forever loop
                    }

                    // A failed resubmission is logged, but the loop still goes on polling
                    // getPromoteStat.
                    if (m_nfgMirror.promoteVolume(volName,
                                                  PROMOTE_ALWAYS,
                                                  renamePromoted) != 0) {
                        MsgLog.sharedInstance().printFormattedMessage(
				           "MIRROR_PROMOTE_FAIL", msgArgs);
                    }
                } else if (stat == CANNOT_PROMOTE) {
                    MsgLog.sharedInstance().printFormattedMessage(
				        "MIRROR_CANNOT_PROMOTE", msgArgs);
                    break;
                } else {
                    MsgLog.sharedInstance().printFormattedMessage(
					"MIRROR_PROMOTE_FAIL", msgArgs);
                    break; // outof forever loop
                }
            }
        } else {
            MsgLog.sharedInstance().printFormattedMessage(
			    "MIRROR_PROMOTE_FAIL", msgArgs);
        }

        m_updateThread.pump();
    }

    /**
     * Change promary and standby roles
     */
    public void doFlipFlop(ActionEvent ae) {
        // Asks for confirmation, then swaps roles through flipFlop using the selected row's volume
        // name; 0 means success. updateButtonStates enables this action only for rows in
        // SYNC_STATE.
        int option = JOptionPane.showConfirmDialog(
                                              GUIManager.instance
                                                  .getGUIManager()
                                                  .getTopPanel(),
                                              Globalizer.res.getString("MIRROR_CHANGE_ROLES_WARN"),
                                              Globalizer.res.getString("MIRROR_CHANGE_ROLES"),
                                              JOptionPane.YES_NO_OPTION,
                                              JOptionPane.WARNING_MESSAGE);
        if (option == JOptionPane.YES_OPTION) {
            MirrorData md = (MirrorData)
		                    m_tableModel.getValueAt(m_table.
                    getSelectedRow(),
                    VOL_NAME_COL);

            int result = m_nfgMirror.flipFlop(md.toString());
            if (result == 0) {
	        MsgLog.sharedInstance().printFormattedMessage(
		   "MIRROR_CHANGE_ROLES_SUCCESS", new Object[]{md.toString()}
		);
            } else {
	        MsgLog.sharedInstance().println(
		        Globalizer.res.getString("MIRROR_CHANGE_ROLES_FAILURE")
		);
            }
        }

        // Pumped even when the user declined.
        m_updateThread.pump();
    }

    /*
     * Class to promote
     */
    public class PromoteDlg extends NFPopUp {
        /**
         * The list shows remote volumes that can be promoted. The selection listener keeps the
         * apply button in step with the current choice.
         */
        private NFList m_lstVolumes;
        private DefaultListModel m_listModel;
        // listeners used throuhgout the class
        private ListSelectionListener m_listSelectionListener;

        /**
         * Package-visible so the commit listener in doPromote can read the rename choice and the
         * new name directly.
         */
        NFCheckBox m_rename;
        NFVolName m_newVolName;
        private NFLabel m_newVolNameTxt;


        /**
         * Builds the promote popup: a warning label on top, and below it the remote volume list, a
         * rename checkbox and a new-name field. The volumes come from the enclosing panel's
         * m_remoteVolumeList, which refreshServerData must have filled before construction.
         */
        public PromoteDlg(Frame parent, String title, ActionListener ok, ActionListener cancel, Object object) {
            super(parent, title, true, ok, cancel, object);
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            NFGDefaultPanel volSelectionPanel = 
                            new NFGDefaultPanel(new Insets(5, 15, 5, 15)
	               );

            //
            // define widgets
            //
            m_lstVolumes = new NFList(UIManager.getIcon("Tree.closedIcon"));
            m_listSelectionListener = new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        updateApplyButton();
                    }
                };
            m_listModel =
		    (DefaultListModel)m_lstVolumes.getModel();

            // The new-name field and its label start disabled and are enabled only while the
            // rename checkbox is ticked.
            m_newVolName = new NFVolName();
            m_newVolNameTxt = new NFLabel( "New Name:");
            m_newVolName.setEnabled(false);
            m_newVolNameTxt.setEnabled(false);
            m_newVolName.getDocument()
                 .addDocumentListener(new NFDocListener(
                         new NFDocListener.IDocUpdate() {
                             public void onUpdate(DocumentEvent e) {
                                updateApplyButton();
                           }
                         }));
            JScrollPane jscroll = new JScrollPane(m_lstVolumes);
            Dimension dim = new Dimension(150, 250);
            jscroll.setPreferredSize(dim);
            jscroll.setMinimumSize(dim);
            jscroll.setBorder(
                BorderFactory.createTitledBorder(
                    Globalizer.res.getString("MIRROR_AVAILABLE_VOL")
                    )
                );

             m_rename = new NFCheckBox(
                    Globalizer.res.getString("MIRROR_RENAME_PROMOT"), null);

             // Toggling rename enables or disables the name field and label, then checks again
             // whether apply is allowed.
             m_rename.addActionListener(new ActionListener(){
                 public void actionPerformed(ActionEvent evt){
                     final boolean isSelected = m_rename.isSelected();
                     m_newVolName.setEnabled(isSelected);                    
                     m_newVolNameTxt.setEnabled(isSelected);
                     updateApplyButton();
                 }
             });

            // lay out the widgets
            volSelectionPanel.setWeight(1.0, 1.0);
            volSelectionPanel.add(jscroll, 0, 0, 2, 1);

            volSelectionPanel.setWeight(0.0, 0.0);
            volSelectionPanel.setInsets(new Insets(5, 15, 5, 15));
            volSelectionPanel.add(m_rename, 0,1,2,1);
            volSelectionPanel.setInsets(new Insets(5, 15, 5, 5));
            volSelectionPanel.add(m_newVolNameTxt, 0,2,1,1);

            volSelectionPanel.setInsets(new Insets(5, 5, 5, 15));
            volSelectionPanel.add(m_newVolName, 1,2,1,1);

            NFGDefaultPanel topPanel = new NFGDefaultPanel(new Insets(15, 15, 15, 15) );

            topPanel.add( new NFLabel(
                    Globalizer.res.getString("MIRROR_PROMOT_WARNING")), 0,0,1,1);

            getContentPane().add(topPanel, BorderLayout.NORTH);
            getContentPane().add(volSelectionPanel, BorderLayout.CENTER);

            String remotevolname;
            // Volume names ending in '*' are left out, so "vol1" is listed and "vol2*" is not.
            for (int i = 0; i < m_remoteVolumeList.size(); i++) {
                remotevolname = (String)(m_remoteVolumeList.get(i));
                // skip volumes whose name ends with '*'
                if ( '*' != remotevolname.charAt( remotevolname.length() - 1)) {
                    m_listModel.addElement(remotevolname);
                }
            }

            // The first volume is preselected. With no volumes, the rename controls are disabled
            // as well.
            if (m_listModel.size() > 0) {
                m_lstVolumes.setSelectedIndex(0);
            } else {
                m_rename.setEnabled(false);
                m_newVolName.setEnabled(false);
                m_newVolNameTxt.setEnabled(false);
            }

            // The listener is added after the initial setSelectedIndex, so that selection does not
            // fire it. updateApplyButton is called explicitly on the next step.
            m_lstVolumes.addListSelectionListener(m_listSelectionListener);

            updateApplyButton();
            setHelp("mrpromot_htm_wp1041914",
                    StartupInit.sysInfo.getHelpManager()
            );
        }

        /**
         * Apply is enabled only when a volume is selected and, if rename is ticked, the new-name
         * text is non-empty.
         */
        private void updateApplyButton() {
            boolean isValid =  (m_lstVolumes.getSelectedIndex() >= 0);
            if ( (    isValid ) && 
                    m_rename.isSelected() &&
                     (0 == m_PromoteDlg.m_newVolName.getText().length())) {
                isValid = false;
            }
            setApplyButtonEnabled(isValid);
        }

        public void setResult(Object obj) {
            this.resultObject = obj;
        }

        /**
         * Returns the selected volume name, or null if none is selected.
         */
        public Object getResult() {
            // -1 is the value JList returns when nothing is selected.
            int selected = m_lstVolumes.getSelectedIndex();
            if (-1 == selected ) {
                return null;
            }

            return (String) m_listModel.get(selected);
        }

        /**
         * Detaches the selection listener, then hides and disposes the dialog. onBtnCancel is its
         * caller.
         */
        public void destroy()
        {
            m_lstVolumes.removeListSelectionListener(m_listSelectionListener);         
            this.setVisible(false);
            this.dispose();           
        }
    }


    ////////////////////////////////////////////////////////

    private void clearScreen() {
        // Empties the table and disables the row-dependent buttons. Add and Promote are left as
        // they are.
        clearTable();
        m_btnEdit.setEnabled(false);
        m_btnBreak.setEnabled(false);
        m_btnPromote.setEnabled(false);
        m_btnChangeRoles.setEnabled(false);
    }

    /**
     * Reloads mirror data from NFGMirror and, if asked, from LunMgr. It then rebuilds the mirror
     * rows, the remote volume names used for promotion, and the local volumes that have no mirror.
     */
    private void refreshServerData(boolean refreshLunMgr) {

        // refresh the nfg mirror data, after this you can query it
        m_nfgMirror.refresh();

        // These collections are replaced with new objects, not cleared, so any holder of an old
        // list keeps its old contents.
        m_remoteVolumeList = new ArrayList();

        // for refresh
        m_oldMirrorVector = m_mirrorVector;

        ArrayList volNamesList = new ArrayList();
        ArrayList remotePartListNames = new ArrayList();

        // flush the mirror vector and make a new one
        m_mirrorVector = new Vector();
        // make a new list of local volumes that aren't mirroring
        m_nonMirroredLocalVolumes = new Vector();

        // refresh the LUN manager if requested
        if (refreshLunMgr) {
            m_LunMgr.refresh();
        }

        ArrayList locallist = m_VolMgr.getAll();
        ArrayList remotelist = m_NDBsMgr.getAll();

        for (int i = 0; i < locallist.size(); i++) {
            LunMgr.VolInf volInf = (LunMgr.VolInf) locallist.get(i);
            volNamesList.add(volInf.getName());
        }

        for (int i = 0; i < remotelist.size(); i++) {
            LunMgr.MirrInf mirrInf = (LunMgr.MirrInf) remotelist.get(i);
            m_remoteVolumeList.add(mirrInf.getName());
        }

        // For each pair, getMirrorData loads that volume's details into NFGMirror. The getHost,
        // getIPAddress, getStatus, getState and getProgress calls right after it read the loaded
        // details, so they must come directly after that call. Pairs for which it returns false
        // are left out of the table.
        ArrayList volumePairs = m_nfgMirror.getMirrorVolumes();
        for (int i = 0; i < volumePairs.size(); i++) {
            NFMirror.Mirror mirrorStatus =
		     (NFMirror.Mirror)volumePairs.get(i);

            // master is true if local volume
            String volumeName = mirrorStatus.m_volumeName;

            // add all mirrors to list for user to select
            //    NFGMirror is refreshed so you can query it now
            if (m_nfgMirror.getMirrorData(mirrorStatus.m_volumeName)) {
                // When m_master is true, the remote host is shown as the active server and this
                // machine as the mirror server. When it is false, the two are swapped.
                m_mirrorVector.addElement(
			new MirrorData(mirrorStatus.m_master, volumeName,
                                       (mirrorStatus.m_master) ?
                                           m_nfgMirror.getHost() : m_localServerName,
                                       (mirrorStatus.m_master) ?
                                           m_localServerName: m_nfgMirror.getHost(),
                                       m_nfgMirror.getIPAddress(0),
                                       m_nfgMirror.getIPAddress(1),
                                       m_nfgMirror.getIPAddress(2),
                                       m_nfgMirror.getStatus(),
                                       m_nfgMirror.getState(),
                                       m_nfgMirror.getProgress()));

                // keep track for non mirrored local volumes
                remotePartListNames.add(volumeName);
            }
        }

        // go through all local volumes and weed out volumes that are mirrored
        String volumeName;
        // Example: local volumes v1, v2 and v3, with a mirror listed only for v2, leave v1 and v3
        // as candidates for a new mirror.
        for (int c = 0; c < volNamesList.size(); c++) {
            volumeName  = (String)(volNamesList.get(c));

            if (!(remotePartListNames.contains(volumeName))) {
                m_nonMirroredLocalVolumes.addElement(volumeName);
            }
        }

    } //end of refresh

    //======================================

    /**
     * Updates table gui with changes after a refresh
     */
    private void updateTable() {
        // Testing if a complete update of the table is required...
        boolean updateTable = false;

        // A full rebuild happens on the first load, when the count changes, or when any pair at
        // the same index differs by MirrorData.equals. That method compares names, servers, role,
        // state and addresses but not the status text or progress. Otherwise only the status
        // column and the row states are rewritten.
        if (m_oldMirrorVector != null) {
            if (m_oldMirrorVector.size() == m_mirrorVector.size()) {
                for (int i = 0; i < m_mirrorVector.size() && !updateTable; i++) {
                    if (!((MirrorData)m_oldMirrorVector.elementAt(i)).
                            equals((MirrorData)m_mirrorVector.elementAt(i))) {
                        updateTable = true;
                    }
                }
            } else {
                updateTable = true;
            }
        } else {
            updateTable = true;
        }

        // Set the new data, depending on updateTable flag.
        if (updateTable) {
            // clearScreen also disables the row buttons, and updateData re-enables them
            // afterwards.
            clearScreen();
            for (int i = 0; i < m_mirrorVector.size(); i++) {
                MirrorData mirrorData = (MirrorData)m_mirrorVector.elementAt(i);
                Vector vec = new Vector();
                // The MirrorData object goes in column 0, where its toString shows the volume name
                // and the other methods read it back.
                vec.addElement(mirrorData);
                vec.addElement(mirrorData.masterServer);
                vec.addElement(mirrorData.mirrorServer);
                vec.addElement(mirrorData.displayString);

                m_tableModel.addRow(vec);
            }
        } else {
            for (int i = 0; i < m_mirrorVector.size(); i++) {
                // displayString and state come from the fresh entry in m_mirrorVector.
                MirrorData mirrorData =
		        (MirrorData) m_mirrorVector.elementAt(i);

                // Row i matches element i here, because no rebuild means the same count and equal
                // entries in the same order.
                m_tableModel.setValueAt(mirrorData.displayString,
                                        i, STATUS_COL);

                // Writes the server's state into the row's object, which replaces any
                // BREAKING_STATE that doBreak set locally.
                setState(i, mirrorData.state);
            }
        }
    }


    public void refresh() {
    }

    //--------------------------------------------------
    // Button handling section
    private void updateButtonStates() {
        // Edit, Break and Change Roles are set only when a row is selected. Otherwise they keep
        // their current state, which updateData and clearScreen leave disabled.
        int selectedRow = m_table.getSelectedRow();

        if (selectedRow >= 0) {
            m_btnEdit.setEnabled( canEdit(selectedRow) );
            m_btnBreak.setEnabled( canBreak(selectedRow) );
            m_btnChangeRoles.setEnabled( canChangeRole(selectedRow) );
        }
        // Promote is always enabled, because the promote dialog works from the remote volume list,
        // not from the selected row.
        m_btnPromote.setEnabled(true);

        m_btnAdd.setEnabled(true);
    }

    // end of button handeling section
    //--------------------------------------------------

    private boolean hasMirror() {
        // True when the selected row's volume name is non-empty.
        int selectedRow = m_table.getSelectedRow();
        return ((MirrorData)m_table.getModel().
                 getValueAt(selectedRow, VOL_NAME_COL)).toString().length() != 0;
    }

    private boolean canEdit(int row) {
        MirrorData mirrorData =
	        (MirrorData) m_tableModel.getValueAt(row, VOL_NAME_COL);

        // Same rule as canBreak: any state except breaking or broken allows the action.
        return mirrorData.state != BREAKING_STATE &&
               mirrorData.state != BROKEN_STATE;
    }

    private boolean canBreak(int row) {
        MirrorData mirrorData =
	        (MirrorData) m_tableModel.getValueAt(
                                                row, VOL_NAME_COL);

        return mirrorData.state != BREAKING_STATE &&
               mirrorData.state != BROKEN_STATE;
    }

    private boolean canChangeRole(int row) {
        MirrorData mirrorData =
	        (MirrorData) m_tableModel.getValueAt(
                                row, VOL_NAME_COL);

        // Roles can be swapped only while the mirror reports SYNC_STATE.
        return mirrorData.state == SYNC_STATE;
    }

    /**
     * Changes only the state stored in the row's MirrorData object. The status text in column 3 is
     * a separate cell, and displayString is not recomputed.
     */
    private void setState(int row, int state) {
        MirrorData mirrorData =
	         (MirrorData) m_tableModel.getValueAt(
                                row, VOL_NAME_COL);
        mirrorData.state = state;
    }

    /**
     * class to store information about mirror
     */
    class MirrorData
    {

        /**
         * Holds the m_master flag. True means this machine is the mirror side, and isLocalVolume
         * returns its negation.
         */
        private boolean localMirror;
        private String volumeName;
        private String masterServer;
        private String mirrorServer;
        private String status;
        private int state;
        private int progress;
        private int ipAddress0;
        private int ipAddress1;
        private int ipAddress2;
        /**
         * Computed once, in the constructor, from status, state and progress.
         */
        private String displayString;

        //======================================

        public MirrorData(boolean master,
                          String volName,
                          String masterName,
                          String mirrorName,
                          int ip0,
                          int ip1,
                          int ip2,
                          String stat,
                          int newState,
                          int prog)
        {
            localMirror = master;
            volumeName = volName;
            masterServer = masterName;
            mirrorServer = mirrorName;

            ipAddress0 = ip0;
            ipAddress1 = ip1;
            ipAddress2 = ip2;

            status = stat;
            state = newState;
            progress = prog;

            setDisplayString();
        }

        //======================================

        private void setDisplayString() {
            // Example: status S with SYNC_STATE and progress 45 shows "S 45%", and a negative
            // progress shows S alone. ERR_STATE appends " (ERROR)", and every other state shows
            // the status as it is.
            switch (state) {
            case ERR_STATE:
                displayString = new StringBuffer().append(status).
                                append(" (ERROR)").toString();
                break;
            case NEW_STATE:
            case INIT_STATE:
            case RPL_STATE:
            case OOS_STATE:
            case SYNC_STATE:

                if (progress < 0) {
                    displayString = status;
                } else {
                    displayString = new StringBuffer().append(status).
		  append(" ").append(progress).append("%").toString();
                }

                break;
            default:
                displayString = status;
            }
        }


        //======================================

        public boolean isLocalMirror() {
            return localMirror;
        }

        //======================================

        public boolean isLocalVolume() {
            return !localMirror;
        }

        //======================================

        public boolean equals(MirrorData rhs) {
            // Compares names, servers, role, state and addresses but not status or progress, so a
            // change only in progress keeps updateTable on its in-place path.
            return volumeName.compareTo(rhs.volumeName) == 0 &&
		   masterServer.compareTo(rhs.masterServer) == 0 &&
                   mirrorServer.compareTo(rhs.mirrorServer) == 0 &&
                   localMirror == rhs.localMirror &&
                   state == rhs.state &&
                   ipAddress0 == rhs.ipAddress0 &&
                   ipAddress1 == rhs.ipAddress1 &&
                   ipAddress2 == rhs.ipAddress2;
        }

        //======================================

        public String toString() {
            // Gives the cell text for column 0 and the volume name passed to breakMirror and
            // flipFlop.
            return volumeName;
        }
    }
}
