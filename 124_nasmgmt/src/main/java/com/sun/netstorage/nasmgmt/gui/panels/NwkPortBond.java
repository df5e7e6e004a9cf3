/*
 * Shows the server's network port bonds in a sortable table and lets the user create a bond,
 * remove one, change the order of an HA bond's slaves, or recover one. refresh starts an
 * UpdateThread with UPDATE_INTERVAL. updateData matches table rows to the bonds reported by
 * NwkNicInfo and NICBonding, adding, rewriting or deleting rows by bond name, and then sizes each
 * row to fit its slaves. The add and edit dialogs share the abstract BondDlg. While one is open,
 * m_PopUpDlg holds it and m_bSkipUpdate makes updateData return at once. The panel's Apply and
 * Cancel listeners forward to that dialog's onApply or destroy. Column 0 of each row holds a
 * BondInfo whose toString is compared with bond names. A row with an empty name is the placeholder
 * used when the table would otherwise be empty.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NICBonding;
import com.sun.netstorage.nasmgmt.api.Nic;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NwkNicInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.ui.StatusCellRenderer;
import com.sun.netstorage.nasmgmt.gui.ui.TableSorter;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * NwkPortBond panel
 */
public class NwkPortBond extends TablePanel {

    /**
     * A default constructor that creates a NwkPortBond
     */
    public NwkPortBond() {
        // Reads the multi-head flag once and releases the model object. m_bMultiHead later decides
        // whether the add dialog shows a partner IP field and checks it.
        NFGModelType nwkMaxNICBonds = NFGModelType.getInstance();
        m_bMultiHead = nwkMaxNICBonds.isMultiHeadSystem();
        nwkMaxNICBonds.release();

        setTitle(Globalizer.res.getString("NET_AGGREGATE"));
        createTablePanel();
        createButtonPanel();
        // The unchanged row height is saved before any row is resized, so updateData can set
        // heights as multiples of it. For example, with 16 and three slaves, a row becomes 16 * 3
        // + 3 = 51.
        m_defRowHeight = m_table.getRowHeight();

        // Apply wraps onBtnApply in a UserControlMgmt whose doCommit runs it after start. The same
        // listener object is handed to every dialog this panel opens.
        m_applyListener = new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    (new UserControlMgmt() {
                         public void doCommit() {
                             onBtnApply();
                         }
                     }).start();
                }
            };
        // Cancel and closing the window both go to onBtnCancel, which destroys the dialog and
        // clears m_PopUpDlg.
        m_cancelListener = new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    onBtnCancel();
                }
            };
        // createBond and EditBondDlg.onApply dispatch WINDOW_CLOSING on finishing, so both finish
        // through this adapter as well.
        m_adapter = new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    onBtnCancel();
                }
            };

    }
    /**
     * Apply button listener.
     *
     */
    public void onBtnApply() {
	// Does nothing when no dialog is open.
	if (null != m_PopUpDlg) {
	    m_PopUpDlg.onApply();
	}
    } // end of onBtnApply()

    /**
     * Cancel button listener.
     *
     */
    public void onBtnCancel() {
	// destroy in BondDlg also clears m_bSkipUpdate. Setting m_PopUpDlg to null is what lets doAdd
	// or doEdit open another dialog, since both refuse while it is set.
	if (null != m_PopUpDlg) {
	    m_PopUpDlg.destroy();
	    m_PopUpDlg = null;
	}
    } // end of onBtnCancel()

    /**
     * Set things to active state
     *
     */
    public void activate() {
        super.activate();
        // The skip flag is cleared before the listener is added and refresh starts, so the first
        // update pass is not skipped.
        m_bSkipUpdate = false;
        addMouseClickListener(m_tableClickListener);
        refresh();
    } // end of activate()

    public void freeResources() {
	// Stops the update thread and waits for it before releasing NwkNicInfo, so a running
	// updateData does not use an object being released.
	m_updateThread.requestStop();
	m_updateThread.waitStop();

	if (null != m_NwkNicInfo) {
            m_NwkNicInfo.release();
            m_NwkNicInfo = null;
        }
	// With both references dropped, the next updateData fetches a new NwkNicInfo instance and
	// builds a new NICBonding.
	m_NICBonding = null;

	clearTable();
        removeMouseClickListener(m_tableClickListener);
    } // end of freeResources()

    /**
     * Returns (if any) the key to help file.
     *
     * @return a String representing a key to help file.
     */
    public String getHelp() {
        // Help key for the panel; EditBondDlg sets the same key.
        return "nportagg_htm_wp1037215";
    }

    /**
     * Maps status 0, 1 and 2 to the NORMAL, FAILDOVER and DOWN resource strings. Any other value
     * gives an empty string, which the status column renderer leaves without a colour.
     */
    private String getStatus(NICBonding.BondInfo binf) {
	String status;
	switch(binf.status) {
	case 0:
	    status = Globalizer.res.getString("NWK_BOND_STATUS_NORMAL");
	    break;
	case 1:
	    status = Globalizer.res.getString("NWK_BOND_STATUS_FAILDOVER");
	    break;
	case 2:
	    status = Globalizer.res.getString("NWK_BOND_STATUS_DOWN");
	    break;
	default:
	    status = "";
	}
	return status;
    }

    /**
     * Two bonds match only when name (ignoring case), type, status and slave count agree, and each
     * slave name and slave status agree at the same position. The same slaves in a different order
     * therefore do not match. Both nicStatus arrays are read at every index of nicName.
     */
    private boolean isEqual(NICBonding.BondInfo binf1,
			    NICBonding.BondInfo binf2) {
	if (binf2.name.equalsIgnoreCase(binf1.name)
	    && binf2.type == binf1.type
	    && binf2.status == binf1.status
	    && binf2.nicName.length == binf1.nicName.length) {

	    for (int i = 0; i < binf1.nicName.length; i++) {
		if (!binf2.nicName[i].equalsIgnoreCase(binf1.nicName[i])
		    || binf2.nicStatus[i] != binf1.nicStatus[i]) {
		    return false;
		}
	    }
	    return true;
	}
	return false;
    }

    /**
     * Used by updateData and by EditBondDlg.onApply with a fresh BondInfo from the server. Column
     * 0 must already hold a BondInfo, because it is cast and compared.
     */
    private void updateRow(NICBonding.BondInfo binf, int row) {
	if (null == binf) {
	    return;
	}
	NICBonding.BondInfo bi =
            (NICBonding.BondInfo) m_tableModel.getValueAt(row, 0);
	String nic = binf.nicName[0];
	Nic n = m_NwkNicInfo.getNic(nic);
	// The row is left untouched only when the bonds match and the IP, mask and broadcast cells
	// equal those of the first slave's NIC. Any difference rewrites every column.
	if (null != n && isEqual(binf, bi)) {
	    String ip = (String)m_tableModel.getValueAt(row, 3);
	    String nm = (String)m_tableModel.getValueAt(row, 4);
	    String br = (String)m_tableModel.getValueAt(row, 5);
	    if (ip.equalsIgnoreCase(n.IPaddr)
		&& nm.equalsIgnoreCase(n.mask)
		&& br.equalsIgnoreCase(n.BcastAddr)) {
		return;
	    }
	}
	m_tableModel.setValueAt(binf, row, 0);
	// Type 1 shows as HA; any other type shows as PA.
	String bt = (1 == binf.type) ? BOND_TYPE_HA : BOND_TYPE_PA;
	m_tableModel.setValueAt(bt, row, 1);
	m_tableModel.setValueAt(getStatus(binf), row, 2);
	// The address columns come from the first slave's NIC. If that NIC is unknown, the old
	// addresses stay while the other columns are replaced.
	if (null != n) {
	    m_tableModel.setValueAt(n.IPaddr, row, 3);
	    m_tableModel.setValueAt(n.mask, row, 4);
	    m_tableModel.setValueAt(n.BcastAddr, row, 5);
	}
	// Column 6 holds the same BondInfo, so MultiLineCellRenderer can list the slaves from it.
	m_tableModel.setValueAt(binf, row, 6);
    }

    private void addRow(NICBonding.BondInfo binf) {
	if (null == binf) {
	    return;
	}

	// Seven cells, in the order of getTableColumnNames.
	Object [] values = new Object [7];
	values[0] = binf;
	// The placeholder row gets only its empty-named BondInfo in column 0, with null in every other
	// cell. Other code recognises it by its empty name.
	if (0 != binf.name.length()) { // skip dummy row
	    String bt = (1 == binf.type) ? BOND_TYPE_HA : BOND_TYPE_PA;
	    values[1] = bt;
	    values[2] = getStatus(binf);
	    String nic = binf.nicName[0];
	    Nic n = m_NwkNicInfo.getNic(nic);
	    // If the first slave's NIC is unknown, the address cells stay null.
	    if (null != n) {
		values[3] = new String(n.IPaddr);
		values[4] = new String(n.mask);
		values[5] = new String(n.BcastAddr);
	    }
	    values[6] = binf;
	}
	m_tableModel.addRow(values);
    }

    /**
     * The placeholder row, added by updateData when the table has no rows. doEdit, doRemove,
     * doRecover, updateButtonStates and createBond recognise it by its empty name and skip or
     * remove it.
     */
    private void addDummyRow() {
	NICBonding.BondInfo binf = new NICBonding.BondInfo();
	binf.name = "";
	addRow(binf);
    }

    /**
     * A linear, case-insensitive scan of the column 0 names that returns a model row index, or -1
     * when there is no match. An empty bond name would match the placeholder row.
     */
    private int getBondRow(String bond) {
	int row = m_tableModel.getRowCount();
	for (int i = 0; i < row; i++) {
	    String b = m_tableModel.getValueAt(i, 0).toString();
	    if (bond.equalsIgnoreCase(b)) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * Synchronized on the panel; doRemove takes the same lock before deleting a row. The pass
     * refreshes the NIC data, then adds or updates each reported bond, then deletes rows for bonds
     * no longer reported, then fixes row heights, selection and buttons.
     */
    protected synchronized void updateData() {
	// Set while a dialog is open or a remove or recover is running, so the table does not change
	// under the user.
	if (m_bSkipUpdate) {
	    return;
	}
        // All four buttons stay disabled during the pass; updateButtonStates at the end enables
        // them again to suit the selection.
        m_addButton.setEnabled(false);
        m_deleteButton.setEnabled(false);

	m_editButton.setEnabled(false);
	m_recoverButton.setEnabled(false);

	// The first pass fetches the instance; later passes refresh it.
	if (null == m_NwkNicInfo) {
	    m_NwkNicInfo = NwkNicInfo.getInstance();
	} else {
	    m_NwkNicInfo.refresh();
	}
	if (null == m_NICBonding) {
	    // NICBonding is bound to the server name held by StartupInit.
	    m_NICBonding = new NICBonding(StartupInit.sysInfo.getSrvName());
	}

	// If NwkNicInfo is not initialized, the rows are left as they are and only the placeholder and
	// button steps below run.
	if (m_NwkNicInfo.isInitialized()) {
	    Iterator biter = m_NwkNicInfo.getBondIterator();
	    NwkNicInfo.BondInf tbi;
	    int i = 0;
	    // Collects each name the iterator returns, including bonds whose getBondInfo failed. Their
	    // rows are kept rather than deleted.
	    String[] biv = new String[m_NwkNicInfo.getBondCount()];
	    while (null !=
		   (tbi =
		    (NwkNicInfo.BondInf)
		    m_NwkNicInfo.getNext(biter))) {
		biv[i] = tbi.getName();
		NICBonding.BondInfo binf = null;
		try {
		    binf = m_NICBonding.getBondInfo(tbi.getName());
		} catch(NFApiException e) {
		    PLog.getLog().write("Caught exception: "
					+ e.getMessage(),
					1, getClass().toString(),
					"updateData");
		}
		// A failed lookup still counts the name in biv but leaves that bond's row as it was.
		if (null == binf) {
		    i++;
		    continue;
		}

		StringBuffer buf = new StringBuffer("");
		// binf is known to be set here, since a failed getBondInfo skips the bond for this pass.
		buf.append("Bond = ").append(binf.name).append(" ");
		buf.append("Status = ").append(binf.status).append(" ");
		buf.append("Type = ").append(binf.type).append("\n");
		for (int k = 0; k < binf.nicName.length; k++) {
		    if (null != binf.nicName[k]
			&& 0 != binf.nicName[k].length()) {
			buf.append("\t").append(binf.nicName[k]);
			buf.append(" status = ");
			buf.append(binf.nicStatus[k]).append("\n");
		    }
		}
		// Writes the bond and each named slave with its status to the log at level 5.
		PLog.getLog().write(buf.toString(),
				    5, getClass().toString(),
				    "updateData");


		// A bond not yet shown gets a new row; a known one is passed to updateRow with its row
		// index.
		int row = getBondRow(binf.name);
		if (-1 == row) {
		    addRow(binf);
		} else {
		    updateRow(binf, row);
		}
		i++;
	    }
	    // remove rows not seen
	    int row = m_tableModel.getRowCount() - 1;
	    // Walks from the bottom up, so deleting a row does not shift rows not yet checked. For
	    // example, with rows A, B, C and B gone: row 2 is kept, row 1 is deleted, row 0 is kept.
	    while(row >= 0) {
		String bond = m_tableModel.getValueAt(row, 0).toString();
		// The placeholder's empty name matches no reported bond, so the placeholder is deleted
		// here once real bonds exist.
		boolean removeRow = true;
		for (int j = 0; j < biv.length; j++) {
		    if (bond.equalsIgnoreCase(biv[j])) {
			removeRow = false;
			break;
		    }
		}
		if (removeRow) {
		    try {
			final int idx = row;
			// The row is deleted on the event thread through invokeAndWait, and this thread waits
			// for it before checking the next row.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				    m_tableModel.removeRow(idx);
				}
			    });
		    } catch (Exception e) {}
		}
		row--;
	    }

	    // update the row height
	    row = m_tableModel.getRowCount();
	    // Each row's height follows its count of non-empty slave names. The placeholder has none
	    // and keeps its height.
	    for (i = 0; i < row; i++) {
		NICBonding.BondInfo binf =
		    (NICBonding.BondInfo)m_tableModel.getValueAt(i, 0);
		int j, nic_cnt = 0;
		for (j = 0; j < binf.nicName.length; j++) {
		    if (null != binf.nicName[j]
			&& 0 != binf.nicName[j].length()) {
			nic_cnt++;
		    }
		}

		// The height is set on the index getSortedRowIndex returns for model row i, because the
		// table is sortable and row heights are held by the view.
		int si = ((NFSortableTable)m_table).getSortedRowIndex(i);
		int cr = m_table.getRowHeight(si);
		// For example, a default height of 16 and 2 slaves gives 35. The height is set only when
		// it differs from the current one.
		int nr = m_defRowHeight * nic_cnt + 3;
		if (nic_cnt > 0 && cr != nr) {
		    m_table.setRowHeight(si, nr);
		}
	    }
	}
 	// Keeps at least one row, so a table with no bonds shows the placeholder.
 	if (0 == m_tableModel.getRowCount()) {
 	    addDummyRow();
	}
        updateButtonStates();
        // Selects the first row when nothing is selected, so the buttons have a target.
        if (m_table.getRowCount() > 0 && m_table.getSelectedRow() < 0) {
            m_table.getSelectionModel().setSelectionInterval(0, 0);
	}

    } // end of updateData()

    /**
     * Read-only cells, and rows of unequal height.
     */
    protected DefaultTableModel getTableModel() {
        return new BondTableModel();
    }

    /**
     * The order must match the cell indexes used by addRow. createTablePanel finds columns by
     * these same localized headers.
     */
    protected Vector getTableColumnNames() {
        // vector of column names
        Vector columnNames = new Vector();
        columnNames.addElement(Globalizer.res.getString("NWK_BOND_BOND_ID"));
        columnNames.addElement(Globalizer.res.getString("NWK_BOND_BOND_TYPE"));
        columnNames.addElement(Globalizer.res.getString("NWK_BOND_BOND_STATUS"));
        columnNames.addElement(Globalizer.res.getString("NWK_BOND_IP"));
        columnNames.addElement(Globalizer.res.getString("NWK_BOND_IP_NETMASK"));
        columnNames.addElement(Globalizer.res.getString("NWK_BOND_IP_BROADCAST"));
        columnNames.addElement(Globalizer.res.getString("NWK_BOND_BOND_SLAVES"));
        return columnNames;
    } // end of getTableColumnNames()

    /**
     * Create a default panel
     *
     */
    private void createTablePanel() {

        // Slaves column
        TableColumn column = m_table.getColumn(Globalizer.res.getString("NWK_BOND_BOND_SLAVES"));
        if (null != column) {
            // The slaves column shows one line per slave; updateData sizes each row to fit.
            column.setCellRenderer(new MultiLineCellRenderer());
        }

	// Status column, colored by bond condition
	column = m_table.getColumn(Globalizer.res.getString("NWK_BOND_BOND_STATUS"));
	if (null != column) {
	    // Colours the status cell by comparing its text with the strings getStatus uses. NORMAL is
	    // green, DOWN is red, any other non-empty text is yellow, and empty or null gets no
	    // colour.
	    column.setCellRenderer(new StatusCellRenderer() {
		    public Color getBackgroundColor(Object value) {
			Color color = null;
			if (null != value) {
			    String condition = value.toString();
			    if (0 == condition.length()) {
				color = null;
			    } else if (condition.
				       equalsIgnoreCase
				       (Globalizer.res.
					getString("NWK_BOND_STATUS_NORMAL"))) {
				color = Color.green;
			    } else if (condition.
				       equalsIgnoreCase
				       (Globalizer.res.
					getString("NWK_BOND_STATUS_DOWN"))) {
				color = Color.red;
			    } else {
				color = Color.yellow;
			    }
			}
			return color;
		    }
		});
	}

	// Created here but added only in activate and removed in freeResources, so clicks have effect
	// only while the panel is active.
	m_tableClickListener = new MouseAdapter() {
		public void mousePressed(MouseEvent evt) {
		    // Clicks are ignored while the table is locked. Otherwise each press refreshes the
		    // buttons, and a double click opens the edit dialog.
		    if (!isTableLocked()) {
			updateButtonStates();
			if (evt.getClickCount() > 1) {
			    doEdit();
			    evt.consume();
			}
		    }
		}
	    };
    } // end of createTablePanel()

    /**
     * Create a button panel
     */
    private void createButtonPanel() {

       // setupButtons pairs buttons with behaviours by position, in the order add, edit, delete,
       // recover, so both arrays must keep the same order.
       m_addButton = new JButton(Globalizer.res.getString("BTN_CREATE"));
       m_deleteButton = new JButton(Globalizer.res.getString("REMOVE"));
       m_editButton = new JButton(Globalizer.res.getString("BTN_EDIT"));
       m_recoverButton = new JButton(Globalizer.res.getString("BTN_RECOVER"));

	// Add module listener
	TablePanel.ButtonBehavior[] listeners = {
	    new TablePanel.ButtonBehavior(
		false) {
		void doAction(ActionEvent evt) {
		    doAdd();
		}
	    },
	    new TablePanel.ButtonBehavior(
		false) {
		void doAction(ActionEvent evt) {
		    doEdit();
		}
	    },
	    new TablePanel.ButtonBehavior(
		false) {
		void doAction(ActionEvent evt) {
		    doRemove();
		}
	    },
	    new TablePanel.ButtonBehavior(
		false) {
		void doAction(ActionEvent evt) {
		    doRecover();
		}
	    }
	};

	// Install listeners
	setupButtons(new JButton[] { m_addButton,
				     m_editButton,
				     m_deleteButton,
				     m_recoverButton}, listeners);

    } // end of createButtonPanel()

    public void doAdd() {
	// Only one dialog can be open at a time. The skip flag is set before the dialog is built,
	// because the dialog reads the NIC data that updateData refreshes.
	if (null == m_PopUpDlg) {
	    m_bSkipUpdate = true;
	    m_PopUpDlg = new AddBondDlg(JOptionPane.getFrameForComponent(this),
					m_applyListener,
					m_cancelListener);
	    // Lets a window close finish through onBtnCancel, the same as Cancel.
	    m_PopUpDlg.addWindowListener(m_adapter);
	    m_PopUpDlg.pack();
	    m_PopUpDlg.setVisible(true);
	}
    }

    public void doEdit() {
	// The selected row index is used as a model index to read column 0.
	int row = m_table.getSelectedRow();
	if (-1 == row) {
	    return;
	}
	Object binf = m_tableModel.getValueAt(row, 0);
	String bond = binf.toString();
	// The placeholder row cannot be edited.
	if (0 == bond.length()) { // skip dummy rows
	    return;
	}

	// Only bonds with "Type = HA" can be modified
	if (1 == ((NICBonding.BondInfo)binf).type
	    && null == m_PopUpDlg) {
	    m_bSkipUpdate = true;
	    // The row's BondInfo is passed as the dialog's result object; EditBondDlg reads the slaves
	    // and type from it.
	    m_PopUpDlg = new EditBondDlg(JOptionPane.
					    getFrameForComponent(this),
					    "Edit " + bond,
					    m_applyListener, m_cancelListener,
					    binf);
	    m_PopUpDlg.addWindowListener(m_adapter);
	    m_PopUpDlg.pack();
	    m_PopUpDlg.setVisible(true);
	}
    }

    public void doRemove() {
	// The row index and bond name are read now, on the calling thread. Only the name is passed
	// into the commit work.
	final int idx = m_table.getSelectedRow();
	if (-1 == idx) {
	    return;
	}
	final String sBond = m_tableModel.getValueAt(idx, 0).toString();
	if (0 == sBond.length()) { // skip dummy rows
	    return;
	}

	int answer =
            JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
		Globalizer.res.getString("NWK_BOND_RMV_CONFIRM"),
		Globalizer.res.getString("NET_AGGREGATE"),
		JOptionPane.YES_NO_OPTION);
	// 0 is the YES answer of a YES_NO dialog; any other answer, including closing the prompt,
	// cancels.
	if (0 == answer) {
	    (new UserControlMgmt() {
		    public void doCommit() {
			try {
			    // Periodic updates are held off during the delete and resumed in finally, even
			    // when the delete throws.
			    m_bSkipUpdate = true;
			    setCursor(Cursor.
				      getPredefinedCursor(Cursor.WAIT_CURSOR));
			    // A false result deletes no row and shows no message.
			    boolean result =
				m_NwkNicInfo.deleteBondingChannel(sBond);
			    if (result) {
				// The row is found again by bond name under the panel lock, so a reordered or
				// refreshed table does not lose another bond.
				synchronized (NwkPortBond.this) {
				    int r = getBondRow(sBond);
				    if (-1 != r) {
					m_tableModel.removeRow(r);
				    }
				}
			    }
			} catch (Exception e) {
			    PLog.getLog().write("Caught exception: "
						+ e.getMessage(),
						1,
						getClass().toString(),
						"doRemove");
			} finally {
			    setCursor(Cursor.
				      getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			    m_bSkipUpdate = false;
			}
		    }
		}).start();
	}
    }

    /**
     * The selection is read inside doCommit, when the commit runs, not when the button is pressed.
     * An empty selection or the placeholder row ends it before the skip flag is touched.
     */
    public void doRecover() {
	(new UserControlMgmt() {
		public void doCommit() {
		    int selRow = m_table.getSelectedRow();
		    if (-1 == selRow) {
			return;
		    }
		    String bondName =
			m_tableModel.getValueAt(selRow, 0).toString();
		    if (0 == bondName.length()) { // skip dummy rows
			return;
		    }

		    try {
			setCursor(Cursor.getPredefinedCursor(Cursor.
							     WAIT_CURSOR));
			m_bSkipUpdate = true;
			// Recover is enabled only for type 1 bonds, since updateButtonStates ties it to the
			// same check as edit.
			m_NICBonding.recoverBond(bondName);
		    } catch(NFApiException e) {
			// API failures are shown to the user through MsgLog; other exceptions are only written
			// to the log.
			MsgLog.sharedInstance()
			    .println("Recover bond failed. " + e.getMessage());
		    } catch(Exception e) {
			PLog.getLog().write("Caught exception: "
					    + e.getMessage(),
					    1,
					    getClass().toString(),
					    "doRecover");
		    } finally {
			setCursor(Cursor.
				  getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// Restores the cursor and resumes periodic updates after a success or a failure.
			m_bSkipUpdate = false;
		    }
		}
	    }).start();
    }

    /**
     * Start refresh the data
     */
    public void refresh() {
        // Each call builds and starts a new UpdateThread and replaces the reference that
        // freeResources later stops.
        m_updateThread = new UpdateThread(UPDATE_INTERVAL);
        m_updateThread.start();
    } // end of refresh()


    /**
     * Update button states so they respond correctly
     * to current table selection
     */
    private void updateButtonStates() {
	// Create is enabled when at least 2 NICs are available and the table has fewer than MAX_BONDS
	// rows. For example, 3 bonds leave it enabled and 4 disable it. The placeholder counts as a
	// row but exists only when there are no bonds.
	m_addButton.setEnabled(m_NwkNicInfo.getAvailNicCount() >= 2
			       && m_tableModel.getRowCount() <
			       MAX_BONDS);

        boolean removeEnabled = false;
	boolean modifyEnabled = false;
        int idx = m_table.getSelectedRow();
        if (-1 != idx) {
            Object binf = m_tableModel.getValueAt(idx, 0);
	    // A selected placeholder enables no button except Create.
	    if (0 != binf.toString().length()) { // skip dummy rows
		removeEnabled = true;
		// If the cast fails, the failure is logged and edit and recover stay disabled.
		try {
		    // Only bonds with "Type = HA" can be modified
		    if (1 == ((NICBonding.BondInfo)binf).type) {
			modifyEnabled = true;
		    }
		} catch(Exception e) {
		    PLog.getLog().write("Caught exception: "
					+ e.getMessage(),
					1,
					getClass().toString(),
					"updateButtonStates");
		}
	    }
        }

        // Edit and recover share one flag, so both need a type 1 bond; remove needs only a real
        // row.
        m_editButton.setEnabled(modifyEnabled);
        m_recoverButton.setEnabled(modifyEnabled);
        m_deleteButton.setEnabled(removeEnabled);
    } // end of updateButtonStates()

    /**
     * Cache NIC name and icon
     */
    static class NicObj {
        /**
         * m_icon and m_name come from the name prefix. m_OrigName is the NIC name sent to the
         * server. m_NFNic is null when built from a bare name, which makes isValidPort reject the
         * port and the tooltip show only the name.
         */
        public Icon m_icon;
        public String m_name;
        public String m_OrigName;
        public NwkNicInfo.NFNic m_NFNic;

        public NicObj(NwkNicInfo.NFNic nic) {
            init(nic);
        }

        /**
         * Builds from a bare name with no NIC details; the name is also the display name.
         */
        public NicObj(String nic) {
            init(nic, nic);
        }

        /**
         * Without NIC details the tooltip is just the name. Otherwise it is an HTML block with the
         * name, IP, mask and broadcast.
         */
        public String getToolTipText() {
            if (null == m_NFNic) {
                return m_OrigName;
            }

            StringBuffer sb = new StringBuffer("");
            sb.append("<HTML><BODY BGCOLOR=#FFFF99><PRE><FONT COLOR=#081F59>");

	    sb.append(" Name       = ").append(m_NFNic.nic.NicName).append(" \n");
	    sb.append(" IP Address = ").append(m_NFNic.nic.IPaddr).append(" \n");
	    sb.append(" Mask       = ").append(m_NFNic.nic.mask).append(" \n");
	    sb.append(" Broadcast  = ").append(m_NFNic.nic.BcastAddr).append(" \n");
            sb.append("</FONT></PRE></HTML>");

            return sb.toString();
        }

        private void init(NwkNicInfo.NFNic nic) {
            // A null NIC leaves every field null, so toString also returns null.
            if (null == nic) {
                return;
            }

            m_NFNic = nic;
            init(m_NFNic.nic.NicName, m_NFNic.sDisplayName);
        }

        /**
         * The first three characters are compared case-sensitively. For example, "emc1" gets the
         * same icon as "gig" and "emf" names, with " (Intel Gigabit Copper)" after the display
         * name. Names shorter than three characters, or with any other prefix, get the last icon
         * and the plain display name.
         */
        private void init(String name, String displayName) {
            m_OrigName = name;
            if (name.regionMatches(0, "gig", 0, 3)) {
                m_icon = ResIcon.getIconRes(77);
                m_name = displayName + " (Gigabit Fiber)";
            } else if (name.regionMatches(0, "emf", 0, 3)) {
                m_icon = ResIcon.getIconRes(77);
                m_name = displayName + " (Intel Gigabit Fiber)";
            } else if (name.regionMatches(0, "emc", 0, 3)) {
                m_icon = ResIcon.getIconRes(77);
                m_name = displayName + " (Intel Gigabit Copper)";
            } else if (name.regionMatches(0, "fxp", 0, 3)) {
                m_icon = ResIcon.getIconRes(76);
                m_name = displayName + " (Fast Ethernet)";
            } else {
                m_icon = ResIcon.getIconRes(2);
                m_name = displayName;
            }
        }

        /**
         * Returns the display name of the NIC.
         *
         * @return the display name of the NIC.
         */
        public String toString() {
            return m_name;
        }
    }

    /**
     * Adds each NicObj's icon to the standard list cell. Every element of a list using this
     * renderer must be a NicObj, or the cast fails.
     */
    class NFCellRenderer2 extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(
						      JList list, Object value, int index,
						      boolean isSelected, boolean cellHasFocus) {
            Component comp =
                super.getListCellRendererComponent(list, value, index, isSelected,
						   cellHasFocus);

            Icon icon = ((NwkPortBond.NicObj) value).m_icon;
            if (null != icon) {
                setIcon(icon);
            }
            return comp;
        }
    }

    /**
     * Base of the add and edit dialogs. It builds the address fields, the PA/HA radio pair, the
     * ordered slave list with up and down buttons, and a progress bar driven by ProgBarThread.
     * Subclasses lay these out and implement onApply. As an inner class it reads and writes the
     * panel's fields, such as m_bSkipUpdate, m_NwkNicInfo and m_tableModel, directly.
     */
    abstract class BondDlg extends NFPopUp {
        protected NFIpAdCtrl  m_IPAddress;
        protected NFIpAdCtrl  m_Netmask;
        protected NFIpAdCtrl m_Broadcast;

    	protected NFIpAdCtrl m_PartnerIp;

	protected NFRadioButton m_PA;
        protected NFRadioButton m_HA;
        protected NFList m_BondList;
        protected NFGButton m_UpNicButton;
        protected NFGButton m_DownNicButton;

	/**
	 * A 0 to 100 bar, hidden until AddBondDlg.onApply shows it.
	 */
	protected JProgressBar m_pb;
	/**
	 * Read and written only through the synchronized accessors, because ProgBarThread polls it
	 * from its own thread.
	 */
	protected boolean      m_bRunning;

        public BondDlg(Frame owner, String title, ActionListener applyListener,
		       ActionListener cancelListener, Object resultObject) {
            super(owner, title, true, applyListener, cancelListener,
		  resultObject);

	    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

	    m_pb = new JProgressBar(0, 100);
	    m_pb.setVisible(false);

            m_IPAddress  = new NFIpAdCtrl("");
            m_Netmask    = new NFIpAdCtrl("");
            m_Broadcast  = new NFIpAdCtrl("");
            m_PartnerIp  = new NFIpAdCtrl("");

            // PA starts selected; the ButtonGroup keeps the two choices exclusive.
            m_PA         = new NFRadioButton(BOND_TYPE_PA, true);
            m_HA         = new NFRadioButton(BOND_TYPE_HA);
            ButtonGroup bonds = new ButtonGroup();
            bonds.add(m_PA);
            bonds.add(m_HA);

            // Up button
            m_UpNicButton = new NFGButton(ResIcon.getIconRes(16),
					  Globalizer.res.getString("UP_TIP"));
            m_UpNicButton.addActionListener(
					    new ActionListener() {
						    public void actionPerformed(ActionEvent ev) {
							moveUp();
						    }
						});
            // Down Button
            m_DownNicButton = new NFGButton(ResIcon.getIconRes(17),
					    Globalizer.res.getString("DOWN_TIP"));
            m_DownNicButton.addActionListener(
					      new ActionListener() {
						      public void actionPerformed(ActionEvent ev) {
							  moveDown();
						      }
						  });

	    // Bond ports list panel
	    m_BondList = new NFList(new NFCellRenderer2());
	    m_BondList.setVisibleRowCount(4);
	    m_BondList.setFixedCellHeight(32);
	    m_BondList.addListSelectionListener(new ListSelectionListener() {
		    public void valueChanged(ListSelectionEvent e) {
			// Events still in progress are ignored, so the tooltip is set once per settled
			// selection.
			if (e.getValueIsAdjusting()) {
			    return;
			}

			int selIdx = m_BondList.getSelectedIndex();
			if (-1 == selIdx) {
			    return;
			}
                        NicObj nicObj = (NicObj)
                            ((DefaultListModel) m_BondList.
			     getModel()).getElementAt(selIdx);
			m_BondList.setToolTipText(nicObj.getToolTipText());
		    }
		});
	}

	/**
	 * The grid places IP, netmask and broadcast in rows 0 to 2, and PA and HA in rows 4 and 5. The
	 * partner IP uses row 3 only for a multi-head system when bAddPartner is true; the edit dialog
	 * passes false.
	 */
	protected NFGDefaultPanel getIpAddressPanel(boolean bAddPartner) {
            // create the ip address pane
            NFGDefaultPanel ipPanel =
                new NFGDefaultPanel(new Insets(5, 5, 5, 5));
            ipPanel.setBorder(BorderFactory.createTitledBorder(""));

            ipPanel.addToPanel(new NFLabel(Globalizer.res.getString("NWK_BOND_IP2")),
			       0, 0, 1, 1);
            ipPanel.addToPanel(m_IPAddress, 1, 0, 1, 1);

            ipPanel.addToPanel(new NFLabel(Globalizer.res.getString("NWK_BOND_IP_NETMASK2")),
			       0, 1, 1, 1);
            ipPanel.addToPanel(m_Netmask, 1, 1, 1, 1);

            ipPanel.addToPanel(new NFLabel(Globalizer.res.getString("NWK_BOND_IP_BROADCAST2")),
			       0, 2, 1, 1);
            ipPanel.addToPanel(m_Broadcast, 1, 2, 1, 1);

	    if (m_bMultiHead && bAddPartner) {
		ipPanel.addToPanel(new NFLabel("Partner Ip Address:"),
				   0, 3, 1, 1);
		ipPanel.addToPanel(m_PartnerIp,	1, 3, 1, 1);
	    }

            ipPanel.addToPanel(m_PA, 0, 4, 2, 1);
            ipPanel.addToPanel(m_HA, 0, 5, 2, 1);

	    return ipPanel;
	}

        private void moveDown() {
	    // Swaps the selected item with the one below it and keeps it selected. For example, index
	    // 1 of 3 moves to 2. The last item, or no selection, changes nothing.
	    DefaultListModel model = (DefaultListModel) m_BondList.getModel();
            int index = m_BondList.getSelectedIndex();

            if (index >= 0 && index < model.getSize() - 1) {
                Object item = model.get(index);
                model.remove(index);
                model.insertElementAt(item, index + 1);
                m_BondList.setSelectedIndex(index + 1);
            }
        }

        private void moveUp() {
            // Swaps the selected item with the one above it; the first item, or no selection,
            // changes nothing.
            int index = m_BondList.getSelectedIndex();

            if (index > 0) {
                DefaultListModel model =
                    (DefaultListModel) m_BondList.getModel();
                Object item = model.get(index);
                model.remove(index);
                model.insertElementAt(item, index - 1);
                m_BondList.setSelectedIndex(index - 1);
            }
        }

	/**
	 * Destroy a dialog and its resources
	 */
	public void destroy() {
	    // Resumes panel updates, then clears the running flag so ProgBarThread ends at its next
	    // check, then hides and disposes the window.
	    m_bSkipUpdate = false;
	    setRunning(false);
	    setVisible(false);
	    dispose();
	}

	/**
	 * Stores into the inherited resultObject; getResult below returns null whatever is stored.
	 */
	public void setResult(Object o) {
	    resultObject = o;
	}

	public Object getResult() {
	    return null;
	}

	public abstract void onApply();

	protected synchronized void setRunning(boolean bRunning) {
	    m_bRunning = bRunning;
	}

	private synchronized boolean getRunning() {
	    return m_bRunning;
	}

	class ProgBarThread extends Thread {
	    Runnable setValue;
	    int nValue = 0;

	    public ProgBarThread() {
		setValue = new Runnable() {
			public void run() {
			    m_pb.setValue(nValue);
			}
		    };
	    }

	    /**
	     * Every 250 ms the bar steps by 5 until it reaches 95, then drops by 95 to 0, so it cycles
	     * 0, 5, ..., 95, 0. The value is set on the event thread. The loop ends, hiding the bar,
	     * once the running flag is false; an interrupt ends it without hiding the bar.
	     */
	    public void run() {
		setRunning(true);
		while(true) {
		    try {
			Thread.currentThread().sleep(250);
		    } catch (InterruptedException e) {
			PLog.getLog().write("Caught exception: "
					    + e.getMessage(),
					    1,
					    getClass().toString(),
					    "run");
			break;
		    }

		    if (false == getRunning()) {
			m_pb.setVisible(false);
			break;
		    }

		    nValue += (nValue < 95) ? 5 : - 95;
		    SwingUtilities.invokeLater(setValue);
		}
	    }
	}
    }

    /**
     * Two-list picker that moves NICs from the available list to the bond list. As an Observer of
     * the IP and netmask fields, it recalculates the broadcast field and the Apply state when they
     * change. m_nicType holds the first slave's three-letter prefix, which limits later picks in
     * PA mode; m_nicRole and m_sBroadcast record the first slave's role and broadcast.
     */
    class AddBondDlg extends BondDlg implements Observer {
        private String      m_nicType = "";
	private int         m_nicRole = -1;
	private String      m_sBroadcast = "";
        NFList      m_PortsList;
        private NFGButton   m_AddNicButton;
        private NFGButton   m_RemNicButton;

        public AddBondDlg(Frame owner, ActionListener applyListener,
			  ActionListener cancelListener) {
            super(owner, Globalizer.res.getString("NWK_BOND_ADD"),
		  applyListener, cancelListener, null);

	    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            // create the ports list pane
            final NFGDefaultPanel panel =
                new NFGDefaultPanel(new Insets(5, 5, 5, 5));

            // This renderer greys out ports that PA mode would reject.
            m_PortsList = new NFList(new NFCellRenderer());
	    m_PortsList.addListSelectionListener(new AddBondSelectionListener(this));
            m_PortsList.setVisibleRowCount(4);
	    m_PortsList.setFixedCellHeight(32);
            // Both lists share the same 210 by 128 size.
            Dimension dim = new Dimension(210, 128);
            JScrollPane portsScrollPane = new JScrollPane(m_PortsList);
            portsScrollPane.setPreferredSize(dim);
            portsScrollPane.setMinimumSize(dim);

	    JScrollPane bondScrollPane = new JScrollPane(m_BondList);
            bondScrollPane.setPreferredSize(dim);
            bondScrollPane.setMinimumSize(dim);

            // ADD button
            m_AddNicButton = new NFGButton(ResIcon.getIconRes(21),
                    Globalizer.res.getString("ADD_TIP"));
            m_AddNicButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        addNic();
                    }
                }
            );

            // REMOVE Button
            m_RemNicButton = new NFGButton(ResIcon.getIconRes(19),
                    Globalizer.res.getString("REMOVE"));
            m_RemNicButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        removeNic();
                    }
                }
            );

            NFGDefaultPanel northPanel =
                new NFGDefaultPanel(new Insets(5, 1, 5, 1));
            northPanel.setBorder(BorderFactory.createTitledBorder(""));
            northPanel.addToPanel(
                new NFLabel(Globalizer.res.getString("NWK_BOND_AVAILABLE_NIC")), 0, 0, 1, 1);
            northPanel.addToPanel(
                new NFLabel(Globalizer.res.getString("NWK_BOND_NIC_ON_BOND")), 2, 0, 1, 1);
            northPanel.addToPanel(portsScrollPane, 0, 1, 1, 4);
            northPanel.addToPanel(bondScrollPane, 2, 1, 1, 4);
            northPanel.addToPanel(new NFLabel(" "), 1, 1, 1, 1);
            northPanel.addToPanel(m_AddNicButton, 1, 2, 1, 1);
            northPanel.addToPanel(m_RemNicButton, 1, 3, 1, 1);
            northPanel.addToPanel(m_UpNicButton, 3, 2, 1, 1);
            northPanel.addToPanel(m_DownNicButton, 3, 3, 1, 1);

	    // Switching to PA moves all slaves back to the available list
	    m_PA.addActionListener(new AddBondRemoveAllListener(this));
	    m_HA.addActionListener(new AddBondRefreshListener(this));

            panel.addToPanel(getIpAddressPanel(true), 0, 0, 1, 1);
            panel.addToPanel(northPanel, 0, 1, 1, 1);
            panel.addToPanel(m_pb, 0, 2, 1, 1);
            getContentPane().add(panel, BorderLayout.CENTER);

	    // Initialize ports list
	    m_NICAssignment =
		new int[m_NwkNicInfo.getNicCount()];

            DefaultListModel portsListModel =
		(DefaultListModel) m_PortsList.getModel();
	    // Only NICs returned by the available-for-bond iterator are shown. m_NICAssignment is
	    // sized by the total NIC count because it is indexed by each NIC's index.
	    Iterator nicIter = m_NwkNicInfo.getAvailNicForBondIterator();
	    boolean bInit = true;
	    while(nicIter.hasNext()) {
		String key = (String) nicIter.next();
		Nic nic = m_NwkNicInfo.getNic(key);
		if (null == nic) {
		    continue;
		}

		int idx = nic.getNicIndex();
		// Every NIC's role is recorded, but NICs with role 2 or 3 are not offered in the list.
		m_NICAssignment[idx] = nic.Role;
		if (3 == nic.Role
		    || 2 == nic.Role) {
		    continue;
		}

		NwkNicInfo.NFNic NFNic =
		    m_NwkNicInfo.new NFNic(nic, nic.getName());

		portsListModel.addElement(new NicObj(NFNic));
		// The first NIC listed fills the address fields with its own values.
		if (bInit) {
		    bInit = false;
		    m_IPAddress.set(nic.IPaddr);
		    m_Netmask.set(nic.mask);
		    m_Broadcast.set(nic.BcastAddr);
		}
	    }

	    if (0 != portsListModel.size()) {
		m_PortsList.setSelectedIndex(0);
	    }
	    m_RemNicButton.setEnabled(false);

	    // IP and netmask are observed so update can derive the broadcast. The broadcast field is
	    // disabled because it is always calculated. Partner IP changes only recheck the Apply
	    // state.
	    m_IPAddress.addObserver(this);
	    m_Netmask.addObserver(this);
	    m_Broadcast.setEnabled(false);

	    m_PartnerIp.addObserver(this);
	    // Apply stays off until isValid passes.
	    setApplyButtonEnabled(false);

	    setHelp("nptaggad_htm_wp1033516",
		    StartupInit.sysInfo.getHelpManager());
	}

	/**
	 * Needs 2 to MAX_BOND_NICS slaves. PA also needs an even count other than 6, so 2, 4 and 8
	 * pass while 3 and 6 fail; HA accepts 3. Then each address field must validate.
	 */
	public boolean isValid() {
	    // Check number of slaves
	    int slaves = ((DefaultListModel)m_BondList.getModel()).getSize();
	    if (!(2 <= slaves && slaves <= MAX_BOND_NICS)) {
		return false;
	    }
	    if (m_PA.isSelected()
		&& !(0 == slaves % 2 && INVALID_EVEN_PA_SLAVES_NUM != slaves)){
		return false;
	    }

	    // Check IP addresses
	    if (!NFIpAdCtrl.
		validateDottedIpAddress(m_IPAddress.getDottedIpAddress(),
					false,
					m_IPAddress.getOctetsNumber())) {
		return false;
	    }
	    if (!NFIpAdCtrl.
		validateDottedIpAddress(m_Netmask.getDottedIpAddress(),
					false,
					m_Netmask.getOctetsNumber())) {
		return false;
	    }
	    String bc = m_Broadcast.getDottedIpAddress();
	    if (!NFIpAdCtrl.
		validateDottedIpAddress(bc,
					false,
					m_Broadcast.getOctetsNumber())) {
		return false;
	    }

	    // On a multi-head system the partner IP must be valid, and the broadcast calculated from
	    // it and the netmask must equal the broadcast field.
	    if (m_bMultiHead) {
		if (!NFIpAdCtrl.
		    validateDottedIpAddress(m_PartnerIp.getDottedIpAddress(),
					    false,
					    m_PartnerIp.getOctetsNumber())) {
		    return false;
		}

		if (!NwkNicInfo.IP2String(NwkNicInfo.
		    getBroadcast(m_PartnerIp.getIpAddress(),
				 m_Netmask.getIpAddress())).equalsIgnoreCase(bc)) {
		    return false;
		}
	    }

	    return true;
	}

        /**
         * Keeps the Add button in line with whether the highlighted port may join in PA mode,
         * checking without a user message, and shows that NIC's tooltip.
         */
        void onSelectionChanged() {
            int selIdx = m_PortsList.getSelectedIndex();
	    if (-1 == selIdx) {
		return;
	    }

	    NicObj nicObj =
		(NicObj)(((DefaultListModel) m_PortsList.
			  getModel()).getElementAt(selIdx));
	    boolean bValidPort = isValidPort(nicObj, false);
	    m_AddNicButton.setEnabled(bValidPort);

	    m_PortsList.setToolTipText(nicObj.getToolTipText());
        }

        public void addNic() {
            int selIdx = m_PortsList.getSelectedIndex();
	    if (-1 == selIdx) {
		return;
	    }

            // get selected item
            DefaultListModel portsListModel =
		(DefaultListModel) m_PortsList.getModel();
            NicObj nicObj = (NicObj) portsListModel.getElementAt(selIdx);
	    // A port that does not fit beeps, and isValidPort writes the mismatch message.
	    if (!isValidPort(nicObj, true)) {
		Toolkit tk = Toolkit.getDefaultToolkit();
		tk.beep();
		return;
	    }

            ((DefaultListModel)m_BondList.getModel()).addElement(nicObj);
	    m_BondList.setSelectedValue(nicObj, true);

            portsListModel.removeElementAt(selIdx);
	    // Only the first slave added sets the type prefix, the role and the address fields. For
	    // example, "emc2" sets the type to "emc" and fills in its IP, mask and broadcast.
	    if (1 ==
		((DefaultListModel)m_BondList.getModel()).getSize()) {
		NwkNicInfo.NFNic nfNic = nicObj.m_NFNic;
		if (null != nfNic) {
		    m_nicRole = m_NICAssignment[nfNic.nic.getNicIndex()];

		    m_nicType = nfNic.nic.NicName.substring(0, 3);
		    m_IPAddress.set(nfNic.nic.IPaddr);
		    m_Netmask.set(nfNic.nic.mask);
		    m_Broadcast.set(nfNic.nic.BcastAddr);
		    m_sBroadcast = nfNic.nic.BcastAddr;
		}
	    }
            // Afterwards the first available port is highlighted, and Add is enabled only if it
            // fits. An empty list disables Add.
            if (0 == portsListModel.getSize()) {
		m_AddNicButton.setEnabled(false);
            } else {
		m_PortsList.setSelectedIndex(0);
		selIdx = m_PortsList.getSelectedIndex();
		if (-1 != selIdx) {
		    nicObj =
			(NicObj) portsListModel.getElementAt(selIdx);
		    m_AddNicButton.setEnabled(isValidPort(nicObj, false));
		}
            }
	    m_RemNicButton.setEnabled(true);
	    setApplyButtonEnabled(isValid());
        }

        /**
         * Moves the selected slave back to the available list; the local model here is the bond
         * list's.
         */
        public void removeNic() {
            int selIdx = m_BondList.getSelectedIndex();
	    if (-1 == selIdx) {
		return;
	    }

            // get selected item
            DefaultListModel portsListModel =
                (DefaultListModel) m_BondList.getModel();
            NicObj nicObj = (NicObj) portsListModel.getElementAt(selIdx);

            ((DefaultListModel)m_PortsList.getModel()).addElement(nicObj);
	    m_PortsList.setSelectedValue(nicObj, true);

            portsListModel.removeElementAt(selIdx);
            // When the bond list becomes empty, the type, role and broadcast are reset, so the
            // next first slave sets them again.
            if (0 == portsListModel.getSize()) {
                m_RemNicButton.setEnabled(false);
		m_nicRole = -1;
                m_nicType = "";
		m_sBroadcast = "";
            } else {
		m_BondList.setSelectedIndex(0);
	    }
	    setApplyButtonEnabled(isValid());
	    m_AddNicButton.setEnabled(true);
        }

        /**
         * Greys out ports of the wrong type while PA is selected: gray when selected, light gray
         * otherwise. A valid port keeps the list's selection background or white.
         */
        class NFCellRenderer extends DefaultListCellRenderer {
	    private Color m_SelectionBackground;

	    public Component getListCellRendererComponent(JList list,
							  Object value, int index,
							  boolean isSelected,
							  boolean cellHasFocus) {
                Component comp =
		    super.getListCellRendererComponent(list, value, index,
						       isSelected, cellHasFocus);

                Icon icon = ((NicObj) value).m_icon;
                if (null != icon) {
                    setIcon(icon);
                }

		if (m_PA.isSelected()
		    && (null != value || 0 != m_nicType.length())) {
		    boolean bValidPort = isValidPort((NicObj)value, false);

		    if (!bValidPort) {
			if (isSelected) {
			    comp.setBackground(Color.gray);
			} else {
			    comp.setBackground(Color.lightGray);
			}
		    } else {
			if (isSelected) {
			    // The list's selection colour is read once and kept for later cells.
			    if (null == m_SelectionBackground) {
				m_SelectionBackground =
				    m_PortsList.getSelectionBackground();
			    }
			    comp.setBackground(m_SelectionBackground);
			} else {
			    comp.setBackground(Color.white);
			}
		    }
		}

                return comp;
            } // getListCellRendererComponent
        } // class NFCellRenderer

	/**
	 * A port without NIC details is rejected. In PA mode, once a first slave has set the type, the
	 * NIC name must start with the same prefix. For example, with type "emc", "emf0" is rejected;
	 * HA mode accepts it.
	 */
	private boolean isValidPort(NicObj nicObj, boolean bReport) {
	    NwkNicInfo.NFNic nfNic = nicObj.m_NFNic;
	    if (null == nfNic) {
		return false;
	    }

	    if (m_PA.isSelected()
		&& 0 != m_nicType.length()) {
		String nicName = nfNic.nic.NicName;
		if (!nicName.regionMatches(0, m_nicType, 0, m_nicType.length())){
		    if (bReport) {
			MsgLog.sharedInstance().
			    println(Globalizer.res.getString("NWK_BOND_NIC_TYPE"));
		    }
		    return false;
		}
	    }

	    return true;
	}

	public void update(Observable o, Object arg) {
	    // A change to IP or netmask recalculates the broadcast from the two. Any observed change
	    // rechecks the Apply button.
	    if (o.equals(m_IPAddress.getObservable())
		|| o.equals(m_Netmask.getObservable())) {
		m_Broadcast.
		    set(NwkNicInfo.
			IP2String(NwkNicInfo.
				  getBroadcast(m_IPAddress.getIpAddress(),
					       m_Netmask.getIpAddress())));
	    }
	    setApplyButtonEnabled(isValid());
	}

	public void destroy() {
	    // Observers are removed before the base class disposes the dialog, so later field changes
	    // do not call back into it.
	    m_IPAddress.deleteObserver(this);
	    m_Netmask.deleteObserver(this);
    	    m_PartnerIp.deleteObserver(this);
	    super.destroy();
	}

	/**
	 * IP, partner IP (multi-head only, and it must differ from the IP), netmask and broadcast are
	 * each checked for a non-empty value, with a beep and a message on failure. After
	 * confirmation, the create work runs on its own thread.
	 */
	public void onApply() {
	    String ip = m_IPAddress.getDottedIpAddress();
	    if (null == ip || 0 == ip.length()) {
		Toolkit tk = Toolkit.getDefaultToolkit();
		tk.beep();
		MsgLog.sharedInstance().println("Invalid IP address.");
		return;
	    }

	    if (m_bMultiHead) {
		String ipPartner = m_PartnerIp.getDottedIpAddress();
		if (null == ipPartner || 0 == ipPartner.length()
		    || ip.equalsIgnoreCase(ipPartner)) {
		    Toolkit tk = Toolkit.getDefaultToolkit();
		    tk.beep();
		    MsgLog.sharedInstance().println("Invalid partner IP address.");
		    return;
		}
	    }

	    String netmask = m_Netmask.getDottedIpAddress();
	    if (null == netmask || 0 == netmask.length()) {
		Toolkit tk = Toolkit.getDefaultToolkit();
		tk.beep();
		MsgLog.sharedInstance().println("Invalid netmask address.");
		return;
	    }

	    String broadcast = m_Broadcast.getDottedIpAddress();
	    if (null == broadcast || 0 == broadcast.length()) {
		Toolkit tk = Toolkit.getDefaultToolkit();
		tk.beep();
		MsgLog.sharedInstance().println("Invalid broadcast IP address.");
		return;
	    }

	    int answer =
		JOptionPane.
		showConfirmDialog(null,
				  Globalizer.
				  res.getString("NWK_BOND_ADD_CONFIRM"),
				  Globalizer.
				  res.getString("NET_AGGREGATE"),
				  JOptionPane.YES_NO_OPTION);

	    if (0 != answer) {
		return;
	    }


	    m_pb.setValue(0);
	    m_pb.setVisible(true);
	    // Cancel and Apply stay disabled until the finally block of createBond enables them again.
	    cancelButton.setEnabled(false);
	    applyButton.setEnabled(false);

	    (new ProgBarThread()).start();
	    (new DoCreateBondThread()).start();
	}

	/**
	 * Runs createBond away from the caller's thread, while ProgBarThread animates the bar.
	 */
	class DoCreateBondThread extends Thread {
	    public void run() {
		createBond();
	    }
	}

	public void createBond() {
	    DefaultListModel portsListModel =
		(DefaultListModel) m_BondList.getModel();
	    int cnt = portsListModel.getSize();
	    // The array is always MAX_BOND_NICS long. Slaves fill it in list order and unused entries
	    // stay "". For example, 2 slaves give 2 names followed by 6 empty strings.
	    String[] ports = new String[MAX_BOND_NICS];
	    int i;
	    for (i = 0; i < ports.length; i++) {
		ports[i] = "";
	    }
	    for (i = 0; i < cnt; i++) {
		NicObj nicObj = (NicObj) portsListModel.elementAt(i);
		NwkNicInfo.NFNic nfnic = nicObj.m_NFNic;
		ports[i] = nfnic.nic.NicName;
	    }

	    String bond = "";
	    String srvip = "";
	    boolean bReconnect = false;
	    String ip = StartupInit.sysInfo.getSrvName();
	    try {
		// does a requested port carry the address we are connected to?
		for (i = 0; i < ports.length; i++) {
		    // The check stops at the first requested port whose NIC address equals the server
		    // address the GUI is connected to.
		    if (null != ports[i]
			&& 0 != ports[i].length()
			&& !bReconnect) {
			int idx = m_NwkNicInfo.getNicIndex(ports[i]);
			Nic nic = m_NwkNicInfo.getNic(idx);
			if (null != nic && null != ip) {
			    if (ip.equalsIgnoreCase(nic.IPaddr)) {
				bReconnect = true;
			    }
			} else {
			    PLog.getLog().write("NwkNicInfo.getNic() failed " +
						"index=" + idx, 1,
						getClass().toString(),
						"createBond");
			}
		    }
		}
                srvip = m_IPAddress.getDottedIpAddress();
                try {
                    // Sends type 0 for PA and 1 for HA. The partner IP field is sent even when it
                    // is not shown.
                    bond = m_NICBonding.
                        createBondingChannel((m_PA.isSelected())
					 ? 0
					 : 1,
					 srvip,
					 m_PartnerIp.getDottedIpAddress(),
					 m_Netmask.getDottedIpAddress(),
					 m_Broadcast.getDottedIpAddress(),
					 ports);
                } catch (NFApiException e) {
                   MsgLog.sharedInstance().
                       println("Create bond failed. " + e.getMessage());
 		}
	    } catch (Exception e) {
		PLog.getLog().write("Caught exception: "
				    + e.getMessage(),
				    1,
				    getClass().toString(),
				    "onApply");
	    } finally {
		// The progress bar stops and the buttons come back whether or not the create succeeded.
		setRunning(false);
		cancelButton.setEnabled(true);
		applyButton.setEnabled(true);

		// A reconnect happens only when a bonded port carried the connection address and the new
		// bond's IP differs from it. The user is told first, then the applet reconnects to the new
		// IP.
		if (bReconnect && !ip.equalsIgnoreCase(srvip)) {
		    JOptionPane.showMessageDialog(null,
						  Globalizer.res.
						  getString("NWK_BOND_CREATE"),
						  Globalizer.res.
						  getString("NET_AGGREGATE"),
						  JOptionPane.
						  INFORMATION_MESSAGE);
		    StartupInit.sysInfo.getMainApplet().
			reconnect((bReconnect) ? srvip : ip);
		}

		// A null or empty name means no bond was created. Otherwise the placeholder is deleted
		// first if it is the only row, and the new bond's details are added as a row.
		if (null != bond && 0 != bond.length()) {
		    if (1 == m_tableModel.getRowCount()) {
			if (0 ==
			    m_tableModel.getValueAt(0, 0).toString().
			    length()) {
			    m_tableModel.removeRow(0);
			}
		    }
		    try {
			addRow(m_NICBonding.getBondInfo(bond));
		    } catch (NFApiException e) {
			PLog.getLog().write("Caught exception: "
					    + e.getMessage(),
					    1, getClass().toString(),
					    "createBond");
		    }
		}
		// The close event reaches the panel's window adapter, which destroys the dialog and clears
		// m_PopUpDlg.
		dispatchEvent(new WindowEvent(m_PopUpDlg,
					      WindowEvent.WINDOW_CLOSING));
	    }
	}
    }

    /**
     * Lets the user reorder an existing HA bond's slaves so a new primary can be chosen. The
     * address and type fields only show values and cannot be changed. m_aBondInfo is the table
     * row's BondInfo passed in as the result object.
     */
    class EditBondDlg extends BondDlg {
	NICBonding.BondInfo m_aBondInfo;

        public EditBondDlg(Frame owner, String title,
			   ActionListener applyListener,
			   ActionListener cancelListener,
			   Object resultObject) {
            super(owner, title, applyListener, cancelListener, resultObject);

	    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            // create the ports list pane
            final NFGDefaultPanel panel =
                new NFGDefaultPanel(new Insets(5, 5, 5, 5));

	    JScrollPane bondScrollPane = new JScrollPane(m_BondList);
            Dimension dim = new Dimension(210, 128);
            bondScrollPane.setPreferredSize(dim);
            bondScrollPane.setMinimumSize(dim);

            NFGDefaultPanel northPanel =
                new NFGDefaultPanel(new Insets(5, 1, 5, 1));
            northPanel.setBorder(
		BorderFactory.createTitledBorder(" Re-assign Primary Slave "));

            northPanel.addToPanel(bondScrollPane, 0, 0, 1, 4);
            northPanel.addToPanel(new NFLabel(" "), 1, 0, 1, 1);
            northPanel.addToPanel(m_UpNicButton, 1, 1, 1, 1);
            northPanel.addToPanel(m_DownNicButton, 1, 2, 1, 1);

            panel.addToPanel(getIpAddressPanel(false), 0, 0, 1, 1);
            panel.addToPanel(northPanel, 0, 1, 1, 1);
            panel.addToPanel(m_pb, 0, 2, 1, 1);
            getContentPane().add(panel, BorderLayout.CENTER);
	    m_IPAddress.setEnabled(false);
	    m_Netmask.setEnabled(false);
	    m_Broadcast.setEnabled(false);
	    m_PartnerIp.setEnabled(false);
	    m_PA.setEnabled(false);
	    m_HA.setEnabled(false);

	    m_aBondInfo = (NICBonding.BondInfo) resultObject;

            DefaultListModel model =
		(DefaultListModel) m_BondList.getModel();
	    // Slaves are built from bare names, so they have no NIC details and their tooltips show
	    // only the name.
	    for (int i = 0; i < m_aBondInfo.nicName.length; i++) {
                if (null != m_aBondInfo.nicName[i]
		    && 0 != m_aBondInfo.nicName[i].length()) {
                    model.addElement(new NicObj(m_aBondInfo.nicName[i]));
		}
	    }
	    if (model.getSize() > 0) {
		m_BondList.setSelectedIndex(0);
		// The address fields show the first slave's NIC values, if that NIC is known.
		Nic n = m_NwkNicInfo.getNic(m_aBondInfo.nicName[0]);
		if (null != n) {
		    m_IPAddress.set(n.IPaddr);
		    m_Netmask.set(n.mask);
		    m_Broadcast.set(n.BcastAddr);
		}
	    }

	    if (1 == m_aBondInfo.type) {
		m_HA.setSelected(true);
	    } else {
		m_PA.setSelected(true);
	    }

	    setHelp("nportagg_htm_wp1037215",
		    StartupInit.sysInfo.getHelpManager());
        }

	public void destroy() {
	    super.destroy();
	}

	public void onApply() {
	    // NICBonding is created if freeResources has dropped it.
	    if (null == m_NICBonding) {
		m_NICBonding = new NICBonding(StartupInit.sysInfo.getSrvName());
	    }

            DefaultListModel model =
		(DefaultListModel) m_BondList.getModel();
	    // The slave now at the top of the list is sent as the main NIC, by its original name.
	    NicObj nic = (NicObj) model.getElementAt(0);
	    if (null == nic) {
		return;
	    }

	    try {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_NICBonding.assignMainNIC(m_aBondInfo.name, nic.m_OrigName);
	    } catch (Exception e) {
		PLog.getLog().write("Caught exception: "
				    + e.getMessage(),
				    1,
				    getClass().toString(),
				    "onApply");
	    } finally {
		// Whether or not the assignment succeeded, the bond's row is found by name and rewritten
		// from fresh server data, then the dialog closes through the window adapter.
		int row = m_tableModel.getRowCount();
		for (int i = 0; i < row; i++) {
		    String bond =
			m_tableModel.getValueAt(i, 0).toString();
		    if (bond.equalsIgnoreCase(m_aBondInfo.name)) {
			try {
			    NICBonding.BondInfo binf =
				m_NICBonding.getBondInfo(m_aBondInfo.name);
			    updateRow(binf, i);
			} catch(NFApiException e) {
			    PLog.getLog().write("Caught exception: "
						+ e.getMessage(),
						1,
						getClass().toString(),
						"onApply");
			}
			break;
		    }
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		dispatchEvent(new WindowEvent(m_PopUpDlg,
					      WindowEvent.WINDOW_CLOSING));
	    }
	}
    }

    /**
     * Renders the bond slaves on multiple lines.
     */

    class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {

        /**
         * Line wrap is off, so each slave takes one line; updateData sets the row heights that
         * make room for them.
         */
        public MultiLineCellRenderer() {
            super();
            setLineWrap(false);
            setWrapStyleWord(true);
            setOpaque(true);
        }

        public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            setFont(table.getFont());
            if (hasFocus) {
                setBorder(UIManager.getBorder(
                    "Table.focusCellHighlightBorder"));

                if (table.isCellEditable(row, column)) {
                    setForeground(UIManager.getColor(
                        "Table.focusCellForeground"));
                    setBackground(UIManager.getColor(
                        "Table.focusCellBackground"));
                }
            } else {
                setBorder(new EmptyBorder(1, 2, 1, 2));
            }

	    // Values that are not a BondInfo return the component without changing its text.
	    if (null != value) {
		NICBonding.BondInfo bi;
		try {
		    bi = (NICBonding.BondInfo)value;
		} catch (ClassCastException cce) {
		    return this;
		}

		if (null != bi.nicName) {
		    StringBuffer buf = new StringBuffer();
		    for (int i = 0; i < bi.nicName.length; i++) {
			if (null != bi.nicName[i]
			    && 0 != bi.nicName[i].length()) {
			    // HA lines read "SlaveN: name" plus "  [Link UP]" for status 1 or "  [No LinK]"
			    // for status 0, and no suffix otherwise. N is the array position plus one, so an
			    // empty entry leaves a gap in the numbering. PA lines show the name only. For
			    // example, names {"emc1","emc2"} with status {1,0} give "Slave1: emc1  [Link UP]"
			    // and "Slave2: emc2  [No LinK]".
			    if (1 == bi.type) {
				buf.append("Slave").append("" + (i + 1)).
				    append(": ");
				buf.append(bi.nicName[i]);
				if (1 == bi.nicStatus[i]) {
				    buf.append("  [Link UP]");
				} else if (0 == bi.nicStatus[i]) {
				    buf.append("  [No LinK]");
				}
				buf.append("\n");
			    } else {
				buf.append(bi.nicName[i]).append("\n");
			    }
			}
		    }
		    setText(buf.toString());
		}
	    } else {
		setText("");
	    }
	    return this;
	}
    }

    class BondTableModel extends DefaultTableModel
	implements TableSorter.RowsHeight {
	public boolean isCellEditable(int row, int col) {
	    return false;
        }
	/**
	 * Tells TableSorter that rows have unequal heights.
	 */
	public boolean isNotEqualHeightRows() {
	    return true;
	}
    }

    private JButton m_addButton;
    private JButton m_deleteButton;
    private JButton m_editButton;
    private JButton m_recoverButton;

    private ActionListener m_applyListener;
    private ActionListener m_cancelListener;
    private WindowAdapter m_adapter;
    private MouseAdapter m_tableClickListener;

    /**
     * The thread last started by refresh; freeResources stops and waits for it.
     */
    private UpdateThread m_updateThread;
    private NwkNicInfo m_NwkNicInfo;
    private NICBonding m_NICBonding;
    private boolean m_bMultiHead;

    /**
     * The one open add or edit dialog, or null. doAdd and doEdit open a dialog only while it is
     * null.
     */
    private BondDlg m_PopUpDlg;
    /**
     * Each NIC's role, indexed by NIC index, filled when AddBondDlg is built and read when a first
     * slave is added.
     */
    private int [] m_NICAssignment;

    /**
     * Row height before any resizing; the base unit for slave-sized rows.
     */
    private int m_defRowHeight;

    private static final int UPDATE_INTERVAL = 4000;

    /**
     * Most slaves per bond, and the length of the port array sent to the server.
     */
    private static final int MAX_BOND_NICS = 8;
    /**
     * A slave count that PA rejects even though it is even.
     */
    private static final int INVALID_EVEN_PA_SLAVES_NUM = 6;
    /**
     * Table rows allowed before Create is disabled.
     */
    private static final int MAX_BONDS = 4;

    /**
     * Shown in the type column and as the radio button labels; updateRow and addRow choose HA for
     * type 1.
     */
    public static final String BOND_TYPE_HA =
        Globalizer.res.getString("NWK_BOND_TYPE_HA");
    public static final String BOND_TYPE_PA =
        Globalizer.res.getString("NWK_BOND_TYPE_PA");

    /**
     * volatile because dialogs, commit threads and the update thread write and read it from
     * different threads.
     */
    private volatile boolean m_bSkipUpdate;
}
