/*
 * Shows one volume's user or group quotas from a storage server in a read-only table, and lets the
 * operator add or edit quota entries through a dialog. activate creates the server clients, fills
 * the volume box and a map of which filesystems have quotas turned on, then calls refresh. refresh
 * stops any running UpdateThread, clears the table and starts a new thread only when the selected
 * volume has quotas on. updateData checks that thread's stop flag between steps while it loads
 * quota records, the Unix and Windows name lists, and then the name columns. Quota records are
 * kept in per-type hash tables keyed by Long id, matching column 0 of the table rows, and doPopup
 * patches both rows and caches after a commit. Several methods share m_type, m_mode and
 * m_selectedRow, so these must be set before doPopup and its helpers run, and freeResources undoes
 * what activate set up.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFCredentials;
import com.sun.netstorage.nasmgmt.api.NFFsys;
import com.sun.netstorage.nasmgmt.api.NFQuotas;
import com.sun.netstorage.nasmgmt.api.NFStrg;
import com.sun.netstorage.nasmgmt.api.NFUnixEntities;
import com.sun.netstorage.nasmgmt.api.NTMap;
import com.sun.netstorage.nasmgmt.api.TimeInfo;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.Convert;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Observes the volume manager so the volume box follows volumes that are added, changed or deleted
 * elsewhere while the panel is active.
 */
public class VolConfQuotasPanel extends TablePanel implements Observer {

    /**
     * Placeholder for name columns until updateUserNameColumns or updateGroupNameColumns resolves
     * the id. fillQuotaTable also sets it as m_name on every record after the first, and it stays
     * there if no name is found.
     */
    static final String    UNKNOWN =     Globalizer.res.getString("QUOLST_UNKNOWN_VAL");
    static final String    NOTAVAIL  =   Globalizer.res.getString ("QUOLST_NOTAVAIL_VAL");
    /**
     * Name of the synthetic root row built from the first quota record. canEdit refuses any row
     * whose Unix name equals it.
     */
    static final String    ROOT =        Globalizer.res.getString ("QUOLST_ROOT_VAL");

    // These static variables are package-visible for the add/edit dialog to reference.
    static final int	           TYPE_USER = 1;
    /**
     * Chooses which quota cache, which credential tables and which server calls are used. It is
     * read from the radio buttons in updateData, doAdd and doEdit.
     */
    static final int	           TYPE_GROUP = 2;

    /**
     * In doPopup this chooses the DialogArgs constructor, the dialog title and how OK is
     * committed.
     */
    static final int	           MODE_ADD = 1;
    static final int	           MODE_EDIT = 2;

    /**
     * Label for the volume default row. customQuotaToObject also shows it in any limit cell whose
     * value is 0.
     */
    private static final String    DEFAULT =     Globalizer.res.getString ("QUOLST_DEFAULT_VAL");
    private static final String    UNLIMITED =   Globalizer.res.getString ("QUOLST_UNLIMITED_VAL");

    /**
     * Quota id that gets "N/A" instead of a computed time in both grace columns of addQuotaRow.
     */
    private static final int root_id     = 0;
    /**
     * A limit of 0 is shown as DEFAULT, and isDefault treats a record with all limits and usage at
     * 0 as a default record.
     */
    private static final int DEFAULT_VAL = 0;
    /**
     * Written into the usage fields of the default row so that row shows no usage.
     */
    private static final int EMPTY_VAL   = 0;
    /**
     * A limit of -1 is shown as UNLIMITED. fillQuotaTable sets it on all four limits of the root
     * row.
     */
    private static final int NO_LIMIT_VAL = -1;

    // Table column indices

    private static final int id_col = 0;
    /**
     * These indices must follow the order of getTableColumnNames. getTableModel treats columns 1
     * and 2 as the only non-Integer columns.
     */
    private static final int unix_name_col = 1;
    private static final int win_name_col = 2;

    private static final int usedKB_col = 3;
    private static final int softKB_col = 4;
    private static final int hardKB_col = 5;
    private static final int grace_period_col = 6;

    private static final int usedFiles_col = 7;
    private static final int softFiles_col = 8;
    private static final int hardFiles_col = 9;
    private static final int grace_period_files_col = 10;

    // State variables

    private int m_type;
    /**
     * The edit commit in doPopup reads this row for the table position, and updateData restores
     * the selection to it after a reload.
     */
    private int m_mode;
    /**
     * Captured from the table before a reload or popup. updateSelectedRow clamps it when the row
     * count changes.
     */
    private int m_selectedRow;

    // Other objects

    private NFQuotas m_nfQuotas;
    private NFUnixEntities m_unixEntities;
    /**
     * Server clients created in activate and set to null in freeResources, so they may be used
     * only between those two calls.
     */
    private NTMap m_ntMap;

    // Widgets
    private JButton m_btnAdd;
    private JButton m_btnEdit;
    private JRadioButton m_rbtnUsers;
    private JRadioButton m_rbtnGroups;
    /**
     * Holds LunMgr.VolInf items. The toString of the selected item is the volume name passed to
     * every quota call and the key looked up in m_volumeTable.
     */
    private JComboBox m_volumeBox;
    /**
     * Shown by refresh when the selected volume's filesystem has quotas off, and hidden at the
     * start of each refresh.
     */
    private JLabel m_lblQuotasDisabled;

    /**
     * Held in fields so freeResources can remove the same listener instances that activate
     * attached.
     */
    private ActionListener m_volumeListListener;
    private MouseAdapter m_tableClickListener;
    /**
     * The open add or edit dialog. The OK listener reads its result and the OK and cancel paths
     * dispose it.
     */
    private AddQuotaPanel m_popupDialog;

    // Data lists

    private java.util.Hashtable m_volumeTable;

    /**
     * Credential caches keyed by Long id and rebuilt on every reload by getUsers or getGroups. For
     * duplicate ids, a later entry replaces an earlier one.
     */
    private java.util.Hashtable m_unixUserTable;
    private java.util.Hashtable m_winUserTable;
    private java.util.Hashtable m_unixGroupTable;
    private java.util.Hashtable m_winGroupTable;

    /**
     * Entities without a quota, offered by the add dialog. The Unix tables are keyed by Unix name.
     * The Windows tables are keyed by domain, and each value is a Hashtable keyed by
     * "domain\name". getNonQuotaEntities builds them lazily, the volume listener sets them to
     * null, and the add and edit helpers patch them.
     */
    private java.util.Hashtable m_nonQuotaUnixUsrTable;
    private java.util.Hashtable m_nonQuotaWinUsrTable;
    private java.util.Hashtable m_nonQuotaUnixGrpTable;
    private java.util.Hashtable m_nonQuotaWinGrpTable;

    /**
     * Quota records keyed by Long id. They must stay in step with the table rows, because
     * rowExists, getSelectedQuota and updateQuotaTable look records up by the id in column 0.
     */
    private java.util.Hashtable m_userQuotaTable;
    private java.util.Hashtable m_groupQuotaTable;

    // Thread to manage refresh of data
    private UpdateThread m_updateThread;

    /**
     * Shared log. Level 1 is used for failures, and levels 4 and 5 for name-lookup tracing.
     */
    private PLog m_sysLog = PLog.getLog();

    /**
     * Obtained in activate and released in freeResources. m_VolMgr is also the Observable this
     * panel registers with.
     */
    private LunMgr m_LunMgr;
    private LunMgr.VolMgr m_VolMgr;

    // Holds real time from server
    private TimeInfo m_TimeInfo;

    // Current UTC time on the server, used to calculate grace time
    private long m_utcTime;

