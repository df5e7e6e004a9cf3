/*
 * Shows the DTQs of one volume at a time in a read-only table and lets the user add, edit and
 * delete them through LunMgr. activate fetches the LunMgr, VolFsys and NFGAdminInfo singletons,
 * fills the volume combo box, sizes a per-volume cache array, attaches listeners, subscribes to
 * the DTQ manager and starts a refresh. updateByVolume rebuilds the selected volume's DtqVolume
 * cache and its table rows by walking DTQ indexes on the server. After a successful add, edit or
 * delete, the cache and rows are patched in place rather than reloaded. freeResources undoes
 * activate and relies on activate having run first.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.gui.common.DTQElement;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.VolFsys;
import com.sun.netstorage.nasmgmt.gui.server.XObjInf;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class VolConfDTQsPanel extends TablePanel implements Observer {
    // Constants
    private final int FIRST_DTQ_INDEX = 1;

    /**
     * doAdd refuses a new DTQ once the cached count for the volume reaches this value;
     * updateByVolume caps its index walk at the same number of 255, written as a literal.
     */
    private final int MAX_DTQS_PER_VOL = 255;

    /*
     ** Internal DTQ Management Error Message
     */
    private final int FILE_NOT_FOUND = -2;

    /**
     * Nonzero LunMgr return codes that printFailMsg turns into specific messages; any other
     * nonzero code gets the generic failure message.
     */
    private final int DUPLICATE = -17;

    private final int DISK_NOT_FOUND = -2001;

    /**
     * System Log
     */
    private PLog m_sysLog = PLog.getLog();

    /**
     * The LunMgr instance to get DTQ information
     */
    private LunMgr m_LunMgr;

    /**
     * The FileSys instance to get volume information
     */
    private VolFsys m_fileSys;

    /**
     * The NFGAdminInfo instance for details
     */
    private NFGAdminInfo m_admin;

    /**
     * Buttons along the main panel
     */
    private JButton m_btnAdd, m_btnEdit, m_btnDelete, m_btnRefresh;

    /**
     * Listen to double clicks in the table to act as an edit button
     */
    private MouseAdapter m_tableClickListener;

    /**
     * Drop-down box for each volume
     */
    private JComboBox m_volumeBox;

    /**
     * Listens for selections in the combo box; updates the table
     */
    private ActionListener m_volSelectionListener;

    /**
     * The main dialog panel for editing DTQs
     */
    private AddDTQPanel m_editDialog;

    /**
     * Names of the volumes shown in the combo box
     */
    private String m_volumeList[];

    /**
     * Each volume has its own DTQ collection
     */
    private DtqVolume[] m_dtqVolumes;

    /**
     * Replaced on every refresh, so it holds only the most recently started thread, which is the
     * one freeResources stops and waits for.
     */
    private UpdateThread m_updateThread;

    /**
     * Which row was selected (before a refresh). Useful for keeping the same
     * selected row after a refresh.
     */
    private int m_selectedRow;
    /**
     * DTQ manager observed for changes on the server
     *
     */
    private XObjInf m_DTQMgr;

    /**
     * Builds the widgets only; LunMgr, VolFsys, the volume list and the cache array stay null
     * until activate runs.
     */
    public VolConfDTQsPanel() {
        super();
        this.setTitle(Globalizer.res.getString("VOL_CONF_DTQS"));
        m_contentPanel.add(createControlPanel(), BorderLayout.NORTH);
        createTablePanel();
        createButtonPanel();
    }

    /**
     * Returns null when the combo box has no selection, for example when no volumes exist.
     */
    public String getCurrentVolume() {
        return (String) m_volumeBox.getSelectedItem();
    }

    /**
     * Order matters: fillVolumeBox must set m_volumeList before the cache array is sized from it,
     * and the selection listener is attached only after the box is filled, so selecting item 0
     * during the fill does not start its own refresh. Every cache slot starts null and is filled
     * only when that volume is loaded.
     */
    public void activate() {
        super.activate();
        m_LunMgr = LunMgr.getInstance();
        m_fileSys = VolFsys.getInstance();
        m_admin = NFGAdminInfo.getInstance();
        m_LunMgr.refresh();
        m_fileSys.refresh();
        m_admin.refresh();
        fillVolumeBox();
        m_dtqVolumes = new DtqVolume[m_volumeList.length];
        m_volumeBox.addActionListener(m_volSelectionListener);
        m_table.addMouseListener(m_tableClickListener);
        m_selectedRow = -1;
        refresh();
	/* add observer */
	if (null == m_DTQMgr) {
	    if (null == m_LunMgr)
		m_LunMgr = LunMgr.getInstance();

	    // The null guard registers this panel as an observer once; freeResources deletes the
	    // observer and resets the field so the next activate subscribes again.
	    m_DTQMgr = m_LunMgr.getDTQMgr();
	    m_DTQMgr.addObserver(this);
	}
    }

    /**
     * The observer is removed first so a server notification during teardown cannot start another
     * refresh; the update thread is stopped and awaited before the table is cleared so a running
     * load cannot append rows afterwards. Needs activate first, since m_updateThread and m_fileSys
     * are used without null checks.
     */
    public void freeResources() {
	/* remove observer */
	if (null != m_DTQMgr) {
	    m_DTQMgr.deleteObserver(this);
	    m_DTQMgr = null;
	}
        m_updateThread.requestStop();
        m_updateThread.waitStop();
        clearTable();
        m_volumeBox.removeActionListener(m_volSelectionListener);
        m_table.removeMouseListener(m_tableClickListener);
        if (null != m_LunMgr)
            m_LunMgr.release();
        m_fileSys.release();
    }
    
    /**
     * @see java.util.Observer
     */
    public void update(Observable o, Object arg) {
        if (arg instanceof Notification) {
            Notification notif = (Notification) arg;
            if ((notif.m_what.equals(NotifType.ObjectDeleted) || 
                 notif.m_what.equals(NotifType.ObjectChanged) ||
                 notif.m_what.equals(NotifType.ObjectAdded)) 
		&& ((String) (notif.m_who)).equalsIgnoreCase((String) m_volumeBox.getSelectedItem()))
                refresh();
        }
    }
    
    public String getHelp() {
        return "fvdtq_htm_wp1097492";
    }

    /**
     * Synchronized, so two calls never interleave. The table is locked and the combo box and all
     * four buttons are disabled while the volume loads; updateButtonStates re-enables the buttons
     * afterwards according to the volume list and the selection.
     */
    protected synchronized void updateData() {
        Object[] objs = { (String) m_volumeBox.getSelectedItem() };
        MsgLog.sharedInstance().println(
                MessageFormat.format(Globalizer.res
                                .getString("DTQLST_RETRIEVING_BY_VOLUME"), objs));
        lockTable();
        resetTableColumns();

        // Disable some stuff, while updating is turned on.
        m_volumeBox.setEnabled(false);
        m_btnAdd.setEnabled(false);
        m_btnEdit.setEnabled(false);
        m_btnDelete.setEnabled(false);
        m_btnRefresh.setEnabled(false);

        // getSelectedIndex is -1 for an empty combo box, which updateByVolume treats as nothing to
        // load.
        int index = m_volumeBox.getSelectedIndex();
        updateByVolume(index);
        m_volumeBox.setEnabled(true);

        // After a reload the first row is selected rather than the earlier m_selectedRow, so Edit
        // and Delete come back enabled whenever the volume has DTQs.
        if (m_table.getRowCount() > 0)
            m_table.getSelectionModel().setSelectionInterval(0, 0);
        updateButtonStates();
        sizeTableColumns();
        unlockTable();

        MsgLog.sharedInstance().println(
                MessageFormat.format(Globalizer.res
                                .getString("DTQLST_RETRIEVING_FINISHED"), objs));
    }

    /**
     * Tries to select the same row index after an update, since updates create
     * each row again.
     */
    private void updateSelectedRow() {
        // Clamps the remembered row into range before selecting it: with 3 rows, a remembered 5
        // becomes 2 and -1 becomes 0; with no rows nothing is selected.
        if (m_table.getRowCount() > 0) {
            if (m_selectedRow < 0)
                m_selectedRow = 0;
            else if (m_selectedRow >= m_table.getRowCount())
                m_selectedRow = m_table.getRowCount() - 1;
            m_table.getSelectionModel().setSelectionInterval(m_selectedRow,
                    m_selectedRow);
        }
    }

    /**
     * Builds the combo box for the control panel
     * 
     * @return Control panel
     */
    private JPanel createControlPanel() {

        JPanel ctlPanel = new JPanel();
        ctlPanel.add(new javax.swing.JLabel(Globalizer.res
                .getString("DTQLST_VOLUME_LABEL")));
        m_volumeBox = new JComboBox();
        ctlPanel.add(m_volumeBox);

        // volume selection listener
        m_volSelectionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();

            }
        };

        return ctlPanel;
    }

    /**
     * Subclass of DefaultTableModel that sets all cell input to false
     * 
     * @return TableModel
     */
    protected DefaultTableModel getTableModel() {
        // Columns 1 to 4 declare Long, but addByVolume puts the localized unlimited text into
        // columns 1 and 3 when a limit is zero or less. Every cell refuses editing, so changes go
        // only through the Edit dialog.
        return new DefaultTableModel() {
            public Class getColumnClass(int c) {
                switch (c) {
                case 1: // Size
                case 2: // Size Used
                case 3: // Files
                case 4: // Files Used
                    return Long.class;
                default: // DTQ name, Path
                    return super.getColumnClass(c);
                }
            }

            public boolean isCellEditable(int x, int y) {
                return false;
            }
        };
    }

    /**
     * The order here must match both the column indexes in getTableModel and the element order in
     * which addByVolume builds each row.
     */
    protected Vector getTableColumnNames() {
        Vector<String> names = new Vector<String>();
        names.add(Globalizer.res.getString("DTQLST_NAME_COL"));
        names.add(Globalizer.res.getString("DTQLST_SIZE_COL"));
        names.add(Globalizer.res.getString("DTQLST_SIZEUSED_COL"));
        names.add(Globalizer.res.getString("DTQLST_FILE_COL"));
        names.add(Globalizer.res.getString("DTQLST_FILEUSED_COL"));
        names.add(Globalizer.res.getString("DTQLST_PATH_COL"));
        return names;
    }

    /**
     * Creates the mouse listener for the table
     */
    private void createTablePanel() {
        // mouse listener for double clicks
        m_tableClickListener = new MouseAdapter() {
            // Clicks are ignored while an update holds the table lock. A double click opens the
            // edit dialog for the selected row and consumes the event.
            public void mousePressed(MouseEvent me) {
                if (!isTableLocked()) {
                    updateButtonStates();
                    if (me.getClickCount() > 1) {
                        doEdit(new ActionEvent(me.getSource(),
                                ActionEvent.ACTION_FIRST, "doEdit"));
                        me.consume();
                    }
                }
            }
        };
    }

    private void createButtonPanel() {
        m_btnAdd = new JButton(Globalizer.res.getString("DTQLST_ADD_BUTTON"));
        m_btnEdit = new JButton(Globalizer.res.getString("DTQLST_EDIT_BUTTON"));
        m_btnDelete = new JButton(Globalizer
                .res.getString("DTQLST_DELETE_BUTTON"));
        m_btnRefresh = new JButton(Globalizer
                .res.getString("DTQLST_REFRESH_BUTTON"));

        TablePanel.ButtonBehavior addBehavior = new TablePanel.ButtonBehavior(
                true) {
            void doAction(ActionEvent ae) {
                doAdd(ae);
            }
        };

        TablePanel.ButtonBehavior editBehavior = new TablePanel.ButtonBehavior(
                false) {
            void doAction(ActionEvent ae) {
                doEdit(ae);
            }
        };

        TablePanel.ButtonBehavior deleteBehavior = new TablePanel.ButtonBehavior(
                false) {
            void doAction(ActionEvent ae) {
                doDelete(ae);
            }
        };

        TablePanel.ButtonBehavior refreshBehavior = new TablePanel.ButtonBehavior(
                false) {
            void doAction(ActionEvent ae) {
                refresh();
            }
        };

        // Buttons and behaviors are paired by array position, so both arrays must keep the same
        // order.
        setupButtons(new JButton[] {
                m_btnRefresh, m_btnAdd, m_btnEdit, m_btnDelete },
                new TablePanel.ButtonBehavior[] {
                   refreshBehavior, addBehavior, editBehavior, deleteBehavior });
    }

    /**
     * Clears the current volumes in the combo box, refills it and
     * reselects the first item
     */
    private void fillVolumeBox() {
        // The combo box index of each volume equals its index in m_volumeList, and both serve as
        // the index into m_dtqVolumes. A separate LunMgr instance is taken and released just for
        // this lookup.
        m_volumeBox.removeAllItems();
        LunMgr lm = LunMgr.getInstance();
        m_volumeList = lm.getVolumeNames();
        for (int i = 0; i < m_volumeList.length; ++i)
            m_volumeBox.addItem(m_volumeList[i]);
        lm.release();
        lm = null;
        if (m_volumeBox.getItemCount() > 0)
            m_volumeBox.setSelectedIndex(0);
    }

    /**
     * Update button sensitivities based on the volume list and the table
     * selection.
     */
    private void updateButtonStates() {
        // Add needs at least one volume; Edit and Delete need a selected row, since both read the
        // DTQ name from column 0 of that row.
        if ((null == m_volumeList) || (0 == m_volumeList.length)) {
            m_btnAdd.setEnabled(false);
        } else {
            m_btnAdd.setEnabled(true);
        }
        // Refresh stays enabled even when no row is selected, so an empty volume's table can
        // still be refreshed with this button.
        boolean nonempty = (m_table.getSelectedRow() >= 0);
        m_btnEdit.setEnabled(nonempty);
        m_btnDelete.setEnabled(nonempty);
        m_btnRefresh.setEnabled(true);
    }

    /**
     * Informs the user that a DTQ manipulation has failed.
     * 
     * @param errNum
     *            The error code returned from DTQ manipulation.
     */
    private void printFailMsg(int errNum, DTQElement dtq) {
        // For DUPLICATE the message is filled with the element's path and name, so dtq must not be
        // null in that case; the other cases do not touch dtq.
        switch (errNum) {
        case DUPLICATE:
            Object[] objs = new Object[] { dtq.sPath, dtq.sDTQName };
            MsgLog.sharedInstance().println(
                    MessageFormat.format(Globalizer.res
                            .getString("DTQLST_OPERATION_FAIL_DUPLICATE"), objs));
            break;
        case DISK_NOT_FOUND:
            MsgLog.sharedInstance().println(Globalizer.res
                            .getString("DTQLST_OPERATION_FAIL_NO_DISK"));
            break;
        case FILE_NOT_FOUND:
            MsgLog.sharedInstance().println(Globalizer.res
                            .getString("DTQLST_OPERATION_FAIL_NO_FILE"));
            break;
        default:
            MsgLog.sharedInstance().println(Globalizer
                            .res.getString("DTQLST_OPERATION_FAIL"));
            break;
        }
    }

    /**
     * The disk name and partition number are looked up from the currently selected volume name, so
     * the volume must not change between opening the dialog and committing. addDTQ takes the path,
     * file limit, size limit and name in that order.
     */
    private void addDTQ() {
        DTQElement newDTQ = (DTQElement) m_editDialog.getResult();
        int retVal = m_LunMgr.addDTQ(m_fileSys
                .getFileSystemDiskName((String) m_volumeBox.getSelectedItem()),
                m_fileSys
                        .getFileSystemPartitionNum((String) m_volumeBox
                                .getSelectedItem()), newDTQ.getPath(), newDTQ
                        .getMaxFile(), newDTQ.getMaxSize(), newDTQ.getDTQName());
        // When the volume's cache is loaded the new row is appended locally; otherwise a full
        // refresh builds the cache and table from the server.
        if (retVal == 0) {
            if (null != m_dtqVolumes[m_volumeBox.getSelectedIndex()])
                addByVolume(m_volumeBox.getSelectedIndex(), newDTQ);
            else
                refresh();
            // addByVolume saved the selection from before the append, so the previously selected
            // row stays selected.
            updateSelectedRow();
            updateButtonStates();
            Object[] objs = new Object[] { newDTQ.sDTQName };
            MsgLog.sharedInstance().println(
                    MessageFormat.format(Globalizer.res
                                    .getString("DTQLST_ADDED_SUCC"), objs));
        } else
            printFailMsg(retVal, newDTQ);

    }

    /**
     * Action that is taken when Add is pressed.
     * 
     * @param ae
     *            The event containing the button that was pressed.
     */
    private void doAdd(ActionEvent ae) {
        // Do not allow adding more DTQs than a volume can hold.
        if (null != m_dtqVolumes[m_volumeBox.getSelectedIndex()]
                && m_dtqVolumes[m_volumeBox.getSelectedIndex()].m_dtqCount >= MAX_DTQS_PER_VOL) {
            // Reached only when the volume's cache is loaded and its count is already 255 or more;
            // for a volume never loaded the limit is not checked here.
            Object[] objs = new Object[] { m_volumeBox.getSelectedItem() };
            String errMsg = MessageFormat.format(Globalizer.res
                    .getString("DTQLST_ADD_FAIL_MAX_DTQS"), objs);

            JOptionPane.showMessageDialog(GUIManager.instance.getGUIManager()
                    .getTopPanel(), errMsg, Globalizer.res
                    .getString("DTQPOP_ADD_DTQ"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The commit runs inside a UserControlMgmt started with start(). If validation fails the
        // dialog stays open and regains focus; an AuthException ends the commit without a message.
        ActionListener okListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                new UserControlMgmt() {
                    public void doCommit() {
                        if (m_editDialog.validateApply()) {
                            m_editDialog.dispose();
                            try {
                                addDTQ();
                            } catch (AuthException authEx) {
                                return;
                            }
                        } else
                            m_editDialog.requestFocus();
                    }
                }.start();
            }
        };

        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                m_editDialog.dispose();
            }
        };

        // The blank element gets the selected volume's name as its DTQ name before the dialog
        // opens.
        DTQElement newDTQ = new DTQElement();
        newDTQ.setDTQName((String) m_volumeBox.getSelectedItem());
        m_editDialog = new AddDTQPanel(okListener, cancelListener, newDTQ,
                0, true);
        m_editDialog.setHelp("fvdtqad_htm_wp1038109", StartupInit.sysInfo
                .getHelpManager());
        m_editDialog.pack();
        m_editDialog.setLocationRelativeTo(this);
        m_editDialog.setVisible(true);
    }

    /**
     * setDTQ gets the old name and the new name together, so a rename and a limit change happen in
     * one call.
     */
    private void editDTQ() {
        DTQElement dtq = (DTQElement) m_editDialog.getResult();
        String vol = (String) m_volumeBox.getSelectedItem();
        String diskName = m_fileSys.getFileSystemDiskName(vol);
        int partitionNum = m_fileSys.getFileSystemPartitionNum(vol);
        int retVal = m_LunMgr.setDTQ(diskName, partitionNum, dtq.getDTQName(),
                dtq.getMaxFile(), dtq.getMaxSize(), dtq.getNewName());

        if (retVal == 0) {
            // update dtq information after dtq has been successfully
            // changed.
            NFDisk.lDTQ_Info tmpInfo = m_LunMgr.getDTQName(diskName,
                    m_fileSys.getFileSystemPartitionNum(vol), dtq.getNewName());
            if (null != tmpInfo) {
                dtq.nUsedFile = tmpInfo.iusage;
                dtq.nUsedSize = tmpInfo.busage;
            }
            
            // The row replaced is the one selected when the commit runs, which must still be the
            // row of the edited DTQ.
            editByVolume(m_volumeBox.getSelectedIndex(), dtq, m_table
                    .getSelectedRow());
            updateSelectedRow();
            updateButtonStates();
            Object[] objs = new Object[] { dtq.sDTQName };
            MsgLog.sharedInstance().println(
                    MessageFormat.format(Globalizer.res
                                    .getString("DTQLST_EDITED_SUCC"), objs));
        } else
            printFailMsg(retVal, dtq);

    }

    /**
     * The element is found in the cached hashtable by the name in column 0 of the selected row, so
     * a row must be selected and the selected volume's cache must be loaded. The cached object
     * itself is handed to the dialog.
     */
    private void doEdit(ActionEvent ae) {
        ActionListener okListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                new UserControlMgmt() {
                    public void doCommit() {
                        if (m_editDialog.validateApply()) {
                            m_editDialog.dispose();
                            try {
                                editDTQ();
                            } catch (AuthException ae) {
                                return;
                            }
                        } else
                            m_editDialog.requestFocus();
                    }
                }.start();
            }
        };

        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                m_editDialog.dispose();
            }
        };
        String dtqName = (String) m_tableModel.getValueAt(m_table
                .getSelectedRow(), 0);

        DTQElement dtq = (DTQElement) m_dtqVolumes[m_volumeBox
                .getSelectedIndex()].m_dtqTable.get(dtqName);
        m_editDialog = new AddDTQPanel(okListener, cancelListener, dtq,
                1, false);
        m_editDialog.setHelp("fvdtqad_htm_wp1038109", StartupInit.sysInfo
                .getHelpManager());
        m_editDialog.pack();
        m_editDialog.setLocationRelativeTo(this);
        m_editDialog.setVisible(true);
    }

    /**
     * Action for delete button
     * 
     * @param ae
     *            Action event.
     */
    private void doDelete(ActionEvent ae) {
        // Nothing is sent to the server unless the user answers Yes.
        int selection = JOptionPane.showConfirmDialog(GUIManager.instance
                .getGUIManager().getTopPanel(), Globalizer
                .res.getString("DTQLST_EDITED_CONFIRM_WARN"),
                Globalizer.res.getString("DTQLST_EDITED_CONFIRM_TITLE"),
                JOptionPane.YES_NO_OPTION);

        if (selection != JOptionPane.YES_OPTION)
            return;

        new UserControlMgmt() {
            public void doCommit() {
                // The DTQ name is read from the selected row when the commit runs, not when the
                // confirmation was shown.
                String dtqName = (String) m_tableModel.getValueAt(m_table
                        .getSelectedRow(), 0);
                int retVal = 0;
                try {
                    retVal = m_LunMgr.removeDTQ(m_fileSys
                            .getFileSystemDiskName(getCurrentVolume()),
                            m_fileSys
                                    .getFileSystemPartitionNum(getCurrentVolume()),
                            dtqName);
                    // On success the cache entry and the table row are removed locally without
                    // reloading; on failure the cached element is looked up only to fill the
                    // failure message.
                    if (retVal == 0) {
                        removeByVolume(m_volumeBox.getSelectedIndex(), dtqName,
                                m_table.getSelectedRow());
                        updateSelectedRow();
                        updateButtonStates();
                        Object[] objs = new Object[] { dtqName };
                        MsgLog.sharedInstance().println(
                                MessageFormat.format(Globalizer.res
                                        .getString("DTQLST_DELETED_SUCC"), objs));
                    } else
                        printFailMsg(
                                retVal,
                                (DTQElement) m_dtqVolumes[m_volumeBox
                                        .getSelectedIndex()].m_dtqTable
                                        .get(dtqName));
                } catch (AuthException ae) {
                    return;
                }
            }
        }.start();

    }

    /**
     * Add a row by volume,
     */
    private void addByVolume(int volIdx, DTQElement dtq) {
        // The current selection is saved first so updateSelectedRow can restore it. The element is
        // stored under its name and the count grows by one; a limit of zero or less is shown as
        // the unlimited text, for example nMaxSize 0 shows that text while 1024 shows the number
        // 1024.
        m_selectedRow = m_table.getSelectedRow();
        m_dtqVolumes[volIdx].m_dtqTable.put(dtq.sDTQName, dtq);
        ++m_dtqVolumes[volIdx].m_dtqCount;

        Vector<Object> row = new Vector<Object>();
        row.addElement(dtq.sDTQName);
        row.addElement((dtq.nMaxSize>0 ? new Long(dtq.nMaxSize) : 
		Globalizer.res.getString("DTQLST_UNLIMITED_VAL")));
        row.addElement(new Long(dtq.nUsedSize));
        row.addElement((dtq.nMaxFile>0 ? new Long(dtq.nMaxFile) : 
		Globalizer.res.getString("DTQLST_UNLIMITED_VAL")));
        row.addElement(new Long(dtq.nUsedFile));
        row.addElement(dtq.sPath);
        m_tableModel.addRow(row);
        try {
            // addRow has already put the row in the model, so ignoring this exception leaves the
            // cache and the model in step.
            m_tableModel.newRowsAdded(new TableModelEvent(m_tableModel));
        }
        catch (ArrayIndexOutOfBoundsException aioobex) {

        }
    }

    /**
     * Remove a dtq from the table. Called after deletion.
     * 
     * @param volIdx
     *            Volume index.
     * @param dtqName
     *            DTQ name to be removed.
     * @param row
     *            Row to remove from table.
     */
    private void removeByVolume(int volIdx, String dtqName, int row) {
        // row must be the table row holding dtqName, so the cache and the model lose the same DTQ.
        m_selectedRow = row;
        m_dtqVolumes[volIdx].m_dtqTable.remove(dtqName);
        --m_dtqVolumes[volIdx].m_dtqCount;
        m_tableModel.removeRow(row);
        m_tableModel.rowsRemoved(new TableModelEvent(m_tableModel, row));
    }

    /**
     * Edit a dtq in the table. Called after edit.
     */
    private void editByVolume(int volIdx, DTQElement dtq, int row) {
        // The row is removed under the old name and appended under the new one, so the edited DTQ
        // moves to the bottom of the table and the count ends where it started.
        m_selectedRow = row;
        removeByVolume(volIdx, dtq.sDTQName, row);
        dtq.setDTQName(dtq.getNewName());
        addByVolume(volIdx, dtq);
    }

    /**
     * Update the table to display the information from the specified volume
     */
    private void updateByVolume(int volIdx) {
        // -1 comes from an empty combo box; no cache or table change is made.
        if (volIdx < 0)
            return;

        try {
            clearTable();

            // A fresh DtqVolume replaces any earlier cache for this volume, so the count starts
            // again from zero before the rows are re-added.
            m_dtqVolumes[volIdx] = new DtqVolume(m_volumeList[volIdx], m_fileSys
                    .getFileSystemDiskName(m_volumeList[volIdx]), m_fileSys
                    .getFileSystemPartitionNum(m_volumeList[volIdx]));

            // Follows the server's chain of valid indexes: if index 1 points to 3, 3 to 7 and 7
            // gives null, three rows are added. The walk also stops when a stop is requested or
            // after 255 steps.
            int next = FIRST_DTQ_INDEX;
            for (int i = 1; i <= 255; ++i) {
                if (m_updateThread.isStopRequested())
                    break;

                NFDisk.lDTQ_Info dtq = m_LunMgr.getDTQIndex(
                        m_dtqVolumes[volIdx].m_diskName,
                        m_dtqVolumes[volIdx].m_partitionNo, next);
                if (dtq == null)
                    break;

                addByVolume(volIdx, new	DTQElement(dtq.name, 0, 
			dtq.path, dtq.ilimit, dtq.blimit, dtq.iusage, 
			dtq.busage, ""));

                next = dtq.next_valid_idx;
            }
        } catch (Exception ex) {
            // Any exception ends the walk and is only logged; rows already added stay in the table
            // and the cache.
            m_sysLog.write("Caught exception: " + ex.getMessage(),
                    1, "VolConfDTQsPanel", "updateByVolume");
        }
    }

    /**
     * Each call starts a new thread and keeps only the latest one in m_updateThread.
     */
    public void refresh() {
        m_updateThread = new UpdateThread();
        m_updateThread.start();
    }

    /*
     * inner class for DTQ volume
     */
    private class DtqVolume {
        String m_volumeName;

        String m_diskName;

        int m_partitionNo;

        /**
         * Kept in step with m_dtqTable by addByVolume and removeByVolume; doAdd compares it with
         * MAX_DTQS_PER_VOL.
         */
        int m_dtqCount = 0;

        /**
         * Maps each DTQ name to its DTQElement; doEdit and doDelete look entries up by the name in
         * table column 0.
         */
        Hashtable m_dtqTable;

        DtqVolume(String volumeName, String diskName, int partitionNo) {
            m_volumeName = volumeName;
            m_diskName = diskName;
            m_partitionNo = partitionNo;
            m_dtqTable = new Hashtable();
        }
    }
}
