package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.SmbShare;
import com.sun.netstorage.nasmgmt.gui.common.SMBShareElement;
import com.sun.netstorage.nasmgmt.gui.common.SecurityModeInterface;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.NwkADS;
import com.sun.netstorage.nasmgmt.gui.server.ShareMgr;
import com.sun.netstorage.nasmgmt.gui.server.VolChkPnt;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Windows shares pane
 */
public class  WinSharesPanel extends TablePanel
			implements  VolumeInf,
					SecurityModeInterface,
					Observer {

    private final int NFSmb_E_SMB_NO_TARGET = -8011;
    private final int NFSmb_E_SMB_BAD_TARGET = -8012;
    private final int MAX_ID_VALUE = Integer.MAX_VALUE;

    private VolChkPnt		m_checkPoint;
    private NwkADS      	m_NwkADS;
    private ShareMgr    	m_ShareMgr;
    private JButton		m_btnAdd;
    private JButton		m_btnRemove;
    private JButton		m_btnEdit;
    private SmbShareAddEditPanel         m_smbShareDialog;
    private String[]		m_volumeNames;
    private boolean		m_closePopup;
    private int			m_securityType;
    private MouseAdapter	m_tableClickListener;
    private UpdateThread	m_updateThread;

    // logging utility:
    private PLog m_sysLog = PLog.getLog();

    // Managers:
    private LunMgr	m_LunMgr;
    private LunMgr.VolMgr	m_VolMgr;

    /**
     * Constructor
     */
    public WinSharesPanel()	{

	// initialize the panel
	// set the title
	setTitle(Globalizer.res.getString("WIN_SHARES"));

	// create the button panel at the bottom of this panel
	createButtonPanel();

	// create the table part
	createTablePanel();

    }	// end of constructor	


    /**
     * return the generic table model for a table 
     * with no editable cells
     * @return <code>DefaultTableModel</code>
     */
    protected DefaultTableModel getTableModel() {
	// Every cell is read-only; changes go only through the add and edit dialogs.
	return new DefaultTableModel() {
	    public boolean isCellEditable(int row, int col) {
		return false;
	    }	// end of isCellEditable
	}	// end of new DefaultTableModel
        ;
    }	// end of getTableModel

    /**
     * setup everything when the panel is selected
     */
    public void activate() {
	// set up a couple of handles
	m_checkPoint = VolChkPnt.getInstance();
	m_NwkADS    = NwkADS.getInstance();
	m_ShareMgr  = ShareMgr.getInstance();

	// start listening to table and selection changes
	addMouseClickListener(m_tableClickListener);


	// create LUNMgr and VolMgr
	if (m_LunMgr == null) {
	    m_LunMgr = LunMgr.getInstance();
	}
	// The observer is added only when m_VolMgr is null, so repeated activations do not register
	// the panel twice.
	if (m_VolMgr == null) {
	    m_VolMgr = m_LunMgr.getVolMgr();
	    m_VolMgr.addObserver(this);
	}

	// The table is filled on a separate UpdateThread instead of on the calling thread.
	refresh();
    }	// end of activate

    /**
     * clean up everything
     */
    public void freeResources() {

	// stop the update thread if its still running
	m_updateThread.requestStop();
	// The update thread is stopped and waited for before the table and managers are released, so
	// that a running refresh does not touch fields that are then set to null. This assumes
	// activate has already created the thread.
	m_updateThread.waitStop();


	// clear all the rows
	clearTable();

	// stop listening to table and selection change
	removeMouseClickListener(m_tableClickListener);

	// release the VolMgr
	if (m_VolMgr != null) {
	    // The observer is removed before the references are dropped, so a manager can no longer
	    // call update on a panel whose fields are null.
	    m_VolMgr.deleteObserver(this);
	    m_VolMgr = null;
	}

	// release the references to the global objects
	if (m_NwkADS != null) {
	    m_NwkADS.release();
	    m_NwkADS = null;
	}
	if (m_ShareMgr != null) {
	    // The observer is removed before release for the same reason.
	    m_ShareMgr.deleteObserver(this);
	    m_ShareMgr.release();
	    m_ShareMgr = null;
	}

	// release the LunMgr
	if (m_LunMgr != null) {
	    m_LunMgr.release();
	    m_LunMgr = null;
	}
    }	// end of freeResources

    /**
     * get the help key for this panel
     * @return <code>String</code> the help key
     */
    public String getHelp() {
	return "wshares_htm_wp1034872";
    }	// end of getHelp

    /**
     * update data asynchronously
     */
    protected synchronized void  updateData() {

        // get the selected row just in case...
        int nRow = m_table.getSelectedRow();

	// The table is locked while it is rebuilt so that mouse clicks do not update the buttons or
	// open the edit dialog against rows that are only half loaded.
	lockTable();	

	// reset the columns
	resetTableColumns();

	// turn off the buttons
	m_btnRemove.setEnabled(false);
	m_btnEdit.setEnabled(false);

	// now refresh the server data
	refreshServerData();

	// re-size the table columns
	sizeTableColumns();

	unlockTable();

	// make sure row is selected if there are rows
	if (m_table.getRowCount() > 0) {
	    // at least one row exists
	    if (nRow < 0) {
		// no row was selected, use the first one
		nRow = 0;
	    } else if (nRow >= m_table.getRowCount()) { 
		// there is no row at the original index, choose the nearest
		nRow = m_table.getRowCount() - 1;
	    }
	    // select the row
	    m_table.getSelectionModel().setSelectionInterval(nRow, nRow);
	}

	updateButtonStates();
    }	// end of updateData

    /**
     * create the button panel and add it to this panel 
     */
    private void createButtonPanel() {
	m_btnAdd = new JButton(Globalizer.res.getString("CHKSCHED_ADD"));
	m_btnRemove = new JButton(Globalizer.res.getString("CHKSCHED_REMOVE"));
	m_btnEdit = new JButton(Globalizer.res.getString("CHKSCHED_EDIT"));

	// setup the button behaviors
	// add button
	TablePanel.ButtonBehavior addBehavior =
		new TablePanel.ButtonBehavior(true) {
			void doAction(ActionEvent evt) {
				doAdd(evt);
			}
	};
	// remove button
	TablePanel.ButtonBehavior removeBehavior =
		new TablePanel.ButtonBehavior(false) {
			void doAction(ActionEvent evt) {
			    	doRemove(evt);
			}
	};
	// edit button
	TablePanel.ButtonBehavior editBehavior =
		new TablePanel.ButtonBehavior(false) {
			void doAction(ActionEvent evt) {
				doEdit(evt);
			}
	};

	// now add the buttons and their behaviors to the panel
	JButton btns[] = {m_btnAdd, m_btnRemove, m_btnEdit};
	ButtonBehavior behaviors[] = {addBehavior, removeBehavior, editBehavior};

	// call the superclass function
	setupButtons(btns, behaviors);
    }	// end of createButtonPanel()


    /**
     * return the Vector that contains the names  of the table columns
     * @return <code>Vector</code> the vector containing the table column names
     */
    protected Vector getTableColumnNames() {
	Vector colNames = new Vector();

	// add the column names one by one
	colNames.addElement(Globalizer.res.getString("WINSMB_NAME"));
	colNames.addElement(Globalizer.res.getString("WINSMB_PATH"));
	colNames.addElement(Globalizer.res.getString("WINSMB_COMMENT"));
	colNames.addElement(Globalizer.res.getString("WINSMB_USER"));
	colNames.addElement(Globalizer.res.getString("WINSMB_GROUP"));
	colNames.addElement(Globalizer.res.getString("WINSMB_UMASK"));
	colNames.addElement(Globalizer.res.getString("WINSMB_CONTAINER"));
	colNames.addElement(Globalizer.res.getString("WINSMB_DESKTOP_DB_CALL"));
	
	return colNames;

    }	// end of getTableColumnNames

    /**
     * create the table part of this class
     */
    private void createTablePanel() {
	// get the mouse listener for the table
	m_tableClickListener = new MouseAdapter() {
		public void mousePressed(MouseEvent evt) {
		    // update the buttons
		    if (!isTableLocked()) {
			updateButtonStates();
			// open up a popup dialog when a table
			// is double clicked on
			if (evt.getClickCount() > 1) {
			    // This event is synthetic and carries the table as its source.
			    doEdit(new ActionEvent (evt.getSource(), 
						    ActionEvent.ACTION_FIRST,
						    "doEdit"));
			    evt.consume();
			}
		    }
		}	// end of mousePressed()
	};	// end of m_tableClickListener()
    }	// end of createTablePanel()


    /**
     * implementation of observer
     * @param o <code>Observable</code> the notifying object
     * @param arg <code>Object</code> the notification
     */
    public void update(Observable o, Object arg) {

	// first validate the arg object
	if (arg instanceof Notification) {
	    int row = -1;
	    int i = 0;
	    Notification notif = (Notification)arg;
	    SmbShare share = null;
	    // a volume changed, so the volume names need updating
	    if (notif.m_who instanceof LunMgr.VolInf) {
		updateVolumes();
		updateButtonStates();
	    } else {
		// Anything that is not a volume notification is taken to carry an SmbShare, and the cast
		// fails for any other object. Rows are matched by share name, ignoring case.
		String name = ((SmbShare)notif.m_who).ShareName;

		// look up the row of the share named in the notification
		int rowCount = m_tableModel.getRowCount();
		for (i = 0; i < rowCount; i++) {
		    share = (SmbShare)m_tableModel.getValueAt(i, 0);
		    if (name.equalsIgnoreCase(share.toString())) {
			row = i;
			break;
		    }
		}   // end of for i < rowcount

		// ok it checks out, now see what kind of update we have
		if (notif.m_what.equals(NotifType.ObjectChanged)) {
		    if (row == -1) {
			return;
		    }
		    // Column 0 receives the share carried by the notification. The other columns are
		    // filled from that same share.
		    share = (SmbShare)notif.m_who;
		    m_tableModel.setValueAt(share, row, 0);
		    m_tableModel.setValueAt(share.directory, row, 1);
		    m_tableModel.setValueAt(share.Comment, row, 2);
		    m_tableModel.setValueAt(Integer.toString(share.uid), row, 3);
		    m_tableModel.setValueAt(Integer.toString(share.gid), row, 4);
		    m_tableModel.setValueAt(umaskToString(share.umask), row, 5);
		    m_tableModel.setValueAt(share.container, row, 6);
		    String tmpStr = "";
		    if (0 == share.mac_support) {
			tmpStr = Globalizer.res.getString("WINSMB_MAC_ATTR_OFF");
		    } else {
			tmpStr = Globalizer.res.getString("WINSMB_MAC_ATTR_ON");
		    }
		    m_tableModel.setValueAt(tmpStr, row, 7);
		} else if (notif.m_what.equals(NotifType.ObjectDeleted)) {

		    if (row > -1) {
			m_tableModel.removeRow(row);
		    }
		    // After a delete the selection moves to the first row, whatever row was removed.
		    if (m_tableModel.getRowCount() > 0) {
			m_table.getSelectionModel().setSelectionInterval(0, 0);
		    }
		    updateButtonStates();
		} else if (notif.m_what.equals(NotifType.ObjectAdded)) {
		    // A share that is already listed is not added again, so repeated add notifications do
		    // not create duplicate rows.
		    if (row == -1) {
			addRow((SmbShare)notif.m_who);

			// see if there are no rows and select a newly added row
			if (0 == rowCount) {
			    m_table.getSelectionModel().setSelectionInterval(0, 0);
			}
			updateButtonStates();
		    }
		}
	    }

	}
    } 

    private static String umaskToString(int umask) {
	String outStr = "";
	String tempString = Integer.toOctalString(umask);
	switch (tempString.length()) {
	case 0:
	    {
		outStr = "000";
		break;
	    }
	case 1:
	    {
		outStr = "00" + tempString;
		break;
	    }
	case 2:
	    {
		outStr = "0" + tempString;
		break;
	    }
	case 3:
	    {
		outStr = tempString;
	    }

	}   // end of switch umask is 1, 2 or 3 digits
	return outStr;
    }	// end of umaskToString

    /**
     * Add a row in the table
     * @param share <code>SmbShare</code> the share to be added
     */
    private void addRow(SmbShare share) {

	Vector rowData = new Vector();
	rowData.addElement(share);
	rowData.addElement(share.directory);
	rowData.addElement(share.Comment);
	rowData.addElement(Integer.toString(share.uid));
	rowData.addElement(Integer.toString(share.gid));
	rowData.addElement(umaskToString(share.umask));
	rowData.addElement(share.container);

	String tmpStr = "";
	if (0 == share.mac_support) {
	    tmpStr = Globalizer.res.getString("WINSMB_MAC_ATTR_OFF");
	} else {
	    tmpStr = Globalizer.res.getString("WINSMB_MAC_ATTR_ON");
	}
	rowData.addElement(tmpStr);

	m_tableModel.addRow(rowData);

    }	// end of addRow


    /**
     * refresh the server data. It assumes that the m_ShareMgr object
     * has been created.
     */
    private void refreshServerData() {
	clearTable();
        SmbShare[] shares;

        // update the volume names array, this is used in 
        // doAdd and doEdit to pass to the popup dialog
        updateVolumes();

	// stop listening to ShareMgr updates until after we refresh
	m_ShareMgr.deleteObserver(this);
	// The observer is detached before refresh so that share notifications raised by the refresh
	// itself do not edit rows while the table is rebuilt; it is attached again whether or not the
	// refresh succeeds.
	if (m_ShareMgr.refresh()) {
	    m_securityType = m_ShareMgr.getSecurityType();
	    shares = m_ShareMgr.getShares();
	    int nLength = shares.length;
	    for (int i = 0; i < nLength; i++) {
		addRow(shares[i]);
	    }
	}
	// start listening again
	m_ShareMgr.addObserver(this);

    }	// end of refreshServerData

    /**
     * creates an UpdateThread object and runs it
     */
    public void refresh() {

	m_updateThread = new UpdateThread();
	m_updateThread.start();
    }	// end of refresh

    /**
     * verifies if the passwords match
     * @param rwo <code>String</code> indicates if the comparison is for
     * 				"r/w" or "r/o" for use in the error message.
     * @param entry <code>String</code> the first password entry
     * @param confirm <code>String</code> the confirmed entry for the password
     * @return <code>boolean</code> true if the passwords are equal
     */
    private boolean verifyPassword(String rwo, String entry, String confirm) {
	boolean result = true;

	// The comparison is case sensitive and exact. A null entry or confirm would throw here.
	if (entry.compareTo(confirm) != 0) {
	    Object [] messages;
	    messages = new Object[2];
	    messages[0] = 
		    new StringBuffer().append(rwo).
		    append(Globalizer.res.getString("SMBADD_PASSWDS_DONT_MATCH")).
		    toString();
	    messages[1] = Globalizer.res.
		    getString("SMBADD_PASSWDS_REENTER");

	    JOptionPane.showMessageDialog(m_smbShareDialog,
		    messages,
		    Globalizer.res.
		    getString("SMBADD_ADD_SHARE"),
		    JOptionPane.INFORMATION_MESSAGE);

	    result = false;
	}

	return result;
    }

    /*
     * Validates a String as an integer or long that is <= the max
     * value
     * @param name - String identifying the id failing the test
     * @param id - String id representing integer or long
     * @return - boolean - true if valid id string else false
     */
    private boolean isValidId(String name, String id) {

	boolean result = true;
	long lval = 0;

	// check that the id parses as a long
	try {
	    // Any text that does not parse as a long is rejected here, and no dialog is shown for it.
	    lval = new Long(id).longValue();
	} catch (NumberFormatException nfe) {
	    PLog.getLog().write("Caught exception: " 
			+ nfe.getMessage(), 
			1,
			this.getClass().toString(),
			"isValidId");
	    result = false;

	    return result;
	}

	// Only the upper bound is checked; a negative value passes and is later narrowed by new
	// Integer().
	if (lval > Integer.MAX_VALUE) {
	    Object [] messages;
	    messages = new Object[1];
	    Integer maxId = new Integer(MAX_ID_VALUE);

	    messages[0] = maxId.toString();
	    String errMsg = MessageFormat.format(
					Globalizer.res.getString("SMBADD_BAD_ID"), 
				    messages);

	    messages = new Object[2];
	    messages[0] =
		new StringBuffer().append(name).
		    append(errMsg).
		toString();
	    messages[1] = Globalizer.res.
		    getString("SMBADD_PASSWDS_REENTER");

	    JOptionPane.showMessageDialog(m_smbShareDialog,
		    messages,
		    Globalizer.res.
		    getString("SMBADD_ADD_SHARE"),
		    JOptionPane.INFORMATION_MESSAGE);

	    result = false;
	}

	return result;
    }

    private void setClosePopUp(boolean value) { m_closePopup = value; }
    private boolean getClosePopUp() { return m_closePopup; }

    /**
     * This method will create the share after performing
     * the sanity checks.  It is called from doAdd button handler.
     *
     */
    private void addSmbShare() {

        setClosePopUp(false);

	// package up the parameters passed for the smb share
	// get the values from the popup dialog
	// first get the result object
	SMBShareElement ele = (SMBShareElement)m_smbShareDialog.getResult();
	// determine the share name
	String newShareName = ele.getNewShareName();

	// set the volume name
	String volume = new StringBuffer().append("/").
			append(ele.getSelectedVolName()).
			toString();
	// append the directory to the volume
	String dir = ele.getDirectory();
	// The share path is built as "/" + volume + directory, with a "/" inserted if needed; e.g.
	// volume "v1" and dir "a" give "/v1/a". An empty dir shares the volume root.
	if (dir.length() > 0) {
	    // the user has put something down
	    if (dir.charAt(0) == '/') {
		// append the given path
		volume = new StringBuffer().append(volume).
			    append(dir).
			    toString();
	    } else {
		// add a '/' to the beginning of the path
		volume = new StringBuffer().append(volume).append("/").
			append(dir).
			toString();
	    }
	}

	// security type 2 skips the id and password checks
	if ((m_securityType == 2) ||
		((ele.getUser().length() == 0 ||
		    isValidId(Globalizer.res.getString("SMBADD_USER"), ele.getUser())) &&
		(ele.getGroup().length() == 0 ||
		    isValidId(Globalizer.res.getString("SMBADD_GROUP"), ele.getGroup())) &&
		verifyPassword("R/W", ele.getRWPassword(), ele.getRWConfirm()) &&
		verifyPassword("R/O", ele.getROPassword(), ele.getROConfirm()))) {

	    int umask = 0;
	    try {
		if (0 != ele.getUMask().length()) {
		    // The umask field is read as octal, so "022" becomes 18. An empty field or one that
		    // will not parse gives 0.
		    umask = Integer.parseInt(ele.getUMask(), 8);
		}
	    } catch (Exception e) {
		// just default to 0
		umask = 0;
	    }

	    // create the object
	    SmbShare aShare = new SmbShare(newShareName, newShareName,
		    volume, ele.getComment(),
		    ele.getRWPassword(),
		    ele.getROPassword(), 
		    (ele.getUser().length() > 0 
			? new Integer(ele.getUser()).intValue() : 0),
		    (ele.getGroup().length() > 0
			? new Integer(ele.getGroup()).intValue() : 0),
		    umask, (ele.getMacAttr() ? 1 : 0),
		    ele.getContainer());

	    // add the share
	    m_ShareMgr.add(aShare);

        setClosePopUp(true);
	}
    }	// end of addSmbShare

    /**
     * This method is called when an "add" operation
     * is initiated from the GUI. This method will display a
     * window with the components to setup the add operation.
     *
     * @param evt <code>ActionEvent</code> JVM generated event
     */
    public void doAdd(ActionEvent evt) {
	// update volumes
	updateVolumes();

	// nothing to add a share to without volumes
	if (m_volumeNames == null || m_volumeNames.length == 0) {
	    return;
	}

	// open a popup window and ask for the parameters


	// define the action to take when the OK button is hit on
	// the popup window
	ActionListener onOKListener = new ActionListener () {
		public void actionPerformed(ActionEvent evt) {

		    new UserControlMgmt() {
			public void doCommit() {
			    try {
				// An AuthException closes the dialog without adding the share.
				addSmbShare();
			    } catch (AuthException ae) {
				m_smbShareDialog.dispose();
				return;
			    }

			    if (getClosePopUp()) {
				m_smbShareDialog.dispose();
			    } else {
				m_smbShareDialog.requestFocus();
			    }
			}
		    }.start();
		}
	};	// end of onOKListener

	// define the action to take when Cancel button is hit
	ActionListener onCancelListener = new ActionListener () {
		public void actionPerformed(ActionEvent evt) {
		    m_smbShareDialog.dispose();	    // then just close the window
		}
	};	// end of onCancelListener

	// create the placeholder object
	SMBShareElement ele = new SMBShareElement(true,
				    "",
				    "",
				    "",
				    m_volumeNames,
				    m_volumeNames[0],
				    "",
				    "",
				    "",
				    "022",
				    "",
				    "", // these are the empty passwords
				    "",
				    "",
				    "", // this is the container bit
				    m_NwkADS.isADSEnabled(),
				    m_securityType,
				    true); 

	// create a window
	m_smbShareDialog = new SmbShareAddEditPanel(onOKListener, onCancelListener, ele);
	m_smbShareDialog.setHelp("wsharead_htm_wp1046312", StartupInit.sysInfo.getHelpManager());
	// pack and display it
	m_smbShareDialog.pack();
	m_smbShareDialog.setLocationRelativeTo(this);
	m_smbShareDialog.setVisible(true);
    }	// end of doAdd


    private String getShareName(int row) {
	return m_tableModel.getValueAt(row, 0).toString();
    } 

    /**
     * This method is called when a remove operation is initiated
     * from the GUI
     *
     * @param evt <code> ActionEvent </code> the JVM generated event
     */
    public void doRemove(ActionEvent evt) {
        // first ask them if we can proceed
        // display a confirm dialog box
        // before deleting the share.
	int nRow = m_table.getSelectedRow();
	if (-1 == nRow) {
	    return;
	}

	if (JOptionPane.showConfirmDialog(this,
		    new Object[] {Globalizer.res.getString("WINSMB_REM_PROCEED"), " "},
		    Globalizer.res.getString("WINSMB_REMOVE_SHARE"),
		    JOptionPane.YES_NO_OPTION,
		    JOptionPane.QUESTION_MESSAGE) == 0) {

	    new UserControlMgmt() {
		public void doCommit() {

		    // nRow is captured when the remove is confirmed; the row is read by index when the
		    // commit runs.
		    String shareName = getShareName(nRow);

		    // Now get the share manager instance
		    // and delete the share
		    if (null != m_ShareMgr) {
			try {
			    m_ShareMgr.remove(shareName);
			} catch (AuthException ae) {
			    // this means that they have canceled the authentication
			    // this is a valid operation, meaning they
			    // do not want to proceed further from here.
			    // just return.
			    return;
			}
		    }

		}	   // end of docommit implementation
	    }.start();    // end of UserControlMgmt object	
	}

    }	// end of doRemove

    private void editSmbShare() {
        setClosePopUp(false);
        SMBShareElement ele = (SMBShareElement)m_smbShareDialog.getResult();
        // first verify the ids and that the passwords match
        if (isValidId(Globalizer.res.getString("SMBADD_USER"), ele.getUser()) &&
            isValidId(Globalizer.res.getString("SMBADD_GROUP"), ele.getGroup()) &&
            verifyPassword("R/W", ele.getRWPassword(), ele.getRWConfirm()) &&
            verifyPassword("R/O", ele.getROPassword(), ele.getROConfirm())) {

            int umask = 0;
	    try {
		if (0 != ele.getUMask().length()) {
		    umask = Integer.parseInt(ele.getUMask(), 8);
		}
	    } catch (Exception e) {
		// just default to 0
		umask = 0;
	    }

            String srcShare = ele.getOldShareName();
            String newShare = ele.getNewShareName();
            String volume = ele.getDirectory();

            // Unlike addSmbShare, the ids are always parsed here with no empty-string default, and
            // the directory is sent as typed, without the "/volume" prefix.
            SmbShare aShare = new SmbShare(
                srcShare, newShare, volume, ele.getComment(),
                ele.getRWPassword(),
                ele.getROPassword(),
                new Integer(ele.getUser()).intValue(),
                new Integer(ele.getGroup()).intValue(),
                umask,
                (ele.getMacAttr() ? 1 : 0),
                ele.getContainer());

            // now call the manager function to actually 
            // perform the update of shares attributes
            m_ShareMgr.update(aShare);
            setClosePopUp(true);
        }
    }	// end of editSmbShare

    /**
     * This method is called when an edit operation is triggerred
     * from the GUI
     *
     * @param evt <code>ActionEvent</code> the JVM generated event
     */
    public void doEdit(ActionEvent evt) {
	// check to see if a row is selected
	int row = m_table.getSelectedRow();
	if (-1 == row) {
	    return;
	}

	// define the action to take when the OK button is hit on
	// the popup window
	ActionListener onOKListener = new ActionListener () {
		public void actionPerformed(ActionEvent evt) {

		    new UserControlMgmt() {
			public void doCommit() {
			    try {
				editSmbShare();
			    } catch (AuthException ae) {
				m_smbShareDialog.dispose();
				return;
			    }

			    if (getClosePopUp()) {
				m_smbShareDialog.dispose();
			    } else {
				m_smbShareDialog.requestFocus();
			    }
			}
		    }.start();
		}
	};	// end of onOKListener

	// define the action to take when Cancel button is hit
	ActionListener onCancelListener = new ActionListener () {
		public void actionPerformed(ActionEvent evt) {
		    m_smbShareDialog.dispose();	    // then just close the window
		}
	};	// end of onCancelListener


	// now set up some parameters to pass
	// to the dialog object we are about to create
	// get the smbShareEntity first
	SmbShare shareEntity = (SmbShare)(m_tableModel.getValueAt(row, 0));
	// The stored passwords are also placed in the confirm fields, so leaving them unchanged passes
	// verifyPassword.
	String rwPassword = shareEntity.RWPassword;
	String roPassword = shareEntity.ROPassword;
	boolean shareMacAttr = (1 == shareEntity.mac_support);

	    String  volNameValue="";
	    // The default volume is left as "" when no volumes exist, so the edit dialog can still
	    // open.
	    if (m_volumeNames != null && m_volumeNames.length > 0) {
		volNameValue = m_volumeNames[0];
	    }

	// create the element holding the current share values
	SMBShareElement ele = new SMBShareElement(false, 
		    shareEntity.ShareName,
		    shareEntity.ShareName,
		    shareEntity.Comment,
		    m_volumeNames,
		    volNameValue,
		    shareEntity.directory,
		    Integer.toString(shareEntity.uid), // user
		    Integer.toString(shareEntity.gid), // group
		    umaskToString(shareEntity.umask), // umask
		    rwPassword,
		    roPassword,
		    rwPassword,
		    roPassword,
		    shareEntity.container, // container bit
		    m_NwkADS.isADSEnabled(),
		    m_securityType,
		    shareMacAttr);

	// create a window
	m_smbShareDialog = new SmbShareAddEditPanel(onOKListener, onCancelListener, ele);
	m_smbShareDialog.setHelp("wsharead_htm_wp1046312", StartupInit.sysInfo.getHelpManager());
	// pack and display it

	m_smbShareDialog.pack();
	m_smbShareDialog.setLocationRelativeTo(this);
	m_smbShareDialog.setVisible(true);
    }	// end of doEdit


    /**
     * disable or enable the buttons as necessary
     */
    private void updateButtonStates() {

	// Adding needs at least one volume; edit and remove need a selected row.
	if (m_volumeNames == null || m_volumeNames.length == 0) {
	    m_btnAdd.setEnabled(false);
	} else {
	    m_btnAdd.setEnabled(true);
	}

	// turn the other two buttons on/off
	boolean valid = (m_table.getSelectedRow() >= 0); 
	m_btnEdit.setEnabled(valid);
	m_btnRemove.setEnabled(valid);

    }	// end of updateButtonStates


    /**
     * this function builds up a list of all volumes 
     * (including pseudo volumes)
     * from LUNs. It saves the new information in
     * m_volumeNames field
     */
    private void updateVolumes() {
	// Until activate creates m_LunMgr, the previous volume list is kept and nothing is fetched.
	if (null != m_LunMgr) {
	    m_volumeNames = m_LunMgr.getVolumeAndPseudoVolumeNames();
	}
    }	// end of updateVolumes


}	// end of class WinSharesPanel