    // Constructor
    public VolConfQuotasPanel() {
        // Builds the widgets once. Server clients and listeners are attached later by activate, so
        // no data is loaded here.
        setTitle(Globalizer.res.getString("XPLF_QUOTAS"));
        // Volume and user or group choices sit above the table, and the quotas-disabled message
        // sits below it.
        m_contentPanel.add(createControlPanel(), BorderLayout.NORTH);
        m_contentPanel.add(createMessagePanel(), BorderLayout.SOUTH);
        // Created once for the life of the panel. fillQuotaTable asks it for the server's current
        // time on every reload.
        m_TimeInfo = new TimeInfo (StartupInit.sysInfo.getSrvName());
        // Only builds the mouse listener. activate attaches it to m_table.
        createTablePanel();
        createButtonPanel();
    }

    /**
     * The volume manager is fetched before populateVolumeList because that method reads m_VolMgr.
     * The null checks mean a repeated activate does not register this observer twice.
     */
    public void activate() {
        if ( null == m_LunMgr ) {
            m_LunMgr = LunMgr.getInstance();
        }
        if ( null == m_VolMgr ) {
            // Registers for volume notifications, which are handled in update.
            m_VolMgr = m_LunMgr.getVolMgr();
            m_VolMgr.addObserver(this);
        }

        // Recreated on each activation because freeResources sets them to null and fillQuotaTable
        // calls clear on them.
        m_userQuotaTable = new java.util.Hashtable();
        m_groupQuotaTable = new java.util.Hashtable();

        // One client per server concern, all pointed at the server named in StartupInit.
        m_unixEntities = new NFUnixEntities(StartupInit.sysInfo.getSrvName());
        m_ntMap = new NTMap(StartupInit.sysInfo.getSrvName());
        m_nfQuotas = new NFQuotas(StartupInit.sysInfo.getSrvName());

	// populate volume list with volumes under LunMgr control.

        populateVolumeList();

	// set volume selection and populate table
        m_rbtnUsers.setSelected(true);

        // Attached here and removed in freeResources, so an inactive panel does not react to
        // volume changes or table clicks.
        m_volumeBox.addActionListener(m_volumeListListener);
        m_table.addMouseListener(m_tableClickListener);

	// Check whether quotas are enabled at the filesystem level.

        NFFsys[] arrayFs;
        // Used only here to read each filesystem's quota state.
        NFStrg strg = new NFStrg(StartupInit.sysInfo.getSrvName());

        try {
            arrayFs = strg.getFileSystemList();
        } catch (NFApiException e) {
            m_sysLog.write(e.getMessage(), 1, "VolConfQuotasPanel",
                           "activate");
            // With an empty list, m_volumeTable stays empty and refresh shows the quotas-disabled
            // message for every volume.
            arrayFs = new NFFsys[0];
        }
        // Maps each filesystem name to its quotaState. refresh matches it against the volume
        // item's toString, so a volume with no matching filesystem counts as disabled.
        m_volumeTable = new java.util.Hashtable(arrayFs.length);

        for (int i = 0; i < arrayFs.length; i++) {
            m_volumeTable.put(arrayFs[i].name,
                              new Boolean(arrayFs[i].quotaState));
        }
        // Runs last because it reads m_volumeTable and the selected volume, both of which are set
        // up above.
        refresh();
    }

    /**
     * Stops and waits for any reload first, so the worker does not touch the tables that are set
     * to null below.
     */
    public void freeResources() {
        if (m_updateThread != null) {
            m_updateThread.requestStop();
            m_updateThread.waitStop();
        }

        // Empties the rows while the listeners and caches still exist.
        clearTable();

        m_volumeBox.removeActionListener(m_volumeListListener);
        m_table.removeMouseListener(m_tableClickListener);

        // Allow garbage collection
        m_volumeTable = null;

        m_userQuotaTable = null;
        m_groupQuotaTable = null;

        m_unixUserTable = null;
        m_winUserTable = null;
        m_unixGroupTable = null;
        m_winGroupTable = null;

        m_nonQuotaUnixUsrTable = null;
        m_nonQuotaWinUsrTable = null;
        m_nonQuotaUnixGrpTable = null;
        m_nonQuotaWinGrpTable = null;

        m_unixEntities = null;
        m_ntMap = null;
        m_nfQuotas = null;
	// Unregisters from the volume manager before releasing LunMgr, which pairs with getInstance in
	// activate.
	if ( null != m_VolMgr ) {
	    m_VolMgr.deleteObserver(this);
	    m_VolMgr = null;
	}
	m_LunMgr.release();
	m_LunMgr = null;
    }

    /**
     * Handles notifications from the volume manager and ignores anything that is not a
     * Notification about a LunMgr.VolInf. Deleted volumes leave the box, added ones are appended,
     * and changed ones only trigger a repaint.
     */
    public void update(Observable sender, Object obj) {
	if ( obj instanceof Notification ) {
	    Notification nfy = (Notification)obj;
	    // an object has been deleted, check if it's a volume
	    if ( nfy.m_what.equals(NotifType.ObjectDeleted) ) {
		if ( nfy.m_who instanceof LunMgr.VolInf ) {
		    LunMgr.VolInf rxVol = (LunMgr.VolInf)nfy.m_who;
                    // If the removed item was the selected one, the combo box changes its
                    // selection, which can reach the volume listener and trigger a refresh.
                    m_volumeBox.removeItem(rxVol);
		}
	    } else if ( nfy.m_what.equals(NotifType.ObjectChanged) ) {
		if ( nfy.m_who instanceof LunMgr.VolInf ) {
		    // Redraws the box so a changed volume's text is shown again; the item itself is the
		    // same object.
		    m_volumeBox.repaint();
		}
	    } else if ( nfy.m_what.equals(NotifType.ObjectAdded) ) {
		if ( nfy.m_who instanceof LunMgr.VolInf ) {
		    LunMgr.VolInf rxVol = (LunMgr.VolInf)nfy.m_who;
                    m_volumeBox.addItem(rxVol);
		}
	    }
	}
    }

    /**
     * Returns a fixed help topic key for this panel.
     */
    public String getHelp() {
        return "fvquotas_htm_wp1032557";
    }

    /**
     * Overrides TablePanel.updateData().
     */
    protected synchronized void updateData() {
        // Remembered before the table is cleared and refilled, so updateSelectedRow can select the
        // same row index again afterwards.
        m_selectedRow = m_table.getSelectedRow();
        // While the table is locked, the mouse listener ignores clicks, so no edit can start
        // during the reload.
        lockTable();
        resetTableColumns();
        // Keeps the user from switching type or volume while data for the current choice is
        // loading.
        setChoicesEnabled(false);

        Object[] params = { m_volumeBox.getSelectedItem().toString() };

        // m_type is read fresh here, and fillQuotaTable, the name lookups and later commits all
        // depend on it.
        m_type = m_rbtnUsers.isSelected() ? TYPE_USER : TYPE_GROUP;
        // Quota rows come first, then the credential lists, then name resolution, because
        // updateQuotaTable needs both the rows and the lists.
        fillQuotaTable(m_volumeBox.getSelectedItem().toString());
        // Each early return re-enables the choices and unlocks the table, so a stopped reload does
        // not leave the panel frozen.
        if (m_updateThread.isStopRequested()) {
            setChoicesEnabled(true);
            unlockTable();
            return;
        }
	if ( TYPE_USER == m_type ) {
	    getUsers();
	} else {
	    getGroups();
	}
	if ( m_updateThread.isStopRequested() ) {
	    setChoicesEnabled(true);
	    unlockTable();
	    return;
	}
        // Replaces the placeholder names in every row with names from the credential lists.
        updateQuotaTable();
        setChoicesEnabled(true);

        // Selection and button state are restored only after a complete load.
        updateSelectedRow();
        updateButtonStates();
        sizeTableColumns();
        unlockTable();
    }

