package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFApprv;
import com.sun.netstorage.nasmgmt.api.Netgrp;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.NFSExportElement;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.ExportMgr;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFSHostGroup;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.SecHostInfo;
import com.sun.netstorage.nasmgmt.gui.server.VolChkPnt;
import com.sun.netstorage.nasmgmt.gui.server.VolDisk;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * This panel is the one to show List of Exports for a Volume.
 *
 */
public class VolNFSExportPanel extends TablePanel
			implements VolumeInf, Observer {

	private final String STR_ACC_UNDEFINED 	= "UNDEFINED";
	private final String STR_ACC_RW	 	= "R/W";
	private final String STR_ACC_RO	 	= "R/O";
	private final String STR_ACC_NONE 	= "No Access";
	private final String STR_ACC_UNKNOWN 	= "UNKNOWN";

	private final int PATH_COLUMN		= 0;
	private final int HOST_COLUMN		= 1;
	private final int ACCESS_COLUMN 	= 2;

	private PLog m_sysLog 	= PLog.getLog();
	private ExportMgr m_ExportMgr;
	private VolDisk m_VolDisk;
	private VolChkPnt m_VolChkPnt;
	private NFSHostGroup m_NFSHostGroup;
	private SecHostInfo m_SecHostInfo;

	private JButton m_btnAdd;
	private JButton m_btnRemove;
	private JButton m_btnEdit;

        private NFSExportAddEditPanel m_NFSExportAddEdit;

	LunMgr.VolMgr m_VolMgr;		// Observer of any volume
	LunMgr m_LunMgr;
	private String m_VolNames[];

	private String m_HostNgroupNames[];
	private String m_HostGroupNames[];
	private String m_KnownHostNames[];

	private int m_ExportCount;

	private MouseAdapter m_tableClickListener;
	private UpdateThread m_updateThread;

	/**
	 * Creates a new instance of VolNFSExport
	 */
	public VolNFSExportPanel () {

		// Set panel title
		this.setTitle(Globalizer.res.getString("UNIX_NFS_EXPORT"));

		// Create the table panel
		createTablePanel();

		createButtonPanel();

	}

	/**
	 * Activate the panel
	 *
	 */
	 public void activate() {
	 	// Manager handles taken here are released in freeResources, which must stay in step with
	 	// this list.
	 	m_ExportMgr = ExportMgr.getInstance();
		m_VolDisk = VolDisk.getInstance();
		m_VolChkPnt = VolChkPnt.getInstance();

		try {
			// A failure here is logged and not rethrown. m_NFSHostGroup then stays null and
			// refreshAll skips the host group list.
			m_NFSHostGroup = NFSHostGroup.getInstance();
		} catch (Exception hge) {
			PLog.getLog().write("Caught exception: " + 
				hge.getMessage(),
				1, 
				this.getClass().toString(), 
				"activate");
		}

		m_SecHostInfo = SecHostInfo.getInstance();

		addMouseClickListener(m_tableClickListener);

		// Loads the data on a separate UpdateThread rather than on the calling thread.
		refresh();
	}	// Activate

	/**
	 * Free any resources hogged up during this panel's activation.
	 *
	 */
	 public void freeResources() {
	 	// Stop and wait for the update thread before the managers below are released and set to
	 	// null.
	 	m_updateThread.requestStop();
		m_updateThread.waitStop();
		clearTable();

		// remove listeners
		removeMouseClickListener(m_tableClickListener);

		// Unregister as an observer before the managers are dropped, so later notifications no
		// longer reach this panel.
		if (null != m_VolMgr) {
			m_VolMgr.deleteObserver(this);
			m_VolMgr = null;
		}

		if (null != m_ExportMgr) {
			m_ExportMgr.deleteObserver(this);
			m_ExportMgr.release();
			m_ExportMgr = null;
		}

		if (m_VolDisk != null)  {
			m_VolDisk.release();
			m_VolDisk = null;
		}

		if (m_VolChkPnt != null) {
			m_VolChkPnt.release();
			m_VolChkPnt = null;
		}

		if (m_NFSHostGroup != null) {
			m_NFSHostGroup.release();
			m_NFSHostGroup = null;
		}

		if (m_SecHostInfo != null) {
			m_SecHostInfo.release();
			m_SecHostInfo = null;
		}

		if (null != m_LunMgr) {
			m_LunMgr.release();
			m_LunMgr = null;
		}

	}	// freeResources

	/**
	 * Get help HTML file for this panel.
	 *
	 * @return Path to the html file to display
	 */
	public String getHelp() {
		return Globalizer.res.getString("UNIX_NFS_EXPORT_HELP");
	}

	/**
	 * Update data in this panel from the server
	 *
	 */
	protected void updateData() {
		// Remember the selection before the table is rebuilt, so the same row index can be
		// selected again afterwards.
		int selectedRow = m_table.getSelectedRow();
		lockTable();

		resetTableColumns();
		m_btnRemove.setEnabled (false);
		m_btnEdit.setEnabled (false);
		// Queries the server for information
		//
		refreshAll();
		sizeTableColumns();
		unlockTable();

		// Clamp the old selection to the new row count. For example, if row 7 was selected and
		// only 5 rows remain, row 4 is selected. With no earlier selection, row 0 is selected.
		if (m_table.getRowCount() > 0) {
			if (selectedRow < 0) {
				selectedRow = 0;
			} else if (selectedRow >= m_table.getRowCount()) {
				selectedRow = m_table.getRowCount() - 1;
			}
			m_table.setRowSelectionInterval(selectedRow,
			    selectedRow);
		}

		// Runs after the selection is restored, so Edit and Remove are enabled only when a row
		// actually ends up selected.
		updateButtonStates();
	}	// updateData

	/**
	 * Get the table model.
	 *
	 * @return Non-editable table model.
	 */
	protected DefaultTableModel getTableModel() {
		return new NonEditableTableModel(this);
	}


	/**
	 * Get the table column names.
	 *
	 * @return Vector of column names.
	 */
	protected Vector getTableColumnNames() {
		Vector columns = new Vector();

		// Prepare column 1 header
		columns.addElement (
		    Globalizer.res.getString("NFSEXP_PATH"));

		// Prepare column 2 header
		columns.addElement (
		    Globalizer.res.getString("NFSEXP_HOST"));

		// Prepare column 3 header
		columns.addElement (
		    Globalizer.res.getString("NFSEXP_ACCESS"));

		return columns;

	}	// getTableColumnNames

	/**
	 * Creates the panel to be displayed
	 *
	 */
	 private void createTablePanel() {
	 	// Create table listeners
                m_tableClickListener = new TableClickListener(this);

	}

	/**
	 * Creates the button panel
	 *
	 */
	private void createButtonPanel() {
		// Create the buttons
		m_btnAdd = new JButton(Globalizer.res.getString("CHKSCHED_ADD"));
		m_btnRemove =
			new JButton (Globalizer.res.getString("CHKSCHED_REMOVE"));
		m_btnEdit = new JButton(Globalizer.res.getString("CHKSCHED_EDIT"));

		ButtonBehavior b1 = new ButtonBehavior(true) {
			void doAction(ActionEvent e) {
				doAdd(e);
			}
		};
		ButtonBehavior b2 = new ButtonBehavior(false) {
			void doAction(ActionEvent e) {
				doRemove(e);
			}
		};
		ButtonBehavior b3 = new ButtonBehavior(false) {
			void doAction(ActionEvent e) {
				doEdit(e);
			}
		};

		setupButtons(new JButton[] {
				m_btnAdd,
				m_btnRemove,
				m_btnEdit
			},
			new ButtonBehavior[] {
				b1, b2, b3,
			});

	}	// createButtonPanel

	/**
	 * Add a new export
	 *
	 * @return boolean indicating if the host name was valid
	 */
	private boolean addNFSExport () {
		// The dialog's result for an add holds the path, host, host type and access chosen by the
		// user.
		NFSExportElement exportElem = (NFSExportElement)m_NFSExportAddEdit.getResult();
		String newPath = exportElem.m_sPath;
		int newHostType = exportElem.m_hostType;
		int newAccess = exportElem.m_nAccessType;
		String newHost = exportElem.m_sHost;

		// Only host name validity decides the return value. If validateNewNFSExport rejects the
		// export, nothing is added but true is still returned.
		boolean retVal = ExportAddPanel.validateHostName (newHost, m_NFSExportAddEdit);

		// If retval = true means sucessfully validated above
		if (retVal == true) {

			if (m_ExportMgr.validateNewNFSExport (newPath, newAccess, newHost, newHostType) == true) {

				NFApprv newExport = new NFApprv (
							newHost,	// Name
							newHostType,	// Type
							newPath,	// Path
							newAccess	// Access
							);

				// Call the utility file to set up
				m_ExportMgr.addExport (newExport);
			} // validateNewNFSExport
		} // retval == true

		return retVal;
	}

	/**
	 * Add a new export
	 *
	 */
	public void doAdd(ActionEvent evt) {
		final ActionListener okListener = new ActionListener () {
			public void actionPerformed (ActionEvent buttonevent)   {
				// The dialog stays open when validation fails, so the user can correct the input.
				boolean retVal = addNFSExport ();
				if (retVal == true) {
					m_NFSExportAddEdit.dispose();
					refresh();
				}
			}
		};
		final ActionListener cancelListener = new ActionListener () {
			public void actionPerformed (ActionEvent buttonevent) {
				m_NFSExportAddEdit.dispose();
			}
		};
		// Without volumes an empty current volume is passed. Add is disabled in that state anyway
		// by updateButtonStates.
		String selVolume = m_VolNames.length > 0 ? m_VolNames[0] : "";
		NFSExportElement selectedElement = new NFSExportElement (
			true,				// Enable fields for add
			m_VolNames,			// List of volumes
			selVolume,			// Current volume
			1,				// access edit
			m_HostNgroupNames,		// List of ngroups
			m_HostGroupNames,		// List of hostgroups
			m_KnownHostNames,		// List of Known hostnames
			"",				// current name, place blank for add
			0				// host type, default
		);

		m_NFSExportAddEdit = new NFSExportAddEditPanel(
			okListener, cancelListener,
			selectedElement,
			true
		);

                m_NFSExportAddEdit.setHelp(
			Globalizer.res.getString("UNIX_NFS_ADD_EXPORT_HELP"),
                        StartupInit.sysInfo.getHelpManager());
                m_NFSExportAddEdit.setLocation (new Point(75,75));
		m_NFSExportAddEdit.pack();
                m_NFSExportAddEdit.show();
		return;
	}

	/**
	 * Edit a new export
	 *
	 * @return boolean indicating if update was successful
	 */
	private boolean editNFSExport (NFApprv curExport) {

		// Get values from encapsulated element
		NFSExportElement exportElem = (NFSExportElement)m_NFSExportAddEdit.getResult();
		// Only the access type can be changed on edit. Path and host stay as in curExport.
		int newAccess = exportElem.m_nAccessType;

		boolean retVal = m_ExportMgr.updateExport(curExport, newAccess);

		return retVal;
	}

	/**
	 * Edit an export
	 *
	 */
	public void doEdit(ActionEvent evt) {
		// Determine the export
		int sel = m_table.getSelectedRow();
		if (-1 == sel) {
			return;
		}

		// The host column holds the NFApprv object itself, not a string, so the whole export can
		// be read back from the selected row.
		final NFApprv curExport = (NFApprv)m_tableModel.getValueAt(sel, HOST_COLUMN);

		final ActionListener okListener = new ActionListener () {
			public void actionPerformed (ActionEvent buttonevent)   {
				boolean retVal = editNFSExport (curExport);
				if (retVal == true) {
					m_NFSExportAddEdit.dispose();
					refresh();
				}
			}
		};
		final ActionListener cancelListener = new ActionListener () {
			public void actionPerformed (ActionEvent buttonevent) {
				m_NFSExportAddEdit.dispose();
			}
		};

		NFSExportElement selectedElement = new NFSExportElement (
			false,				// disable fields except rights for edit
			m_VolNames,			// List of volumes
			curExport.pathName,		// Current volume
			curExport.access,		// access edit
			m_HostNgroupNames,		// List of ngroups
			m_HostGroupNames,		// List of hostgroups
			m_KnownHostNames,		// List of Known hostnames
			curExport.hostName,		// current host name
			curExport.hostType		// current host type
		);

		m_NFSExportAddEdit = new NFSExportAddEditPanel(
			okListener, cancelListener,
			selectedElement,
			false
		);

                m_NFSExportAddEdit.setHelp(Globalizer.res.getString("UNIX_NFS_EDIT_EXPORT_HELP"),
                        StartupInit.sysInfo.getHelpManager());
                m_NFSExportAddEdit.setLocation (new Point(75,75));
		m_NFSExportAddEdit.pack();
                m_NFSExportAddEdit.show();
		return;
	}

	/**
	 * Remove an export
	 *
	 */
	public void doRemove(ActionEvent evt) {
		// Determine the export
		int sel = m_table.getSelectedRow();
		if (-1 == sel) {
			return;
		}

		int res;
		res = JOptionPane.showConfirmDialog(
			this,
			new String[] {
				Globalizer.res.getString("NFSEXP_REM_PROCEED"),
				" "
			},
			Globalizer.res.getString("NFSEXP_REMOVE_EXPORT"),
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		switch (res) {
			case JOptionPane.YES_OPTION: {
				// The row index was read before the confirm dialog and is used unchanged after the
				// user answers.
				NFApprv oldExport = (NFApprv)m_tableModel.getValueAt(sel, HOST_COLUMN);
				m_ExportMgr.removeExport(oldExport);
				refresh();
			}
		}
	}


	/**
	 * Changes observed
	 *
	 * @param o    object which changed
	 * @param arg  specifics of what changed
	 */
	public void update (Observable o, Object arg) {
		// Examine the notification and do NOT refresh if the properties
		// have not changed
		if (arg instanceof Notification) {
			Notification n = (Notification)arg;

		 	// Volume notifications only change the volume list and the Add button state. Every
		 	// other notification is treated as carrying an NFApprv.
		 	if (n.m_who instanceof LunMgr.VolInf) {
				// Update List of Volumes
				updateVolumes ();
				// Update Enable-Disable State
				updateButtonStates ();
				return;
			}

			int row = -1;
			NFApprv who = (NFApprv)n.m_who;

			Vector rowData = null;

			// Rows are matched by equals against the NFApprv stored in the host column. row stays
			// -1 if the export is not shown.
			int count = m_tableModel.getRowCount();
			for (int i = 0; i < count; i++) {
				if (who.equals((NFApprv)m_tableModel.getValueAt(i, HOST_COLUMN))) {
					row = i;
					break;
				}
			}

			// A change to an export not in the table is ignored.
			if (n.m_what.equals(NotifType.ObjectChanged)) {
				//
				// The export was modified.
				//
				if (-1 == row) {
					return;
				}

				m_tableModel.setValueAt(who.pathName, row, PATH_COLUMN);
				m_tableModel.setValueAt(getAccessString(who.access), row, ACCESS_COLUMN);

			} else if (n.m_what.equals(NotifType.ObjectDeleted)) {
				//
				// The export was removed
				//
				if (row > -1) {
					m_tableModel.removeRow(row);
				}
				// After a removal the selection moves to the first row, if any row remains.
				if (m_tableModel.getRowCount() > 0) {
					m_table.setRowSelectionInterval(0,0);
				}

			} else if (n.m_what.equals(NotifType.ObjectAdded)) {
				//
				// The export was added
				//
				if (-1 == row) {
					addRow(who);

					// Select if first row added
					if (0 == count) {
						m_table.setRowSelectionInterval(0,0);
						return;
					}
				}
			}
		}
	}

	/**
	 * Add a row
	 *
	 * @param who New export to add
	 */
	private void addRow(NFApprv who) {
		// The column order must match PATH_COLUMN, HOST_COLUMN and ACCESS_COLUMN.
		Vector rowData = new Vector();
		rowData.addElement(who.pathName);
		rowData.addElement(who);
		rowData.addElement(getAccessString(who.access));

		m_tableModel.addRow(rowData);
	}

	/**
	 * Update the volume list with volume and pseudo-volume names,
	 * each starting with '/'
	 *
	 */
	private void updateVolumes () {
		// Replaces the whole volume list. Names without a leading '/' get one, so "vol1" becomes
		// "/vol1".
		m_VolNames = m_LunMgr.getVolumeAndPseudoVolumeNames ();

		for (int i=0; i < m_VolNames.length; i++) {
			if (m_VolNames[i].charAt(0) != '/') {
				m_VolNames [i] = "/".concat (m_VolNames[i]);
			}
		}

		return;
	}

	/**
	 * Refresh data from the server.
	 *
	 */
	private void refreshAll() {
		// The table is cleared even when there is no export manager, leaving it empty.
		clearTable();
		if (null == m_ExportMgr) {
			return;
		}

		//
		// Add exports
		//
		m_ExportMgr.deleteObserver(this);
		m_ExportMgr.refresh();
		NFApprv[] exports = m_ExportMgr.getExports();
		for (int i = 0; i < exports.length; i++) {
			addRow (exports[i]);
		}
		m_ExportMgr.addObserver(this);

		//
		// Add Volume and PseudoVolume Names
		//
		if (null == m_LunMgr) {
			m_LunMgr = LunMgr.getInstance();
		}
		// Registers with the volume manager only once. freeResources unregisters and sets it to
		// null.
		if (null == m_VolMgr) {
			m_VolMgr = m_LunMgr.getVolMgr();
			m_VolMgr.addObserver(this);
		}

		updateVolumes ();

	 	// Get the list of ngroups

		Netgrp netgroup = new Netgrp ();
		// If the netgroup lookup fails, the error is logged and the previous netgroup list is
		// kept.
		try {
			m_HostNgroupNames = netgroup.getNetgrpList ();
		} catch (NFApiException nasException) {
			MsgLog.sharedInstance ().println("Get NGroups failed. " + nasException.getMessage());
		}

		// Get the list of HostGroups
		if (m_NFSHostGroup != null) {
			m_NFSHostGroup.refresh();
        		m_HostGroupNames = m_NFSHostGroup.getHostGroupList();
		}

       		// Get the Known hosts
		if (m_SecHostInfo != null) {
			m_SecHostInfo.refresh();
			Vector hostNames = new Vector();
        		Iterator iter = m_SecHostInfo.getHostIterator();
			while( iter.hasNext()) {
				hostNames.addElement((String)iter.next());
			}
	    		// A new array is sized to the number of hosts found. When no hosts are found it is
	    		// empty rather than null.
	    		m_KnownHostNames = new String[hostNames.size()];
			if (m_KnownHostNames != null){
				hostNames.copyInto(m_KnownHostNames);
			}
       		}

	}	// refreshAll

	/**
	 * Run in a different thread to not disturb repaint
	 *
	 */
	public void refresh() {
		// Each call starts a new UpdateThread. m_updateThread only refers to the most recent one.
		m_updateThread = new UpdateThread();
		m_updateThread.start();
	}	// refresh

	/**
	 * Update the state of the buttons. Add is enabled when volumes
	 * are known, edit and remove when a row is selected.
	 *
	 */
	final void updateButtonStates () {
		// Add needs at least one volume to export from.
		if ((null == m_VolNames) || (0 == m_VolNames.length)) {
			m_btnAdd.setEnabled(false);
		} else {
			m_btnAdd.setEnabled(true);
		}

		boolean selected = (m_table.getSelectedRow() >= 0);
		m_btnEdit.setEnabled (selected);
		m_btnRemove.setEnabled (selected);

	}

	/**
	 * Get String for access mode
	 *
	 * @param accessMode Enumerated Access mode for which string is
	 * desired
	 *
	 * @return String equivalent for the mode suppliedt
	 */
	private String getAccessString (int accessMode) {
		// Access codes: 0 undefined, 1 read/write, 2 read-only, 4 no access. Any other value, such
		// as 3, shows as UNKNOWN.
		String readmode = "";
		switch (accessMode) {
			case 0:
				readmode = STR_ACC_UNDEFINED;
				break;
			case 1:
				readmode = STR_ACC_RW;
				break;
			case 2:
				readmode = STR_ACC_RO;
				break;
			case 4:
				readmode = STR_ACC_NONE;
				break;
			default:
				readmode = STR_ACC_UNKNOWN;
				break;
		}

		return readmode;
	}
} // class VolNFSExportPanel