    /**
     * Turns the user and group choice and the volume box on or off, as a reload starts or ends.
     */
    private void setChoicesEnabled(boolean enabled) {
        m_rbtnUsers.setEnabled(enabled);
        m_rbtnGroups.setEnabled(enabled);
        m_volumeBox.setEnabled(enabled);
    }

    /**
     * Clamps the remembered row into the new table. For example, a remembered row 7 with 5 rows
     * now selects row 4, and -1 selects row 0. An empty table leaves the selection untouched.
     */
    private void updateSelectedRow() {
        int rwcnt;

        if ((rwcnt = m_table.getRowCount()) > 0) {

            if (m_selectedRow < 0) {
                m_selectedRow = 0;
            } else if (m_selectedRow >= rwcnt) {
                m_selectedRow = rwcnt - 1;
            }

            m_table.getSelectionModel().setSelectionInterval(m_selectedRow,
                    m_selectedRow);
        }
    }

    /**
     * Builds the volume box and the Users and Groups radio buttons. Both radio buttons reload the
     * table when chosen.
     */
    private JPanel createControlPanel() {
	m_rbtnUsers = new JRadioButton(Globalizer.res.getString("QUOLST_USERS_BUTTON"));
	m_rbtnUsers.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        m_rbtnGroups = new JRadioButton(Globalizer.res.getString("QUOLST_GROUPS_BUTTON"));
	m_rbtnGroups.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        JPanel pnlUserGroup = new JPanel();
	pnlUserGroup.add(m_rbtnUsers);
	pnlUserGroup.add(m_rbtnGroups);

	// Grouping the buttons makes them exclusive, so updateData can test only m_rbtnUsers to find
	// the type.
	ButtonGroup group = new ButtonGroup();
	group.add(m_rbtnUsers);
	group.add(m_rbtnGroups);
	m_rbtnUsers.setSelected(true);

	m_volumeBox = new JComboBox();

	// The non-quota tables depend on the current volume's quota records, so a volume change
	// discards them before reloading. The listener is only stored here and attached in activate.
	m_volumeListListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		m_nonQuotaUnixUsrTable = null;
		m_nonQuotaWinUsrTable = null;
		m_nonQuotaUnixGrpTable = null;
		m_nonQuotaWinGrpTable = null;
		refresh();
	    }
	};

        JPanel pnlVolumes = new JPanel();
        pnlVolumes.add(new JLabel(Globalizer.res.getString("QUOLST_VOLUME_LABEL")));
        pnlVolumes.add(m_volumeBox);

	// The volume row goes at the default grid position and the user or group row below it at gridy
	// 1.
	JPanel pnlControls = new JPanel(new GridBagLayout());
	GridBagConstraints childConst = new GridBagConstraints();
	pnlControls.add(pnlVolumes, childConst);

	childConst.gridx = 0;
	childConst.gridy = 1;
	pnlControls.add(pnlUserGroup, childConst);
	return pnlControls;
    }

    /**
     * Creates the panel holding the "quotas disabled" message.
     */
    private JPanel createMessagePanel() {
        JPanel pnlMessage = new JPanel();

        m_lblQuotasDisabled = new JLabel(Globalizer.res.getString("QUOLST_DISABLED_QUOTAS"));
        pnlMessage.add(m_lblQuotasDisabled);

        return pnlMessage;
    }

    /**
     * Overrides TablePanel.getTableModel().
     */
    protected DefaultTableModel getTableModel() {
	// Every column except the two name columns reports Integer as its class. No cell is editable,
	// so values change only through the add and edit dialog.
	DefaultTableModel model = new DefaultTableModel() {
		public Class getColumnClass(int col) {
		    if (1 == col || 2 == col) {
			return super.getColumnClass(col);
		    } else {
			return Integer.class;
		    }
		}
		public boolean isCellEditable(int row, int col) {
		    return false;
		}
	    };
	return model;
    }


    /**
     * Overrides TablePanel.getTableColumnNames().
     */

    protected Vector getTableColumnNames() {
        Vector v;

        v = new Vector();

        v.addElement(Globalizer.res.getString("QUOLST_ID_COL"));
        v.addElement(Globalizer.res.getString("QUOLST_UNIX_NAME_COL"));
        v.addElement(Globalizer.res.getString("QUOLST_WIN_NAME_COL"));
        v.addElement(Globalizer.res.getString("QUOLST_USEDKB_COL"));
        v.addElement(Globalizer.res.getString("QUOLST_SOFTKB_COL"));
        v.addElement(Globalizer.res.getString("QUOLST_HARDKB_COL"));
        v.addElement(Globalizer.res.getString("USEDKB_GRACE_COL"));
        v.addElement(Globalizer.res.getString("QUOLST_USEDFILES_COL"));
        v.addElement(Globalizer.res.getString("QUOLST_SOFTFILES_COL"));
        v.addElement(Globalizer.res.getString("QUOLST_HARDFILES_COL"));
        v.addElement(Globalizer.res.getString("USEDFILES_GRACE_COL"));

        return v;
    }

    /**
     * Overrides TablePanel.isShowScroll().
     */
    protected boolean isShowScroll() {
        return false;
    }

    /**
     * A single click refreshes button state, and a double click on an editable row opens the edit
     * dialog.
     */
    private void createTablePanel() {
        m_tableClickListener = new MouseAdapter() {
            public void mousePressed(MouseEvent me) {
                // Clicks are ignored while updateData holds the table lock.
                if (isTableLocked()) {
                    return;
                }
                updateButtonStates();
                // The event is consumed on any double click, even when the row cannot be edited.
                if (me.getClickCount() > 1) {
                    if (canEdit(m_table.getSelectedRow())) {
                        doEdit(new ActionEvent(me.getSource(), ActionEvent.ACTION_PERFORMED, "doEdit"));
                    }
                    me.consume();
                }
            }
        };
    }

    /**
     * Only Add and Edit are handed to setupButtons, each wired to its ButtonBehavior's doAction.
     */
    private void createButtonPanel() {
        m_btnAdd = new JButton(Globalizer.res.getString("DTQLST_ADD_BUTTON"));
        m_btnEdit = new JButton(Globalizer.res.getString("DTQLST_EDIT_BUTTON"));

        ButtonBehavior addButtonBehavior = new ButtonBehavior(true) {
            void doAction(ActionEvent ae) {
                doAdd(ae);
            }
        };

        ButtonBehavior editButtonBehavior = new ButtonBehavior(false) {
            void doAction(ActionEvent ae) {
                doEdit(ae);
            }
        };

        ButtonBehavior refreshButtonBehavior = new ButtonBehavior(false) {
            void doAction(ActionEvent ae) {
                refresh();
            }
        };

        JButton[] buttons = { m_btnAdd, m_btnEdit };
        ButtonBehavior[] behaviors = { addButtonBehavior, editButtonBehavior };
        setupButtons(buttons, behaviors);
    }

    /**
     * Sends the record to the server for the selected volume, using the user or group call chosen
     * by m_type. It prints a success or failure message that includes the quota id. It returns
     * false only on NFApiException, and doPopup leaves the table unchanged in that case.
     */
    private boolean setQuota(NFQuotas.Record quota) {

        Object[] params = { String.valueOf(quota.m_id) };

        try {
            if (m_type == TYPE_USER) {
                m_nfQuotas.setUserQuota( m_volumeBox.getSelectedItem().
					 toString() ,quota);
                MsgLog.sharedInstance().printFormattedMessage(
                    "QUOLST_USER_SET_SUCC", params);
            } else {
                m_nfQuotas.setGroupQuota(m_volumeBox.getSelectedItem().
					 toString(),quota);
                MsgLog.sharedInstance().printFormattedMessage(
                    "QUOLST_GROUP_SET_SUCC", params);
            }
            return true;
        } catch (NFApiException e) {
            m_sysLog.write(e.getMessage(), 1, "VolConfQuotasPanel",
                           "setQuota");
            MsgLog.sharedInstance().printFormattedMessage(
                "QUOLST_SET_FAIL", params);
            return false;
        }

    }

    /**
     * After an add, this removes the entity from the non-quota lists so the add dialog does not
     * offer it again. The non-quota tables must already exist, which getNonQuotaEntities ensures
     * before the dialog opens.
     */
    private void updateUserTablesAdd(NFQuotas.Record quota,
                                     NFCredentials user) {
        // Update cached tables to reflect change

        int i = quota.m_name.lastIndexOf('\\');
        // Check if quota user has a NT name.
        if ( i >= 0 ) {
            String domain = quota.m_name.substring(0, i);

            // Remove the entry from the list of non-quota users, if it exists.
            if (m_nonQuotaWinUsrTable.containsKey(domain)) {
                Hashtable domusers =
		    (Hashtable)m_nonQuotaWinUsrTable.get(domain);
                if (domusers.containsKey(quota.m_name)) {
                    domusers.remove(quota.m_name);
                }
            }

            // Add cached user name, if it doesn't exist already.

            Long id = new Long(quota.m_id);
            // Caches the dialog's credential under the quota id so updateUserNameColumns finds it
            // without a server lookup.
            if (!m_winUserTable.containsKey(id)) {
                m_winUserTable.put(id, user);
            }
        } else {
            // Remove the entry from the list of non-quota users, if it exists.
            if (m_nonQuotaUnixUsrTable.containsKey(quota.m_name)) {
                m_nonQuotaUnixUsrTable.remove(quota.m_name);
            }
        }
    }

    /**
     * Group version of updateUserTablesAdd. It removes the group from the non-quota lists and
     * caches its credential by id.
     */
    private void updateGroupTablesAdd(NFQuotas.Record quota,
                                      NFCredentials user) {
        // Update cached tables to reflect change

        int i = quota.m_name.lastIndexOf('\\');

        if ( i >= 0 ) {
            // Everything before the last backslash is the domain key of m_nonQuotaWinGrpTable.
            String domain = quota.m_name.substring(0, i);

            // Remove the entry from the list of non-quota groups, if it exists.
            if (m_nonQuotaWinGrpTable.containsKey(domain)) {
                Hashtable domusers = (Hashtable)m_nonQuotaWinGrpTable.get(domain);
                if (domusers.containsKey(quota.m_name)) {
                    domusers.remove(quota.m_name);
                }
            }

            // Add cached group name, if it doesn't exist already.
            Long id = new Long(quota.m_id);
            if (!m_winGroupTable.containsKey(id)) {
                m_winGroupTable.put(id, user);
            }
        } else {
            // Remove the entry from the list of non-quota groups, if it exists.
            if (m_nonQuotaUnixGrpTable.containsKey(quota.m_name)) {
                m_nonQuotaUnixGrpTable.remove(quota.m_name);
            }
        }

    }

    /**
     * Called when an edit zeroes a user's quota, just before its row is removed, so the user can
     * be offered for a new quota again. It reads the Windows name column of m_selectedRow, so
     * doEdit must have set that row.
     */
    private void updateUserTablesEdit(NFQuotas.Record quota) {
        rowExists(quota);

        // Update the non-quota table to reflect the removed quota

        String name = (String)m_tableModel.getValueAt(m_selectedRow,
		     (m_type == TYPE_USER)?win_name_col:win_name_col);
        // A name without a backslash takes the Unix branch, which puts the cached Unix credential
        // back under its Unix name.
        int i = name.lastIndexOf('\\');

        if (i >= 0) {
            String domain = name.substring(0, i);

            // Only a domain that already has an inner table gets the entry back; no new domain key
            // is created here.
            if (m_nonQuotaWinUsrTable.containsKey(domain)) {
                // Add entry to non-quota table

                NFCredentials user = (NFCredentials)m_winUserTable.
                        get(new Long(quota.m_id));

                if (user != null) {
                    ((Hashtable)m_nonQuotaWinUsrTable.get(domain)).
                            put(user.m_winDomain + "\\" + user.m_winName, user);
                }
            }
        } else {
            NFCredentials user = (NFCredentials)m_unixUserTable.
                    get(new Long(quota.m_id));

            if (user != null) {
                m_nonQuotaUnixUsrTable.put(user.m_unixName, user);
            }
        }
    }

    /**
     * Group version of updateUserTablesEdit. It returns a group whose quota was zeroed to the
     * non-quota lists, based on the Windows name column of m_selectedRow.
     */
    private void updateGroupTablesEdit(NFQuotas.Record quota) {
        rowExists(quota);

        // Update the non-quota table to reflect the removed quota

        String name = (String)m_tableModel.getValueAt(m_selectedRow,
		     (m_type == TYPE_USER)?win_name_col:win_name_col);
        int i = name.lastIndexOf('\\');

        if (i >= 0) {
            String domain = name.substring(0, i);

            // As with users, a missing domain key means the group is not put back into the Windows
            // list.
            if (m_nonQuotaWinGrpTable.containsKey(domain)) {
                // Add entry to non-quota table

                NFCredentials user = (NFCredentials)m_winGroupTable.
                        get(new Long(quota.m_id));

                if (user != null) {
                    ((Hashtable)m_nonQuotaWinGrpTable.get(domain)).
                            put(user.m_winDomain + "\\" + user.m_winName, user);
                }
            }
        } else {
            NFCredentials group = (NFCredentials)m_unixGroupTable.
                    get(new Long(quota.m_id));

            if (group != null) {
                m_nonQuotaUnixGrpTable.put(group.m_unixName, group);
            }
        }
    }

    /**
     * Builds only the missing non-quota tables for the current type, by checking every cached
     * credential id against the quota cache. Unix entries are keyed by Unix name. Windows entries
     * are grouped by domain. For example, ENG\a without a quota and ENG\b with a quota give
     * {"ENG": {"ENG\a": a}}.
     */
    private void getNonQuotaEntities() {
        if (m_type == TYPE_USER) {
            if (m_nonQuotaUnixUsrTable == null) {
                m_nonQuotaUnixUsrTable = new Hashtable();

                if (m_unixUserTable.size() > 0) {
                    Enumeration e = m_unixUserTable.keys();
                    Long        id;

                    while (e.hasMoreElements()) {
                        id = (Long)e.nextElement();
                        if (!m_userQuotaTable.containsKey(id)) {
                            NFCredentials user =
				(NFCredentials)m_unixUserTable.get(id);
                            // If two ids share a Unix name, the later one replaces the earlier
                            // one.
                            m_nonQuotaUnixUsrTable.put(user.m_unixName, user);
                        }
                    }
                }
            }
            if (m_nonQuotaWinUsrTable == null) {
                m_nonQuotaWinUsrTable = new Hashtable();

                if (m_winUserTable.size() > 0) {
                    Enumeration e = m_winUserTable.elements();
                    // The first element is taken before the loop to start the first domain table.
                    // The size check above guarantees that element exists.
                    NFCredentials user = (NFCredentials)e.nextElement();
                    Hashtable userTable = new Hashtable();

                    if (!m_userQuotaTable.containsKey(new Long(user.m_id))) {
                        userTable.put(new String(
                                user.m_winDomain + "\\" + user.m_winName),
                            user);
                    }
                    // The domain key is added even when its inner table is empty because every
                    // user in that domain already has a quota.
                    m_nonQuotaWinUsrTable.put(user.m_winDomain, userTable);
                    while (e.hasMoreElements()) {
                        user = (NFCredentials)e.nextElement();
                        if (m_nonQuotaWinUsrTable.containsKey(user.m_winDomain)) {
                            if (!m_userQuotaTable.containsKey(new Long(user.m_id))) {
                                ((Hashtable)m_nonQuotaWinUsrTable.get(user.m_winDomain)).
                                    put(new String(
                                        user.m_winDomain + "\\" + user.m_winName),
                                        user);
                            }
                        } else {
                            userTable = new Hashtable();
                            if (!m_userQuotaTable.containsKey(new Long(user.m_id))) {
                                userTable.put(
                                    new String(user.m_winDomain + "\\" +
                                    user.m_winName), user);
                            }
                            m_nonQuotaWinUsrTable.put(user.m_winDomain, userTable);
                        }
                    }
                }
            }
        } else {
            if (m_nonQuotaUnixGrpTable == null) {
                m_nonQuotaUnixGrpTable = new Hashtable();

                if (m_unixGroupTable.size() > 0) {
                    Enumeration e = m_unixGroupTable.keys();
                    Long        id;

                    while (e.hasMoreElements()) {
                        id = (Long)e.nextElement();
                        if (!m_groupQuotaTable.containsKey(id)) {
                            NFCredentials group =
				(NFCredentials)m_unixGroupTable.get(id);
                            m_nonQuotaUnixGrpTable.put(group.m_unixName, group);
                        }
                    }
                }
            }
            if (m_nonQuotaWinGrpTable == null) {

                m_nonQuotaWinGrpTable = new Hashtable();

                if (m_winGroupTable.size() > 0) {
                    Enumeration e = m_winGroupTable.elements();
                    // Same seeding as the user case; the size check guarantees the first element
                    // exists.
                    NFCredentials group = (NFCredentials)e.nextElement();
                    Hashtable groupTable = new Hashtable();

                    if (!m_groupQuotaTable.containsKey(new Long(group.m_id))) {
                        groupTable.put(new String(
                                group.m_winDomain + "\\" + group.m_winName),
                            group);
                    }
                    // As for users, a domain whose groups all have quotas still gets an empty
                    // inner table.
                    m_nonQuotaWinGrpTable.put(group.m_winDomain, groupTable);

                    while (e.hasMoreElements()) {
                        group = (NFCredentials)e.nextElement();
                        if (m_nonQuotaWinGrpTable.containsKey(group.m_winDomain)) {
                            if (!m_groupQuotaTable.containsKey(new Long(group.m_id))) {
                                ((Hashtable)m_nonQuotaWinGrpTable.get(group.m_winDomain))
                                    .put(new String(group.m_winDomain +
                                                    "\\" + group.m_winName), group);
                            }
                        } else {
                            groupTable = new Hashtable();
                            if (!m_groupQuotaTable.containsKey(new Long(group.m_id))) {
                                groupTable.put(
                                    new String(group.m_winDomain +
                                               "\\" + group.m_winName), group);
                            }
                            m_nonQuotaWinGrpTable.put(group.m_winDomain, groupTable);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the record by the id in column 0 of m_selectedRow, so that row must be valid. Edit
     * is enabled only when canEdit accepts the selected row.
     */
    private NFQuotas.Record getSelectedQuota() {
        if (m_type == TYPE_USER) {
            return (NFQuotas.Record)m_userQuotaTable.
                    get(m_tableModel.getValueAt(m_selectedRow, 0));
        } else {
            return (NFQuotas.Record)m_groupQuotaTable.
                    get(m_tableModel.getValueAt(m_selectedRow, 0));
        }
    }

    /**
     * Builds the OK and cancel listeners, prepares the dialog arguments and shows the dialog. A
     * commit changes the table and caches only when setQuota succeeds. A null dialog result leaves
     * the dialog open.
     */
    private void doPopup() {
        ActionListener okButtonListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
                new UserControlMgmt() {
                    public void doCommit() {
                        DialogResult result = (DialogResult)
                                m_popupDialog.getResult();

                        if (result != null) {
                            try {
                                // An add that succeeds with an all-zero record changes no rows,
                                // because such a record is shown through the default row.
                                if (m_mode == MODE_ADD) {
                                    if (setQuota(result.m_quota) &&
                                            !isDefault(result.m_quota)) {

                                        // If the id already has a row, that row is removed and the
                                        // record is appended at the end. For example, id 1001 at
                                        // row 3 leaves row 3 and is added at index rowCount - 1.
                                        int i = rowExists(result.m_quota);

                                        if (i >= 0) {
                                            removeQuotaRow(result.m_quota, i);
                                        }

                                        addQuotaRow(result.m_quota);

                                        if (m_type == TYPE_USER) {
                                            updateUserTablesAdd(result.m_quota,
                                                result.m_entity);
                                            // The appended row is the last one, so its index is
                                            // rowCount - 1.
                                            updateUserNameColumns(
                                                result.m_quota,
                                                m_tableModel.getRowCount()-1);
                                        } else {
                                            updateGroupTablesAdd(result.m_quota,
                                                result.m_entity);
                                            updateGroupNameColumns(
                                                result.m_quota,
                                                m_tableModel.getRowCount()-1);
                                        }
                                    }
                                } else {
                                    if (setQuota(result.m_quota)) {

                                        // Zeroing the quota of a non-zero id returns the entity to
                                        // the non-quota lists and removes its row. The caches are
                                        // updated first because they read the Windows name from
                                        // the row that is about to be removed.
                                        if (isDefault(result.m_quota) && 0L != result.m_quota.m_id) {
                                            if (m_type == TYPE_USER) {
                                                updateUserTablesEdit(
                                                    result.m_quota);
                                            } else {
                                                updateGroupTablesEdit(result.m_quota);
                                            }
                                            removeQuotaRow(result.m_quota,
                                                m_selectedRow);
                                        } else {
                                            // Otherwise the row is rewritten in place, and its
                                            // names are resolved again because editQuotaRow resets
                                            // the Windows name to UNKNOWN.
                                            editQuotaRow(result.m_quota,
                                                m_selectedRow);
                                            if (m_type == TYPE_USER) {
                                                updateUserNameColumns(
                                                    result.m_quota,
                                                    m_selectedRow);
                                            } else {
                                                updateGroupNameColumns(
                                                    result.m_quota,
                                                    m_selectedRow);
                                            }
                                        }
                                    }
                                }
                                // Runs after both the add and edit paths, so the selection and
                                // Edit button follow the changed row count.
                                updateSelectedRow();
                                updateButtonStates();
                            } catch (AuthException ae) {
                                // User has entered invalid authentication
                                // information, so do nothing.
                            }
                            // The dialog is disposed even after an AuthException, since that catch
                            // is empty and falls through to this line.
                            m_popupDialog.dispose();
                        }
                    }
                }.start();
            }
        };

        // Cancel only closes the dialog; no server call is made and the table is not changed.
        ActionListener cancelButtonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_popupDialog.dispose();
            }
        };

        DialogArgs args;

        // Builds any missing non-quota tables before the add arguments read them. In edit mode the
        // call still happens but the tables are not passed.
        getNonQuotaEntities();

        if (m_mode == MODE_ADD) {
            if (m_type == TYPE_USER) {
                args = new DialogArgs(m_mode, m_type, m_volumeBox.getSelectedItem().toString(),
                                      m_nonQuotaUnixUsrTable,
                                      m_nonQuotaWinUsrTable);
            } else {
                args = new DialogArgs(m_mode, m_type, m_volumeBox.getSelectedItem().toString(),
                                      m_nonQuotaUnixGrpTable,
                                      m_nonQuotaWinGrpTable);
            }
        } else {
            // Edit mode passes the cached record of the selected row instead of any entity lists.
            args = new DialogArgs(m_mode, m_type, m_volumeBox.getSelectedItem().toString(),
                                  getSelectedQuota());
        }

        // The dialog title is chosen by mode.
        m_popupDialog =
            new AddQuotaPanel(okButtonListener, cancelButtonListener,
                (MODE_ADD == m_mode) ?
                    Globalizer.res.getString("QUOPOP_ADD_QUOTA"):
                     Globalizer.res.getString("QUOPOP_EDIT_QUOTA"), args);

        m_popupDialog.setHelp("fvquotad_htm_wp1037589",
            StartupInit.sysInfo.getHelpManager());

        // The dialog is sized and placed over this panel before it is shown.
        m_popupDialog.pack();
        m_popupDialog.setLocationRelativeTo(this);
        m_popupDialog.setVisible(true);
    }


    /**
     * Sets the shared mode, type and row that doPopup and its OK handler depend on.
     */
    private void doAdd(ActionEvent ae) {
        m_mode = MODE_ADD;
        m_type = (m_rbtnUsers.isSelected()) ? TYPE_USER : TYPE_GROUP;
        m_selectedRow = m_table.getSelectedRow();
        doPopup();
    }

    /**
     * Same setup as doAdd in edit mode. m_selectedRow is the row the commit will rewrite or
     * remove.
     */
    private void doEdit(ActionEvent ae) {
        m_mode = MODE_EDIT;
        m_type = (m_rbtnUsers.isSelected()) ? TYPE_USER : TYPE_GROUP;
        m_selectedRow = m_table.getSelectedRow();
        doPopup();
    }

    /**
     * Rebuilds both user caches from the server. If a fetch fails, that cache is empty and name
     * resolution falls back to a per-id server lookup in updateUserNameColumns.
     */
    private void getUsers() {
        NFCredentials[] unixUsers;

        try {
            unixUsers = m_unixEntities.getUserList();
        } catch (NFApiException e) {
            m_sysLog.write(e.getMessage(), 1, "VolConfQuotasPanel",
                           "getUsers");
            unixUsers = new NFCredentials[0];
        }
        // Sized to the list length and keyed by Long id, so lookups by a quota's m_id match.
        m_unixUserTable = new java.util.Hashtable(unixUsers.length);
        for (int i = 0; i < unixUsers.length; i++) {
            m_unixUserTable.put(new Long(unixUsers[i].m_id), unixUsers[i]);
        }

        NFCredentials[] winUsers;

        try {
            winUsers = m_ntMap.getUserList();
        } catch (NFApiException e) {
            m_sysLog.write(e.getMessage(), 1, "VolConfQuotasPanel",
                           "getUsers");
            winUsers = new NFCredentials[0];
        }
        m_winUserTable = new java.util.Hashtable(winUsers.length);
        for (int i = 0; i < winUsers.length; i++) {
            m_winUserTable.put(new Long(winUsers[i].m_id), winUsers[i]);
        }
    }

    /**
     * Group version of getUsers. It replaces both group caches, and a failed fetch leaves that
     * cache empty.
     */
    private void getGroups() {
        NFCredentials[] unixGroups;

        try {
            unixGroups = m_unixEntities.getGroupList();
        } catch (NFApiException e) {
            m_sysLog.write(e.getMessage(), 1, "VolConfQuotasPanel",
                           "getGroups");
            unixGroups = new NFCredentials[0];
        }
        m_unixGroupTable = new java.util.Hashtable(unixGroups.length);
        for (int i = 0; i < unixGroups.length; i++) {
            m_unixGroupTable.put(new Long(unixGroups[i].m_id), unixGroups[i]);
        }

        NFCredentials[] winGroups;

        try {
            winGroups = m_ntMap.getGroupList();
        } catch (NFApiException e) {
            m_sysLog.write(e.getMessage(), 1, "VolConfQuotasPanel",
                           "getGroups");
            winGroups = new NFCredentials[0];
        }
        m_winGroupTable = new java.util.Hashtable(winGroups.length);
        for (int i = 0; i < winGroups.length; i++) {
            m_winGroupTable.put(new Long(winGroups[i].m_id), winGroups[i]);
        }
    }

    /**
     * Checks the quota cache first, so ids with no cached record skip the row scan. Otherwise it
     * returns the first row whose column 0 id matches, or -1. This relies on column 0 holding a
     * Long in every row.
     */
    private int rowExists(NFQuotas.Record quota) {
        boolean rc;

        if (m_type == TYPE_USER) {
            rc = m_userQuotaTable.containsKey(new Long(quota.m_id));
        } else {
            rc = m_groupQuotaTable.containsKey(new Long(quota.m_id));
        }

        if (rc) {
            for (int i = 0; i < m_table.getRowCount(); i++) {
                if (quota.m_id == ((Long)m_tableModel.getValueAt(i, 0)).longValue()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds the row values in column order, registers the record in the quota cache for m_type,
     * then appends the row. Limits pass through customQuotaToObject, and grace columns use
     * m_utcTime from the last fillQuotaTable call.
     */
    private void addQuotaRow(NFQuotas.Record quota) {

        Object[] data = {

	    // ID
            new Long(quota.m_id),
	    // Name
            quota.m_name,
	    // Win Name
            UNKNOWN,
	    // Blocks currently used
            new Long((long)quota.m_usageBlock),
	    // Blocks soft limit
            customQuotaToObject(quota.m_limitSoftBlock),
	    // Blocks hard limit
            customQuotaToObject(quota.m_limitHardBlock),
	    // Grace Time remaining
            root_id == quota.m_id ? "N/A" :
		    getGraceTime(quota.m_btime, m_utcTime),
	    // Files used
            new Long((long)quota.m_usageFile),
	    // Files Soft
            customQuotaToObject(quota.m_limitSoftFile),
	    // Files Hard
            customQuotaToObject(quota.m_limitHardFile),
	    // File Grace Time
            root_id == quota.m_id ? "N/A" :
		    getGraceTime(quota.m_itime, m_utcTime)
        };

        if (m_type == TYPE_USER) {
            m_userQuotaTable.put(new Long(quota.m_id), quota);
        } else {
            m_groupQuotaTable.put(new Long(quota.m_id), quota);
        }

        // The cache entry is added before the row, so a later lookup by the row's id finds the
        // record.
        m_tableModel.addRow(data);
    }

    /**
     * Copies the new values into the cached record and then rewrites every column except the two
     * grace columns. The id must already be cached, because origQuota is dereferenced without a
     * null check.
     */
    private void editQuotaRow(NFQuotas.Record quota, int row) {
        NFQuotas.Record origQuota;

        if (m_type == TYPE_USER) {
            origQuota = (NFQuotas.Record)m_userQuotaTable.get(new Long(quota.m_id));
        } else {
            origQuota = (NFQuotas.Record)m_groupQuotaTable.get(new Long(quota.m_id));
        }
        origQuota.copy(quota);

        m_tableModel.setValueAt(new Long(quota.m_id), row, 0);

        m_tableModel.setValueAt(quota.m_name, row, unix_name_col);
        // The Windows name is reset here, and doPopup resolves it again right after the call.
        m_tableModel.setValueAt(UNKNOWN, row, win_name_col);

        // Used Block
        m_tableModel.setValueAt(new Long((long)quota.m_usageBlock),
				row, usedKB_col);

        // Soft Block
        m_tableModel.setValueAt(customQuotaToObject(quota.m_limitSoftBlock), 
				row, softKB_col);

        // Hard Block
        m_tableModel.setValueAt(customQuotaToObject(quota.m_limitHardBlock),
				row, hardKB_col);

        // Used Inodes
        m_tableModel.setValueAt(new Long((long)quota.m_usageFile),
				row, usedFiles_col);

        // Soft file
        m_tableModel.setValueAt(customQuotaToObject(quota.m_limitSoftFile),
				row, softFiles_col);

        // Hard file
        m_tableModel.setValueAt(customQuotaToObject(quota.m_limitHardFile),
				row, hardFiles_col);

        // Signal model
        m_tableModel.newDataAvailable(new TableModelEvent(m_tableModel, row));
    }

    /**
     * The caller supplies both the record and its row index. The cache entry for the id and the
     * row are removed together.
     */
    private void removeQuotaRow(NFQuotas.Record quota, int row) {
        if (m_type == TYPE_USER) {
            m_userQuotaTable.remove(new Long(quota.m_id));
        } else {
            m_groupQuotaTable.remove(new Long(quota.m_id));
        }

        m_tableModel.removeRow(row);
    }

    /**
     * Loads one volume's quotas for the current type into the cache and the table. The first
     * record becomes two rows, root and default, and every later record becomes one row with an
     * UNKNOWN name.
     */
    private void fillQuotaTable(String volume) {
        NFQuotas.Record[] quotas;

        try { 
	    // If this throws, m_utcTime keeps its previous value, or 0 before the first success, and
	    // the grace columns are computed from it.
	    m_utcTime = m_TimeInfo.getUtcTime();
	} catch(NFApiException e) { 
	}

        if (m_type == TYPE_USER) {
            m_userQuotaTable.clear();
            try {
                quotas = m_nfQuotas.getUserQuotas(volume);
            } catch (NFApiException e) {
                m_sysLog.write(e.getMessage(), 1,
                        "VolConfQuotasPanel", "fillQuotaTable");
                // A failed fetch yields no rows, because the block below requires at least one
                // record.
                quotas = new NFQuotas.Record[0];
            }
        } else {
            m_groupQuotaTable.clear();
            try {
                quotas = m_nfQuotas.getGroupQuotas(volume);
            } catch (NFApiException e) {
                m_sysLog.write(e.getMessage(), 1,
                        "VolConfQuotasPanel", "fillQuotaTable");
                quotas = new NFQuotas.Record[0];
            }
        }

        if (quotas.length > 0) {
            // The first record holds the volume default quota.  A copy
            // of it with unlimited limits is shown as the root row.
            NFQuotas.Record quota = new NFQuotas.Record();
            // The same Record object is added twice. Both rows carry quotas[0]'s id, and the cache
            // ends up holding this object with the DEFAULT name and zero usage.
            quota.copy(quotas[0]); // copy the default quota
            quota.m_name = ROOT;
            quota.m_limitHardBlock  = NO_LIMIT_VAL;
            quota.m_limitSoftBlock  = NO_LIMIT_VAL;
            quota.m_limitHardFile  = NO_LIMIT_VAL;
            quota.m_limitSoftFile  = NO_LIMIT_VAL;
            addQuotaRow(quota);

            // Add the default volume quota to the table.
            quota.copy(quotas[0]);
            quota.m_name = DEFAULT;
            quota.m_usageBlock  = EMPTY_VAL;
            quota.m_usageFile   = EMPTY_VAL;
            addQuotaRow(quota);

            // Starts at 1 because record 0 has already produced the root and default rows.
            for (int i = 1; i < quotas.length; i++) {
                quotas[i].m_name = UNKNOWN;
                addQuotaRow(quotas[i]);
            }
        }
    }

    /**
     * Fills the two name columns for one row. Root and default records only get NOTAVAIL as the
     * Windows name. Other ids are looked up in the Unix cache, then the Windows cache, and then on
     * the server. If nothing is found, the row keeps UNKNOWN.
     */
    private void updateUserNameColumns(NFQuotas.Record quota, int row) {
        Long id = new Long(quota.m_id);
        NFCredentials cred = null;

        // The root row's cached record carries the DEFAULT name, so it also takes the NOTAVAIL
        // branch and keeps ROOT in its Unix column.
        if ((quota.m_name.compareTo(ROOT) != 0) &&
            (quota.m_name.compareTo(DEFAULT) != 0)) {

            if (m_unixUserTable.containsKey(id)) {
                cred = (NFCredentials)m_unixUserTable.get(id);
            } else if (m_winUserTable.containsKey(id)) {
                cred = (NFCredentials)m_winUserTable.get(id);
            } else {
                // If credentials not found, do a synchronous lookup.

                m_sysLog.write("Quota id " + id.longValue() + " not found "
                        + "in existing user table, performing server lookup.",
                        5, "VolConfQuotasPanel", "updateUserNameColumns");

                try {
                    cred = m_unixEntities.getUser(
                            new Long(quota.m_id).toString());
                } catch (NFApiException e) {
                    cred = null;
                }
            }

            if (cred != null) {
                String winName;

                // A credential with an empty or null Windows name shows NOTAVAIL instead of a bare
                // "domain\".
                if ((cred.m_winName != null) &&
                    (cred.m_winName.length() > 0)) {
                    winName = new String(cred.m_winDomain + "\\" +
                            cred.m_winName);
                } else {
                    winName = NOTAVAIL;
		}

                // Renames the cached record so updateUserTablesAdd and the dialog see the resolved
                // Unix name instead of UNKNOWN.
                quota.m_name = new String(cred.m_unixName);

                m_tableModel.setValueAt(cred.m_unixName, row, unix_name_col);
                m_tableModel.setValueAt(winName, row, win_name_col);

                m_sysLog.write("Found user info for quota id " + id.longValue()
                        + ": name = " + cred.m_unixName + ", win name = "
                        + winName, 4, "VolConfQuotasPanel",
                        "updateUserNameColumns");
            } else {
                m_sysLog.write("Could not find user info for quota id "
                        + id.longValue() + ".", 4, "VolConfQuotasPanel",
                        "updateUserNameColumns");
            }
        } else {
            m_tableModel.setValueAt(NOTAVAIL, row, win_name_col);
        }
    }



    /**
     * Group version of updateUserNameColumns. It uses the group caches and falls back to a
     * getGroup server lookup.
     */
    private void updateGroupNameColumns(NFQuotas.Record quota, int row) {
        Long id = new Long(quota.m_id);
        NFCredentials cred = null;

        if ((quota.m_name.compareTo(ROOT) != 0) &&
            (quota.m_name.compareTo(DEFAULT) != 0)) {

            if (m_unixGroupTable.containsKey(id)) {
                cred = (NFCredentials)m_unixGroupTable.get(id);
            } else if (m_winGroupTable.containsKey(id)) {
                cred = (NFCredentials)m_winGroupTable.get(id);
            } else {
                // If credentials not found, do a synchronous lookup.

                m_sysLog.write("Quota id " + id.longValue() + " not found "
                        + "in existing user table, performing server lookup.",
                        5, "VolConfQuotasPanel", "updateUserNameColumns");

                try {
                    cred = m_unixEntities.getGroup(
                        new Long(quota.m_id).toString());
                } catch (NFApiException e) {
                    cred = null;
                }
            }

            if (cred != null) {
                String winName;

                if ((cred.m_winName != null) &&
                    (cred.m_winName.length() > 0)) {
                    winName = new String(cred.m_winDomain + "\\" +
                            cred.m_winName);
                } else {
                    winName = NOTAVAIL;
                }

                // Stores the resolved Unix group name on the cached record, replacing UNKNOWN.
                quota.m_name = new String(cred.m_unixName);

                m_tableModel.setValueAt(cred.m_unixName, row, unix_name_col);
                m_tableModel.setValueAt(winName, row, win_name_col);

                m_sysLog.write("Found user info for quota id " + id.longValue()
                        + ": name = " + cred.m_unixName + ", win name = "
                        + winName, 4, "VolConfQuotasPanel",
                        "updateUserNameColumns");
            } else {
                m_sysLog.write("Could not find user info for quota id "
                        + id.longValue() + ".", 4, "VolConfQuotasPanel",
                        "updateUserNameColumns");
            }
        } else {
            m_tableModel.setValueAt(NOTAVAIL, row, win_name_col);
        }
    }

    /**
     * Resolves names row by row and stops early once a stop is requested. Any exception is logged
     * and ends the loop, and the log batch is closed in finally on every path.
     */
    private void updateQuotaTable() {
        int i;

        try {
            m_sysLog.startBatch(4, "VolConfQuotasPanel",
                "updateQuotaTable");

            for (i = 0;
                i < m_table.getRowCount() && !m_updateThread.isStopRequested();
                 i++) {

                // Column 0 holds the id key of the quota cache for the current type.
                Long id = (Long)m_tableModel.getValueAt(i, 0);

                if (m_type == TYPE_USER) {
                    updateUserNameColumns(
                        (NFQuotas.Record)m_userQuotaTable.get(id), i);
                } else {
                    updateGroupNameColumns(
                        (NFQuotas.Record)m_groupQuotaTable.get(id), i);
                }
            }
        } catch (Exception e) {
            m_sysLog.write("Caught exception: " + e.getMessage(), 1,
                "VolConfQuotasPanel", "updateQuotaTable");
        } finally {
            m_sysLog.endBatch();
        }
    }

    /**
     * Overrides TablePanel.refresh().
     */
    public void refresh() {
        // Buttons stay off until updateData calls updateButtonStates. If quotas are disabled, they
        // stay off until the next refresh.
        m_btnEdit.setEnabled(false);
        m_btnAdd.setEnabled(false);
        m_lblQuotasDisabled.setVisible(false);

        // Waits for the previous reload to end before clearing, so two workers never fill the
        // table at once.
        if (m_updateThread != null) {
            m_updateThread.requestStop();
            m_updateThread.waitStop();
        }

        clearTable();

        // With no volumes nothing is loaded and the message stays hidden.
        if (volumesExist()) {
	    // if the volume that we would like to use has quotas
	    // disabled at the filesystem level display message

            Boolean enabled = (Boolean)m_volumeTable.get(
                m_volumeBox.getSelectedItem().toString());

            // A volume with no entry in m_volumeTable is treated the same as one with quotas off.
            if ((enabled != null) && enabled.booleanValue()) {
                m_updateThread = new UpdateThread();
                m_updateThread.start();
            } else {
                m_lblQuotasDisabled.setVisible(true);
            }
        }
    }

    /**
     * A row is editable when the index is non-negative and its Unix name is not ROOT. The default
     * row can therefore be edited.
     */
    private boolean canEdit(int row) {
        if (row >= 0) {
            String name = (String)m_tableModel.getValueAt(row, unix_name_col);

            if (name != null) {
                return name.compareTo(ROOT) != 0;
            }
        }
        return false;
    }

    private boolean volumesExist() {
        return m_volumeBox.getItemCount() > 0 ? true : false;
    }

    /**
     * Add is turned on unconditionally, and Edit only for an editable selected row.
     */
    private void updateButtonStates() {
        m_btnAdd.setEnabled(true);
        m_btnEdit.setEnabled(canEdit(m_table.getSelectedRow()));
    }

    // Convert a quota to a localized string if it represents a default or
    // unlimited quota.
    private Object customQuotaToObject(int num) {
        if (num == NO_LIMIT_VAL) {
            return UNLIMITED;
        } else if (num == DEFAULT_VAL) {
            return DEFAULT; 
        } else {
            return new Long(Convert.unsignedIntToLong(num));
        }
    }

    /**
     * Usage counts as well as limits: a record with all four limits at 0 but some block usage is
     * not default.
     */
    private boolean isDefault(NFQuotas.Record quota) {
        return (quota.m_limitSoftBlock == 0 && quota.m_limitHardBlock == 0 &&
                quota.m_usageBlock == 0 && quota.m_limitSoftFile == 0 &&
                quota.m_limitHardFile == 0 && quota.m_usageFile == 0);
    }

    /**
     * Carries the inputs for AddQuotaPanel. The add constructor sets the non-quota tables and the
     * edit constructor sets the record, so the fields the other constructor would set stay null.
     */
    static class DialogArgs {
        public int m_mode;
        public int m_type;
        public String m_volume;
        public NFQuotas.Record m_quota;
        public java.util.Hashtable m_unixUsers;
        public java.util.Hashtable m_winUsers;

        public DialogArgs(int                   mode,
			  int                   type,
			  String                volume,
			  java.util.Hashtable   unixUsers,
			  java.util.Hashtable   winUsers) {
            m_mode = mode;
            m_type = type;
            m_volume = volume;
            m_unixUsers = unixUsers;
            m_winUsers = winUsers;
        }

        public DialogArgs(int                  mode,
			  int                  type,
			  String               volume,
			  NFQuotas.Record      quota) {
            m_mode = mode;
            m_type = type;
            m_volume = volume;
            m_quota = quota;
        }
    }

    /**
     * The add path reads m_entity to update the caches. The edit path uses only m_quota.
     */
    static class DialogResult {
        public NFQuotas.Record m_quota;
        public NFCredentials m_entity;

        public DialogResult(NFQuotas.Record quota) {
            m_quota = quota;
        }
        public DialogResult(NFQuotas.Record quota, NFCredentials entity) {
            m_quota = quota;
            m_entity = entity;
        }
    }

    /**
     * Replaces the box contents with every volume VolMgr currently reports. A null list leaves the
     * box empty, and refresh then loads nothing.
     */
    private void populateVolumeList ()
    {
	m_volumeBox.removeAllItems();
	ArrayList list = m_VolMgr.getAll();
	if ( null != list ) {
	    LunMgr.VolInf volInfo;
	    for ( int i = 0; i < list.size(); i++ ) {
		volInfo = (LunMgr.VolInf)list.get(i);
		m_volumeBox.addItem(volInfo);
	    }
	}
    }

    /**
     * Formats the time left until graceTime, treating the difference as seconds. It returns days
     * from 36 hours up, "h:m" from 60 minutes up, otherwise minutes, and an empty string once the
     * time has passed.
     */
    static String getGraceTime(long graceTime, long currentTime) {
            String rc = "";
            long minutes;
            long hours;

            // Return an empty string once the grace time has passed.
            if (currentTime < graceTime) {

                    // Adding 30 rounds to the nearest minute, and hours are rounded the same way
                    // below. For example, 100000 seconds gives 1667 minutes and 28 hours, shown as
                    // "27:47". 3700 seconds gives "1:2", because minutes are not zero-padded.
                    minutes = (graceTime - currentTime + 30) / 60;
                    hours = (minutes + 30) / 60;
                    if (hours >= 36) {
                        // For example, 200000 seconds gives 3333 minutes and 56 hours, so (56 +
                        // 12) / 24 = 2 and the result is "2 days".
                        rc = Long.toString((hours + 12) / 24) + " days";
                    } else if (minutes >= 60) {
                        rc = Long.toString(minutes / 60) + ":" +
                             Long.toString(minutes % 60);
                    } else {
                        rc = Long.toString(minutes);
                    }
            }
            return rc;
    }
}
