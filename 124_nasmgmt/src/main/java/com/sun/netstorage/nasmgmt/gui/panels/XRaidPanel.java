/*
 * Shows the RAID configuration as enclosure diagrams of drive slots above a legend table of LUNs,
 * hot spares and the unassigned and failed drive totals, with buttons for LUN, hot-spare, rebuild,
 * alarm and locate actions. A background RefreshThread calls getServerData over and over. Each
 * pass refreshes the shared NFGRaid data, updates the slots in m_SlotList and the legend rows,
 * drops stale rows, sets which buttons are enabled and re-arms the thread. Each action stops
 * refreshing and opens an NFProgressPopUp whose doWork starts an XRaidWorkThread worker; the
 * worker gets this panel as its XRaidIRefresh callback. startRefreshing is that callback's entry
 * point: it applies an optional XRefreshDisplay table edit and resumes refreshing. activate must
 * run before refreshing starts, and freeResources stops the thread and releases the shared NFGRaid
 * and FlovrInfo instances.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFDevice;
import com.sun.netstorage.nasmgmt.api.NFEnclsr;
import com.sun.netstorage.nasmgmt.api.NFFlovr2;
import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.api.SilenceRAIDAlarm;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.panels.raid.XRaidAddLunWizPanel;
import com.sun.netstorage.nasmgmt.gui.panels.raid.XRaidLocateDrv;
import com.sun.netstorage.nasmgmt.gui.panels.raid.XRaidLocateTray;
import com.sun.netstorage.nasmgmt.gui.server.FlovrInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGColorIcon;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.Pair;
import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class XRaidPanel extends SelectPanel
    implements VolumeInf
                , XRaidWorkThread.XRaidIRefresh {
    /**
     * Thickness in pixels of the divider between the enclosure view and the legend table.
     */
    private static final int DIVIDER_SIZE = 3;

    /**
     * One popup reference is reused by the add LUN, add hot spare, locate drive and locate tray
     * dialogs; every close path disposes it and sets it to null, and addLUN and addHotSpare read
     * its result before disposing it.
     */
    private NFPopUp m_AddLUNPanel;
    private JButton m_RemoveLUNButton;
    private JButton m_AddLUNButton;
    private JButton m_RebuildButton;
    private JButton m_RemoveHSButton;
    private JButton m_AddHSButton;
    private JButton m_SilenceAlarmButton;
    private JButton m_LocateDrvBtn;
    private JButton m_LocateDrvTrayBtn;
    private NFGDefaultPanel m_MainContentPanel;
    private NFGDefaultPanel m_JbodsPanel;
    private RaidLegendPanel m_LegendPanel;
    /**
     * Every drive slot, both those made by the enclosure panel factory and those appended for
     * devices that matched no slot; it is searched linearly and handed to the dialogs and the
     * legend select methods.
     */
    private ArrayList m_SlotList;
    /**
     * The current progress popup; each action replaces it, and it is destroyed on the event thread
     * inside a Runnable that checks for null again, because several paths may queue a destroy.
     */
    private NFProgressPopUp m_ProgDlg;

    /**
     * Null while no refresh thread runs; startRefreshThread only creates a thread when this is
     * null, and stopRefreshThread clears it.
     */
    private RefreshThread m_RefreshThread;
    private NFGRaid m_NFGRaid;
    /**
     * Worker thread of the last action; startRefreshing sets it back to null.
     */
    private Thread m_runner;
    /**
     * Holds this panel so the anonymous progress popups can hand it to worker threads as their
     * callback.
     */
    private XRaidWorkThread.XRaidIRefresh m_RaidRefresh;
    // The enclosures are drawn just one time
    private boolean m_bEnclosuresBuild;
    /**
     * Totals rebuilt on every getServerData pass; setActionButtons uses them to decide the add LUN
     * and add hot spare buttons.
     */
    private int m_nUnassignedCount;
    private int m_nFailedCount;
    private int m_nHotSpares;
    private int m_nLUNs;
    /**
     * Counts refresh passes; a pass that brings it to a multiple of 3 does a deep refresh and
     * resets it to 0, and every other pass does a shallow one.
     */
    private long m_nScanCount;
    /**
     * Consecutive failed refreshes; reset to 0 by a success or once the third failure has replaced
     * the NFGRaid instance.
     */
    private long m_nFailedRefreshCount;
    /**
     * Model number read once in the constructor; it picks the button set in createButtonPanel and
     * the local enclosure numbering in getServerData.
     */
    int m_model;
    /**
     * Checked inside the long loops of getServerData so a pass stops part way once freeResources
     * or the progress cancel has set it.
     */
    private boolean m_bShuttingDown;
    /**
     * RAID level value passed to the add LUN dialog; 32 is used when no controller reports a
     * nonzero value.
     */
    private int m_nRaidLevels = 0;
    private JSplitPane m_horizontalSplitPane;
    /**
     * True until the first refresh pass has queued the divider placement.
     */
    private boolean m_setDividerLocation = true;
    /**
     * On multi-head systems the legend gets an ownership column and activate obtains FlovrInfo.
     */
    private boolean m_MultiHeadSystem;
    /**
     * Obtained in activate on multi-head systems and released in freeResources; updateLunHeadId
     * reads failover data from it.
     */
    private FlovrInfo m_FlovrInfo = null;
    public static final int ADAPTER_RIGHT = 2;
    public static final int ADAPTER_LEFT = 1;

    /**
     * Constructor
     */
    public XRaidPanel() {
	// The anonymous classes created later use this field as the XRaidIRefresh callback they pass
	// to worker threads.
	m_RaidRefresh = this;

	// get the size of this system
	NFGModelType modelType = NFGModelType.getInstance();
	// The model singleton is queried once and released right away; both values are kept in fields
	// for the life of the panel.
	m_model = modelType.getModelType();
	m_MultiHeadSystem = modelType.isMultiHeadSystem();
	modelType.release();
	// A model of 0 is only logged; the panel is still built, using the default button set.
	if (0 == m_model) {
	    PLog.getLog().write(
		    "Unknown system model's number"
		    , 1
		    , this.getClass().toString()
		    , "XRaidPanel"
		   );
	}

	m_SlotList  = new ArrayList();

	// Create Buttons
	m_RemoveLUNButton = new JButton(
		Globalizer.res.getString("RAIDMG_REMOVELUN_BUTTON"));
	m_AddLUNButton = new JButton(
		Globalizer.res.getString("RAIDMG_ADDLUN_BUTTON"));
	m_RebuildButton = new JButton(
		Globalizer.res.getString("RAIDMG_REBUILD_BUTTON"));
	m_RemoveHSButton = new JButton(
		Globalizer.res.getString("RAIDMG_REMOVEHS_BUTTON"));
	m_AddHSButton = new JButton(
		Globalizer.res.getString("RAIDMG_ADDHS_BUTTON"));
	m_SilenceAlarmButton = new JButton(
		Globalizer.res.getString("SILENCE_RAID_ALARM"));
	m_LocateDrvBtn = new JButton(
		Globalizer.res.getString("RAID_LOCATE_DRIVE"));
	m_LocateDrvTrayBtn = new JButton(
		Globalizer.res.getString("RAID_LOCATE_TRAY"));


	// Each button gets its own keyboard mnemonic; the set shown depends on the model.
	m_RemoveLUNButton.setMnemonic(KeyEvent.VK_R);
	m_AddLUNButton.setMnemonic(KeyEvent.VK_A);
	m_RemoveHSButton.setMnemonic(KeyEvent.VK_E);
	m_AddHSButton.setMnemonic(KeyEvent.VK_H);
	m_LocateDrvBtn.setMnemonic(KeyEvent.VK_D);
	m_LocateDrvTrayBtn.setMnemonic(KeyEvent.VK_L);
	m_RebuildButton.setMnemonic(KeyEvent.VK_B);
	m_SilenceAlarmButton.setMnemonic(KeyEvent.VK_S);

	// set this panel layout
	setDefaultLayout();

	// set this panel content
	setTitle(getTitle());
	// Must run after m_model is set, since the model picks which buttons and listeners go into the
	// button panel.
	createButtonPanel();
	buildDisplay();
    }

    /**
     * Override SelectPanel refresh thread
     */
    public void stopRefreshing() {
	// Used before each modal action and by the progress cancel, so no refresh pass changes slots
	// or rows while the user is choosing.
	stopRefreshThread();
	enableButtons(false);
    }

    /**
     * Override SelectPanel refresh thread
     */
    public void startRefreshing(XRaidWorkThread.XRefreshDisplay rdObj) {
	// Applies the worker's table change first, then closes the progress popup on the event thread,
	// forces a deep refresh on the next pass, restarts the refresh thread and sets the buttons
	// from the current state.
	m_runner = null;
	if (null != rdObj) {
	    rdObj.refreshDisplay();
	}

	SwingUtilities.invokeLater(
	    new Runnable() {
		public void run() {
		    if (null != m_ProgDlg) {
			m_ProgDlg.destroy();
			m_ProgDlg = null;
		    }
		}
	    }
	);

	// set this so the next scan does a deep refresh
	m_nScanCount = 2;
	startRefreshThread();

	// enable the buttons
	setActionButtons();
    }

    /**
     * @see SelectPanel.isShowScroll
     */
    protected boolean isShowScroll() {
	return false;
    }

    /**
     * @see com.sun.netstorage.nasmgmt.gui.common.SelectPanel#freeResources()
     */
    public void freeResources() {
	// The flag is set before the thread is stopped so a pass in progress returns from its loops
	// early.
	m_bShuttingDown = true;
	XRaidSlot slot = null;
	XRaidSlotData data = null;

	stopRefreshThread();

	int i = 0;
	// Each slot stops blinking and is redrawn from a clone of its data with status 0 and LUN -1.
	for (i = 0, slot = null; i < m_SlotList.size(); i++) {
	    slot = (XRaidSlot)m_SlotList.get(i);
	    if (null != slot) {
		if (slot.isBlinking()) {
		    slot.stopBlinking();
		}
		data = (XRaidSlotData)slot.getData().clone();
		data.setStatus(0);
		data.setLunNo(-1);
		slot.update(data.getDeviceInf());
	    }
	}

	// Both shared instances are released and cleared so a later activate or refresh pass obtains
	// new ones.
	if (null != m_FlovrInfo) {
	    m_FlovrInfo.release();
	    m_FlovrInfo = null;
	}

	if (null != m_NFGRaid){
            m_NFGRaid.release();
	    m_NFGRaid = null;
	}
    }

    public void activate() {
	// Failover data is only fetched on multi-head systems and only once until freeResources
	// releases it.
	if (m_MultiHeadSystem && null == m_FlovrInfo) {
	    m_FlovrInfo = FlovrInfo.getInstance();
	}

	// Buttons stay disabled until a refresh pass has counted the drives and LUNs.
	enableButtons(false);

	m_bShuttingDown = false;
	// After the enclosures exist, a count of 0 makes the first pass a shallow refresh, since it
	// only reaches 1.
	m_nScanCount = 0;
	// The popup's doWork starts the refresh thread on the event thread; the refresh thread closes
	// the popup after its first pass, and stopWork handles a user cancel.
	m_ProgDlg = new NFProgressPopUp(
		JOptionPane.getFrameForComponent(this),
		getTitle(),
		true, 250) {
	    // The user has cancelled the progress dialog box.
	    protected void stopWork() {
		// A cancel marks the panel as shutting down, queues the popup's destruction and stops
		// refreshing; any exception here is ignored.
		try { // just in case...
		    m_bShuttingDown = true;
		    if (null != m_ProgDlg) {
			SwingUtilities.invokeLater(
			    new Runnable() {
				public void run() {
				    if (null != m_ProgDlg) {
					m_ProgDlg.destroy();
					m_ProgDlg = null;
				    }
				}
			    }
			);
		    }
		    stopRefreshing();
		} catch (Exception e) {
		}
	    }

	    protected void doWork() {
		SwingUtilities.invokeLater(
		        new Runnable() {
			    public void run() {
				try {
				    startRefreshThread();
				} catch (Exception e) {
				    PLog.getLog().write(
					    "Caught exception: " +
                                            e.getMessage(),
                                            1,
					    this.getClass().toString(),
					    "activate");
				}
			    }
			});
	    }
	};

	// bring the progress dialog to the foreground
	startProgDlg(Globalizer.res.getString("RAIDMG_RTRV_DATA_WAIT"));
    }

    /**
     *
     * XRaidPanel's dummy refresh
     */
    public void refresh() {
    }

    /**
     * static
     * Search and get a slot
     * XRaidSlot
     * @param ctlrNo
     * @param enclosureNo
     * @param row
     * @param col
     * @param slotlist
     * @return XRaidSlot which match the params
     */
    static XRaidSlot getSlot(
      int ctlrNo, int enclosureNo, int row, int col, ArrayList slotlist) {
	// Linear search that returns the first slot at the given column, row and enclosure whose
	// controller matches under NFGRaid.isEqualCtlr, or null when none matches or the list is
	// empty.
	int size = slotlist.size();
	for (int i = 0; i < size; ++i) {
	    XRaidSlot slot = (XRaidSlot)slotlist.get(i);
	    if (null != slot
		 && col == slot.getCol()
		 && row == slot.getRow()
		 && NFGRaid.isEqualCtlr(ctlrNo, slot.getCtrlrNo())
		 && enclosureNo == slot.getEnclosure()) {
		return slot;
	    }
	}
	return null;
    }

    /**
     * Retrieve the controller data and update the enclosures and legends
     *
     */
    private void getServerData() {
	// Runs on the refresh thread. The first pass builds the enclosure panels, and every pass
	// refreshes the data, updates the slots and the legend, sets the buttons and re-arms the
	// refresh thread.
	XRaidSlot slot = null;
	XRaidSlotData data = null;

	m_nLUNs = 0;

	if (null == m_NFGRaid) {
	    m_NFGRaid = NFGRaid.getInstance();
	}

	if (null == m_NFGRaid) {
	    // we are shutting down
	    return;
	}

	int nCtrlrs  = m_NFGRaid.getControllerCount();
	// Zero controllers is only logged; the pass goes on, and the controller loops below then do
	// nothing.
	if (0 == nCtrlrs) {
	    PLog.getLog().write(
		    "Unable to retrieve controller data, or no "
		   + "controller installed."
		    , 1
		    , this.getClass().toString()
		    , "getServerData"
		   );
	}

	// The enclosure diagram is built only while m_bEnclosuresBuild is false, which is normally the
	// first pass.
	if (!m_bEnclosuresBuild) {
	    // get the # of raid levels
	    m_nRaidLevels = 0;
	    if (0 < nCtrlrs) {
		int i = 0;
		// The level comes from the first controller that reports a nonzero value; for example, if
		// controller 0 reports 0 and controller 1 reports a value, controller 1's value is used.
		do {
		    m_nRaidLevels = m_NFGRaid.getRaidLevels(i);
		    ++i;
		} while (0 == m_nRaidLevels && i < nCtrlrs);
	    }
	    if (0 == m_nRaidLevels) {
		m_nRaidLevels = 32;
		MsgLog.sharedInstance().println(Globalizer.res.getString("RAIDMG_RAID_LEVELS"));
	    }
	    // Enclosure data must be loaded before getEnclosures is read below; this shallow refresh
	    // also stands in for the first pass's refresh.
	    m_NFGRaid.shallowRefresh();

	    int nRow = 0;

	    // Build the local disks enclosures panel. DualFibre has no access
	    //  to these devices.
	    boolean isDualFibre = m_NFGRaid.isKindOf2882();
	    // The local disk enclosure is added first, at grid row 0, above any attached enclosures.
	    if (isDualFibre == false) {
		int controller_no = 0;
		int enclosure_no = 0;

		// Check to see if this is a base SCP box, set real controller
		if (2 == m_model
			|| 4 == m_model
			|| 3 == m_model
			|| 5 == m_model) {
		    controller_no = -1;
		    enclosure_no = -1;
		}
		// Keep an internal list of the enclosures
		XRaidEnclosures.addEnclosure(
			new XRaidEnclosures.XRaidEnclosure(
				controller_no
				, enclosure_no
				, ""		// vendor
				, ""		// product
				, -1		// n_row
				, -1		// n_col
				, -1));		// type

		// create the panel which represent this enclosure
		XRaidEnclPanel panel = XRaidEnclPanelFactory.create(
					controller_no,
					enclosure_no,
					m_SlotList);

		// A null panel takes no grid row, so the next panel fills the same row.
		if (null != panel) {
		    m_JbodsPanel.add(panel, 0, nRow, 1, 1);
		    ++nRow;
		}
	    }

	    if (m_bShuttingDown) {
		return;
	    }

	    // build the enclosures diagram
	    int iArrayCount = 0;
	    // Every valid controller adds its attached enclosures. On dual fibre, controller 1 whose
	    // partner 0 is valid is skipped, while controller 1 whose partner 0 is invalid draws them
	    // itself.
	    for (int i = 0; i < nCtrlrs; i++) {
		if (!m_NFGRaid.isValidController(i)) {
		    continue;
		}

		if (isDualFibre) {
		    // skip this controller when a valid partner with a
		    //  lower number has already built the arrays
		    int partnerNo = NFGRaid.getPartnerCtlrNo(i);
		    if (-1 != partnerNo
			    && partnerNo < i) {
			if (m_NFGRaid.isValidController(partnerNo)) {
			    continue;
			}
		    }
		}

		NFEnclsr[] array = m_NFGRaid.getEnclosures(i);

		if (null != array) {
		    for (int j = 0; j < array.length; j++) {
			if (null != array[j]) {
			    // check for number of rows and cols, aka, valid data
			    if (0 == array[j].n_row || 0 == array[j].n_col) {
				// don't build panels we have no data for
				continue;
			    }
			    iArrayCount++;
			    if (!isDualFibre) {
				// use the enclosure index as the enclosure
				//  number for attached enclosures
				array[j].enclosure_no = array[j].enclosureIndex;
			    }
			    // Keep an internal list of the enclosures
			    XRaidEnclosures.addEnclosure(
				new XRaidEnclosures.XRaidEnclosure(
				    array[j].ctrl_no
				    , array[j].enclosure_no
				    , array[j].vendor_id
				    , array[j].product_id
				    , array[j].n_row
				    , array[j].n_col
				    , array[j].type));

			    // create the panel which represent this enclosure
			    XRaidEnclPanel panel =
				XRaidEnclPanelFactory.create(
					array[j].ctrl_no
					, array[j].enclosure_no
					, m_SlotList);
			    if (null != panel) {
				m_JbodsPanel.add(panel, 0, nRow, 1, 1);
				++nRow;
			    }
			}
		    }
		}
	    }
	    // Lays out again so the newly added enclosure panels are sized.
	    m_MainContentPanel.doLayout();
	}

	// the Enclosure and disks have been draw now update them
	boolean bStatus = true;
	// The first pass only sets the flag and keeps bStatus true, relying on the shallow refresh
	// above. Later passes go 1 shallow, 2 shallow, 3 deep and back to 0.
	int i = 0;
	++m_nScanCount;
	if (m_bEnclosuresBuild) {
	    if (0 == ((m_nScanCount) % 3)) {
		bStatus = m_NFGRaid.deepRefresh();
		m_nScanCount = 0;
	    } else {
		bStatus = m_NFGRaid.shallowRefresh();
	    }
	} else {
	    m_bEnclosuresBuild = true;
	}

	// if there is no controller or the call fail, better retry
	if (!bStatus) {
	    // The first two consecutive failures log, disable the buttons and return; the running
	    // thread keeps looping, so the pass is retried after its sleep. The third failure shows a
	    // message, resets the count, gets a new NFGRaid instance and continues this pass with it.
	    ++m_nFailedRefreshCount;
	    if (3 > m_nFailedRefreshCount) {
		PLog.getLog().write(
			"Unable to retrieve controller data..."
			, 1
			, this.getClass().toString()
			, "getServerData"
		       );
		enableButtons(false);
		startRefreshThread();
		return;
	    }

	    MsgLog.sharedInstance().println(Globalizer.res.getString("RAIDMG_GET_CTRL_INFO"));
	    m_nFailedRefreshCount = 0;
	    // get a fresh instance of the raid data
	    if (null != m_NFGRaid) {
		m_NFGRaid.release();
		m_NFGRaid = null;
	    }
	    m_NFGRaid = NFGRaid.getInstance();
	    if (null == m_NFGRaid) {
		return;
	    }
	} else {
	    m_nFailedRefreshCount = 0;
	}

	// Totals start from zero each pass and are summed from the device table below.
	m_nUnassignedCount = 0;
	int nUnassignedMB = 0;
	m_nHotSpares = 0;
	m_nFailedCount = 0;
	int nFailedMB = 0;

	// At log level 5 a separator is printed so each pass's device output can be told apart.
	if (5 == PLog.getLog().getLevel()) {
	    System.out.println("---------------------------");
	}

	if (null == m_NFGRaid) {
	    m_NFGRaid = NFGRaid.getInstance();
	}
	if (null == m_NFGRaid) {
	    return;
	}

	// Update all the UNASSIGNED | FAILED | IN A LUN (online, offline,
	//  operation) disks
	for (Enumeration e = m_NFGRaid.getDeviceTable().elements();
		e.hasMoreElements();) {
	    if (m_bShuttingDown) {
		return;
	    }
	    NFGRaid.DeviceInf deviceInf = (NFGRaid.DeviceInf)e.nextElement();

	    if (1 == deviceInf.m_Status) {
		nUnassignedMB += deviceInf.getSizeMB();
		++m_nUnassignedCount;
	    }
	    if (7 == deviceInf.m_Status) {
		nFailedMB += deviceInf.getSizeMB();
		++m_nFailedCount;
	    }

	    // update the disk drives
	    slot = getSlot(
		    deviceInf.getCtrlrNo()
		    , deviceInf.getEncl()
		    , deviceInf.getRow()
		    , deviceInf.getCol()
		    , m_SlotList);
	    if (null == slot) {
	    	StringBuffer sb = new StringBuffer();
		    sb.append("Cannot find slot (").append(deviceInf.getEncl())
		    	.append(",").append(deviceInf.getRow())
		    	.append(",").append(deviceInf.getCol())
		    	.append(")");

		PLog.getLog().write(
			sb.toString()
			, 5
			, this.getClass().toString()
			, "getServerData"
		       );

		if (null != (slot = XRaidSlotFactory.create(
			    new XRaidSlotData(deviceInf))
			   )
		   ) {
		    m_SlotList.add(slot);
		}
		// a device that wasn't there when the enclosures were
		//  built gets a slot of its own
		continue;
	    }
	    slot.update(deviceInf);
	} // for (Enum enum)

	// A slot the device loop did not refresh is redrawn from a DeviceInf holding only its
	// controller and position, with channel and target -1. The flag is then cleared so the next
	// pass can tell again. The size includes slots appended above.
	i = 0;
	int size = m_SlotList.size();
	for (; i < size; ++i) {
	    if (m_bShuttingDown) {
		return;
	    }

	    slot = (XRaidSlot)m_SlotList.get(i);
	    if (null != slot && null != slot.getData()) {
		// Have we refreshed this disk ?
		if (!slot.getData().getIsRefreshed()) {
		    data = slot.getData();
		    slot.update(
		       new NFGRaid.DeviceInf(
			       data.getCtrlrNo(), -1, -1
			       , data.getEncl(), data.getRow(), data.getCol()));
		}
		slot.getData().setIsRefreshed(false);
	    }
	} // for has more

	// Update the 'LUN table'
	for (Enumeration lunEnum = m_NFGRaid.getLunTable().elements();
		!m_bShuttingDown && lunEnum.hasMoreElements();) {
	    NFGRaid.LunInf lunInf = (NFGRaid.LunInf)lunEnum.nextElement();
	    lunInf.println();
	    m_nLUNs++;

	    XLun xlun = new XLun(lunInf);
	    m_LegendPanel.updateRow(xlun);

	    if (6 == lunInf.getStatus()) {
	    	updateInitializingDrives(lunInf);
	    }
	}

	// Update the Spared
	for (int j = 0;
		 !m_bShuttingDown && j < size
		 ; ++j) {
	    slot = (XRaidSlot)m_SlotList.get(j);
	    if ( null != slot
		    && 4 == slot.getState()) {
		data = slot.getData();
		// update the hot spare
		XHotSpare hs = new XHotSpare(data, NFGRaid.RAID_ONLINE_STR);

		m_LegendPanel.updateRow(hs);
	    }
	}

	// The unassigned and failed rows are each a single aggregate row, updated only while their
	// count is nonzero.
	if (0 != m_nUnassignedCount) {
	    XUnassigned un = new XUnassigned(nUnassignedMB);
	    m_LegendPanel.updateRow(un);
	}
	if (0 != m_nFailedCount) {
	    XFailed failed = new XFailed(nFailedMB);
	    m_LegendPanel.updateRow(failed);
	}

	// clean up the deleted rows now
	m_LegendPanel.removeDeleted();

	// Update REBUILD/ADD LUN percent - legends
	if (NFGRaid.isKindOf2882()) {
	    m_LegendPanel.updateRebuildLunProgress2();
	} else {
	    m_LegendPanel.updateRebuildLunProgress();
	}
	m_LegendPanel.updateAddLunProgress(nCtrlrs);
	m_LegendPanel.updateLunHeadId();

	// select first row if nothing already selected
	// this is the default when the display starts up for the first time
	m_LegendPanel.selectRowIfNotSelected();

	// Returning here skips setting the buttons and re-arming the thread once shutdown has begun.
	if (m_bShuttingDown) {
	    return;
	}

	// Update the buttons enable state
	setActionButtons();

	// Does nothing while the current refresh thread still exists; that thread then sleeps and runs
	// the next pass.
	startRefreshThread();
    }

    private void updateInitializingDrives(NFGRaid.LunInf lunInf) {
    	// For each member disk of the LUN, the first slot matching its controller (under
    	// isEqualCtlr), enclosure, column and row is found. If that slot is in state 3 it gets
    	// status 666, and the search for that disk stops at the first match.
    	for (int i = 0; i < lunInf.m_disks.size(); i++) {
    	    NFDevice disk = (NFDevice)(lunInf.m_disks.get(i));
    		XRaidSlot slot = null;
    		int size = m_SlotList.size();
    		for (int j = 0; j < size; j++) {
    		    slot = (XRaidSlot)m_SlotList.get(j);
    		    if (null != slot
	    		    && NFGRaid.isEqualCtlr(
	    		            disk.controller, slot.getCtrlrNo())
	    		    && slot.getEnclosure() == disk.enclosure_no
	    		    && slot.getCol() == disk.enclosure_col
	    		    && slot.getRow() == disk.enclosure_row) {
    			if (3 == slot.getState()) {
    				slot.updateStatus(666);
    			}
    			break;
    		    }
    		}
    	}
    }

    /**
     *   Build this panel display
     */
    private void buildDisplay() {
	// create the panel that contains all the JBOD panels - this is the
	//  panel to be scrolled
	m_JbodsPanel = new NFGDefaultPanel(new Insets(5, 5, 0, 5));
	// This panel holds the enclosure panels added row by row in getServerData and is the part that
	// scrolls.
	m_JbodsPanel.setWeight(0.0, 0.0);

	JScrollPane jbodsScroller = new JScrollPane(m_JbodsPanel);

	// now create the legend panel
	m_LegendPanel = new RaidLegendPanel();

	// create our main content panel
	m_MainContentPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	// The color key row goes at grid row 0 with zero weight; the weight is raised to 1,1 before
	// the split pane is added at row 1, so the split pane takes the extra space.
	m_MainContentPanel.setWeight(0.0, 0.0);
	m_MainContentPanel.add(getLegendPanel(), 0, 0, 1, 1);

	// aggregate them into a splitpane so the user can dynamically adjust
	//  the amount of space we give to each
	m_horizontalSplitPane =
	    new JSplitPane(JSplitPane.VERTICAL_SPLIT,
			jbodsScroller,
			m_LegendPanel);
	m_horizontalSplitPane.setDividerSize(DIVIDER_SIZE);
	// 300 pixels is only the starting position; the first refresh pass moves the divider to three
	// quarters of the pane height.
	m_horizontalSplitPane.setDividerLocation(300);
	m_horizontalSplitPane.setContinuousLayout(true);
	m_horizontalSplitPane.doLayout();

	m_MainContentPanel.setWeight(1.0, 1.0);
	m_MainContentPanel.add(m_horizontalSplitPane, 0, 1, 1, 1);

	// lay out the main panel now
	m_MainContentPanel.doLayout();

	// set this main panel (with borders and all) into this panel.
	setContent(m_MainContentPanel);

	// Buttons stay disabled until the first refresh pass has data to judge them by.
	enableButtons(false);
    }

    /*
     * This function takes care of what buttons should be enable or disable
     */
    private void setActionButtons() {
	// NFSortableTable.getSelectedRow already gives the model row, so the model is read with it.
	int selectedRow = m_LegendPanel.m_Table.getSelectedRow();
	// Busy means some LUN row shows a status text other than the idle ones; see
	// RaidLegendPanel.isControllerBusy.
	boolean isBusy = isControllerBusy();

	// Adding a hot spare needs at least one unassigned or failed drive.
	if (0 < m_nUnassignedCount + m_nFailedCount) {
	    m_AddHSButton.setEnabled(true);
	} else {
	    m_AddHSButton.setEnabled(false);
	}

	boolean btn = true;

	// At 255 or more LUNs adding is disabled. LSI MegaRAID needs a controller that is not busy and
	// at least 2 unassigned or failed drives. Other controllers need 2 such drives or a free
	// extent, so 1 unassigned drive with 0 extents disables the button while 1 drive with 1 extent
	// enables it.
	if (255 <= m_nLUNs) {
	    btn = false;
	} else if (NFGRaid.CtrlrType.CTRLR_TYPE_LSI_MEGARAID == NFGRaid.m_CtrlrType) {
	    // 4600
	    if (isBusy || 2 > m_nUnassignedCount + m_nFailedCount) {
		btn = false;
	    }
	} else {
	    // SCSI
	    if (2 > m_nUnassignedCount + m_nFailedCount
		    && 0 >= m_NFGRaid.getFreeExtents().size()) {
	    	btn = false;
	    }
	}

	m_AddLUNButton.setEnabled(btn);

	// Disable the Rebuild if there is no failed or offline disks
	if (!NFGRaid.isKindOf2882()) {
	    m_RebuildButton.setEnabled(!isBusy && isRAIDRebuildable());
	}

	// With no selection, both remove buttons are disabled and the method returns before the locate
	// buttons are touched.
	if (-1 == selectedRow) {
	    // Has the user selected any row at all ?
	    // UnSelected
	    m_RemoveLUNButton.setEnabled(false);
	    m_RemoveHSButton.setEnabled(false);
	    return;
	} else if (m_LegendPanel.m_TableModel.getRowCount()
			> selectedRow
		   ) {
	    Object legend =
		m_LegendPanel.m_TableModel.getValueAt(selectedRow, 0);
	    boolean isDualFibre = NFGRaid.isKindOf2882();
	    btn = isDualFibre ? true : !isBusy;

	    m_RemoveHSButton.setEnabled(
		btn && ((XRaidLegend)legend).isRemoveHSButtonValid()
	    );
	    m_RemoveLUNButton.setEnabled(
		btn && ((XRaidLegend)legend).isRemoveLUNButtonValid()
	    );
	}

	// enable once a row is selected
	m_LocateDrvBtn.setEnabled(true);
	m_LocateDrvTrayBtn.setEnabled(true);
    }

    /*
     * This function update the display - main panel
     */
    private void updateDisplay() {
	// Called from the table's selection listener and from selectRowIfNotSelected; the selected
	// legend highlights its own slots, then the buttons are judged again for the new row.
	int selectedRow = m_LegendPanel.m_Table.getSelectedRow();

	if (-1 == selectedRow) {
	    return;
	}

	Object legend = m_LegendPanel.m_TableModel.getValueAt(
		selectedRow, RaidLegendPanel.COL_NAME);

	if (null != legend) {
	    ((XRaidLegend)legend).select();
	    setActionButtons();
	}
    }

    /**
     * Creates the button panel for this panel.
     */
    private void createButtonPanel() {
	// Both remove actions run through a UserControlMgmt whose doCommit performs the removal.
	ActionListener removeLUNListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		UserControlMgmt userControl = new UserControlMgmt() {
		    public void doCommit() {
			doRemoveLUN();
		    }
		};
		userControl.start();
	    }
	};

	ActionListener addLUNListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		doAddLUN(e);
	    }
	};

	ActionListener rebuildListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		doRebuild(e);
	    }
	};

	ActionListener silenceAlarmListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		doSilenceAlarmListener();
	    }
	};

	ActionListener removeHSListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		UserControlMgmt userControl = new UserControlMgmt() {
		    public void doCommit() {
			doRemoveHS();
		    }
		};
		userControl.start();
	    }
	};

	ActionListener addHSListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		doAddHS(e);
	    }
	};

	ActionListener locateDriveListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		doLocateDrv();
	    }
	};

	ActionListener locateDriveTrayListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		doLocateDrvTray();
	    }
	};
	ActionListener[] al = null;
	JButton[] buttons = null;

	// Models 2 to 6 get the two locate buttons and no rebuild or silence button; every other model
	// gets rebuild and silence instead. Listener i in each array handles button i, so both arrays
	// must keep the same order.
	switch (m_model) {
	case 2:
	case 4:
	case 3:
	case 5:
	case 6:
	    al = new ActionListener[] {
				removeLUNListener,
				addLUNListener,
				removeHSListener,
				addHSListener,
				locateDriveListener,
				locateDriveTrayListener};
	    buttons= new JButton[] {
				m_RemoveLUNButton,
				m_AddLUNButton,
				m_RemoveHSButton,
				m_AddHSButton,
				m_LocateDrvBtn,
				m_LocateDrvTrayBtn
	    };
	    break;
	default:
	    al = new ActionListener[] {
				removeLUNListener,
				addLUNListener,
				rebuildListener,
				removeHSListener,
				addHSListener,
				silenceAlarmListener };
	    buttons= new JButton[] {
				m_RemoveLUNButton,
				m_AddLUNButton,
				m_RebuildButton,
				m_RemoveHSButton,
				m_AddHSButton,
				m_SilenceAlarmButton
	    };
	    break;
	}

	// A failure to build the button panel is only logged, and the panel is then shown without
	// buttons.
	try {
	    setButtons(new RaidButtonPanel(buttons, al));
	} catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: " + e.getMessage(),
                1,
                this.getClass().toString(),
                "createButtonPanel");
	}
    }

    /*
     * Bring the progress dialog up
     */
    private void startProgDlg(String text) {
	// The popup is placed at a fixed screen position and sized to its text before it is shown; its
	// doWork carries out the action.
	m_ProgDlg.setDisplayString(text);
	m_ProgDlg.setLocation(300, 200);
	m_ProgDlg.pack();
	m_ProgDlg.showPopUp();
    }

    /*
     * This is the event listener for "Remove LUN" button
     */
    private void doRemoveLUN() {
	// Refreshing stops before the confirmation so the selected row cannot change under the dialog;
	// declining restarts it.
	stopRefreshing();

	if (!NFJOptionPane.showConfirmDialog(
		StartupInit.sysInfo.getTopFrame(),
		new String[]{
		    Globalizer.res.getString("RAIDMG_REMLUN_WARN")},
		true)) {
	    startRefreshing(null);
	    return;
	}

	m_ProgDlg = new NFProgressPopUp(
		JOptionPane.getFrameForComponent(this),
	 	getTitle(),
	 	true, 250) {

	    protected void doWork() {
		// The selection is read again when the work runs; with no row selected, refreshing is
		// restarted and no worker is started.
		int selectedRow = m_LegendPanel.m_Table.getSelectedRow();
		if (-1 == selectedRow) {
		    startRefreshing(null);
		    return;
		}

		final XRaidLegend legend =
		    (XRaidLegend)(m_LegendPanel.m_TableModel.getValueAt(
				selectedRow, RaidLegendPanel.COL_NAME));

		// Display while not refreshing...
		XRaidWorkThread.XRefreshDisplay rd =
		    new XRaidWorkThread.XRefreshDisplay(new Pair(legend,
			    new Integer(selectedRow))) {
			    // On success the row is removed only if the same legend object is still at the
			    // saved row, so a table changed in the meantime is left alone.
			    public void refreshDisplay() {
				if (m_rc /* return code */) {
				    XRaidLegend l =
					(XRaidLegend)((Pair)m_what).first;
				    int selectedRow =
					((Integer)((Pair)m_what).second)
					    .intValue();

				    if (l !=
					m_LegendPanel.m_TableModel.getValueAt(
					    selectedRow, RaidLegendPanel.COL_NAME)) {
					return;
				    }
				    m_LegendPanel.m_TableModel.removeRow(
					    selectedRow);
				}
			    }
			};
		XRaidWorkThread rt = new XRaidWorkThread();

		// The worker gets the LUN's name, controller and number together with the callback and the
		// display edit.
		m_runner = rt.new RemoveLunThread( m_RaidRefresh
				, rd
				, ((XLun)legend).getLunName()
				, ((XLun)legend).getLunCtrlrNo()
				, ((XLun)legend).getLunNo());
		m_runner.start();
	    }
	};

	// bring the progress dialog to the foreground
	startProgDlg(Globalizer.res.getString("RAIDMG_RMVLUN_WAIT"));
    }

    /*
     * This is the event listener for "Silence Alarm" button
     */
    private void doSilenceAlarmListener() {
	// Sends one silence request to the server named in the system info; a failure is only logged.
	SilenceRAIDAlarm silence =
	    new SilenceRAIDAlarm(StartupInit.sysInfo.getSrvName());
	try {
	    silence.silenceRAIDAlarm();
	} catch (NFApiException e) {
            PLog.getLog().write(
                "Caught exception: " + e.getMessage(),
                1,
                this.getClass().toString(),
                "doSilenceAlarmListener");
	}
	@SuppressWarnings("unused")
    Object cmdResult = null;
    }

    /*
     * This is the event listener for "REBULD/FAIL/READY" button
     */
    private void doRebuild(ActionEvent e) {
	// Both checks run before any dialog opens, so an impossible rebuild just shows a message.
	if (!isRAIDRebuildable()) {
	    messageBox(Globalizer.res.getString("RAIDMG_REBUILD_REQS"));
	    return;
	}

	if (isControllerBusy()) {
	    messageBox(Globalizer.res.getString("RAIDMG_CTRLR_BUSY"));
	    return;
	}

	m_ProgDlg = new NFProgressPopUp(
		JOptionPane.getFrameForComponent(this),
		getTitle(),
		true, 250) {

	    protected void doWork() {
		int controllerNo = -1;
		int channelNo = -1;
		int targetNo = -1;
		boolean doRebuild = false;

		// !! Find ONE RAID and be happy with it
		int size = m_SlotList.size();
		// The first slot that is rebuildable, belongs to a LUN of 0 or above, and whose LUN has
		// status 1 on its controller supplies the controller, channel and target. If no slot
		// qualifies, no worker is started.
		for (int i = 0;
			i < size;
			++i) {
		    XRaidSlot slot = (XRaidSlot)m_SlotList.get(i);
		    if (null != slot
			&& slot.isRebuildable()
			&& slot.getLunNo() >= 0) {
			controllerNo = slot.getData().getCtrlrNo();
			channelNo = slot.getData().getChannel();
			targetNo = slot.getData().getTarget();
			if (1
				== m_NFGRaid.getLunStatus(
					controllerNo
					, slot.getLunNo())) {
			    doRebuild = true;
			    break;
			}
		    }
		}

		if (!doRebuild) {
		    return;
		}

		XRaidWorkThread rt = new XRaidWorkThread();
		m_runner = rt.new RebuildThread( m_RaidRefresh
						 , controllerNo
						 , channelNo
						 , targetNo);
		m_runner.start();
	    }
	};

	// bring the progress dialog to the foreground
	startProgDlg(Globalizer.res.getString("RAIDMG_REBLUN_WAIT"));
    }

    /*
     * This is the event listener for "REMOVE HS" button
     */
    private void doRemoveHS() {
	// The user must confirm before the progress popup and worker are created.
	if (!NFJOptionPane.showConfirmDialog(
		GUIManager.instance.getGUIManager().getTopPanel(),
		new String[]{Globalizer.res.getString("RAIDMG_REMOVE_HS")}
	)) {
	    return;
	}
	m_ProgDlg = new NFProgressPopUp(
	    JOptionPane.getFrameForComponent(this),
	    getTitle(),
	    true, 250
	) {
	    protected void doWork() {
		// The selection is read when the work runs; with no row selected nothing is started.
		int selectedRow = m_LegendPanel.m_Table.getSelectedRow();
		if (-1 == selectedRow) {
		    return;
		}

		final XRaidLegend legend =
		    (XRaidLegend)(m_LegendPanel.m_TableModel.getValueAt(
			selectedRow, RaidLegendPanel.COL_NAME));

		// Display while not refreshing...
		XRaidWorkThread.XRefreshDisplay rd = new
		    XRaidWorkThread.XRefreshDisplay(new Pair(legend,
			new Integer(selectedRow))) {
			    public void refreshDisplay() {
				if (m_rc /* return code */) {
				    XHotSpare hs = (XHotSpare)((Pair)m_what).first;
				    int selectedRow = ((Integer)((Pair)m_what).second)
					.intValue();

				    // The row is removed only if it still holds the same hot spare.
				    if (selectedRow >= m_LegendPanel.m_TableModel.getRowCount()) {
					return;
				    }
				    Object o = m_LegendPanel.m_TableModel.getValueAt(
					    selectedRow, RaidLegendPanel.COL_NAME);
				    if (!(o instanceof XHotSpare) || !hs.isEqual((XHotSpare)o)) {
					return;
				    }
				    m_LegendPanel.m_TableModel
					.removeRow(selectedRow);
				}
			    }
		};

		XRaidWorkThread rt = new XRaidWorkThread();
		// The hot spare is identified to the worker by controller, channel and target from its
		// slot data.
		m_runner = rt.new RemoveHSThread(m_RaidRefresh
				, rd
				, ((XHotSpare)legend).getData().getCtrlrNo()
				, ((XHotSpare)legend).getData().getChannel()
				, ((XHotSpare)legend).getData().getTarget());
		m_runner.start();
	    }
	};

	// bring the progress dialog to the foreground
	startProgDlg(Globalizer.res.getString("RAIDMG_REMHS"));
    }

    /*
     * This is the event listener for "ADD LUN" button
     */
    private void doAddLUN(ActionEvent e) {
	// The busy check only applies to controllers that are not dual fibre.
	if (!NFGRaid.isKindOf2882()) {
	    if (isControllerBusy()) {
		messageBox(Globalizer.res.getString("RAIDMG_CTRLR_BUSY"));
		return;
	    }
	}

	int nNbrLuns = 0;
	// The LUN count comes straight from the server; if that call fails it is only logged and the
	// count stays 0, so the dialog still opens.
	NFRaid2 raid = new NFRaid2(StartupInit.sysInfo.getSrvName());
	try {
		nNbrLuns += raid.getLunCount();
	} catch (NFApiException e3) {
            PLog.getLog().write(
                "Caught exception: " + e3.getMessage(),
                1,
                this.getClass().toString(),
                "doAddLUN");
	}
	if (255 <= nNbrLuns) {
	    messageBox("Maximum number of LUNs reached.");
	    return;
	}

	// Refreshing stays stopped while the wizard or dialog is open; the cancel listener restarts
	// it, and completed work restarts it through the callback.
	stopRefreshing();

	if (NFGRaid.isKindOf2882()) {
	    // Dual fibre uses the wizard, which gets the slots, the free extents and the refresh
	    // callback.
	    new XRaidAddLunWizPanel(
					    m_SlotList
					    , m_NFGRaid.getFreeExtents()
					    , m_RaidRefresh).launchWizard();
	} else {
	    ActionListener okListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    new UserControlMgmt() {
			public void doCommit() {
		            addLUN();
			}
		    }.start();
		}
	    };

	    ActionListener cancelListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
	            m_AddLUNPanel.dispose();
	            m_AddLUNPanel = null;
		    startRefreshing(null);
		}
	    };

	    // The -1 and the RAID level value found in getServerData are passed to the add LUN dialog
	    // with both listeners.
	    m_AddLUNPanel =
		new XRaidAddLUN(okListener, cancelListener,
			m_SlotList, -1, m_nRaidLevels);
	    m_AddLUNPanel.pack();
	    m_AddLUNPanel.setResizable(true);
	    m_AddLUNPanel.setLocationRelativeTo(this);
	    m_AddLUNPanel.setVisible(true);
	}
    }

    /*
     * This is the event listener for "LOCATE DRIVE TRAY" button
     */
    private void doLocateDrvTray() {
	// The single Cancel button uses the same listener as the dialog's close listener, so both
	// dispose the popup and clear the field.
	JButton okButton = new JButton(
	    Globalizer.res.getString("CANCEL"));
	okButton.setMnemonic(KeyEvent.VK_C);

	ActionListener okListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		m_AddLUNPanel.dispose();
		m_AddLUNPanel = null;
	    }
	};

	m_AddLUNPanel =
	    new XRaidLocateTray(okListener, new JButton[] {okButton},
	            new ActionListener[] {okListener}, m_SlotList);
	m_AddLUNPanel.pack(true);
	m_AddLUNPanel.setLocationRelativeTo(this);
	m_AddLUNPanel.setVisible(true);
    }

    /*
     * This is the event listener for "LOCATE DRIVE" button
     */
    private void doLocateDrv() {


	JButton okButton = new JButton(
	    Globalizer.res.getString("CANCEL"));
	    okButton.setMnemonic(KeyEvent.VK_C);

	ActionListener okListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		m_AddLUNPanel.dispose();
		m_AddLUNPanel = null;
	    }
	};

	m_AddLUNPanel =
	    new XRaidLocateDrv(okListener, new JButton[] {okButton},
	            new ActionListener[] {okListener}, m_SlotList);
	m_AddLUNPanel.pack(true);
	m_AddLUNPanel.setLocationRelativeTo(this);
	m_AddLUNPanel.setVisible(true);
    }

    /*
     * This is the event listener for "ADD HS" button
     */
    private void doAddHS(ActionEvent e) {
	// OK runs addHotSpare through UserControlMgmt; cancel only disposes the dialog, since
	// refreshing was not stopped.
	ActionListener okListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		new UserControlMgmt() {
		    public void doCommit() {
		        addHotSpare();
		    }
		}.start();
	    }
	};

	ActionListener cancelListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		    m_AddLUNPanel.dispose();
		    m_AddLUNPanel = null;
	    }
	};

	m_AddLUNPanel =
		new XRaidAddHS(okListener, cancelListener,
	        m_SlotList);
	m_AddLUNPanel.pack(true);
	m_AddLUNPanel.setLocationRelativeTo(this);
	m_AddLUNPanel.setVisible(true);
    }

    /*
     * This function will add a LUN
     */
    private void addLUN() {
	// The dialog's result must be read before it is disposed; its values are copied into final
	// locals for the anonymous popup.
	XRaidDataResult result = (XRaidDataResult)
	    m_AddLUNPanel.getResult();
	// UnCommited disks
	final ArrayList selected = result.getSelectedList();
	final String sVolName = result.getVolName();
	final int nRaidLevel = result.getRAIDLevel();
	final int nController = result.getController();
	final int nHeadId = result.getHeadId();

	m_AddLUNPanel.dispose();
	m_AddLUNPanel = null;

	m_ProgDlg = new NFProgressPopUp(
		JOptionPane.getFrameForComponent(this),
		getTitle(),
		true, 250) {

	    protected void doWork() {
		// A null display edit means the worker's completion changes no table row directly; the
		// next refresh pass adds the new LUN.
		XRaidWorkThread.XRefreshDisplay rd = null;

		XRaidWorkThread rt = new XRaidWorkThread();
		m_runner = rt.new AddLunThread(
			m_RaidRefresh
			, rd
			, nController
			, selected
			, sVolName
			, nRaidLevel
			, nHeadId
			, null
			);
		m_runner.start();
	    }
	};

	// bring the progress dialog to the foreground
	startProgDlg(Globalizer.res.getString("RAIDMG_ADDLUN_WAIT"));
    }

    /*
     * This function add the HS
     */
    private void addHotSpare() {
	// The add hot spare dialog's result is the list of selected drives, read before the dialog is
	// disposed.
	final ArrayList selected =
	    (ArrayList)m_AddLUNPanel.getResult();

	m_AddLUNPanel.dispose();
	m_AddLUNPanel = null;

	m_ProgDlg = new NFProgressPopUp(
		JOptionPane.getFrameForComponent(this),
		getTitle(),
		true, 250) {

	    protected void doWork() {
		XRaidWorkThread rt = new XRaidWorkThread();
		m_runner = rt.new AddHSThread( m_RaidRefresh
				, selected);
		m_runner.start();
	    }
	};
	// bring the progress dialog to the foreground
	startProgDlg(Globalizer.res.getString("RAIDMG_ADDHS"));
    }

    /**
     * stop the refresh thread
     */
    private void stopRefreshThread() {
	// The thread is told to stop and then given up to 15000 ms by Terminator; a failure is only
	// logged. The field is cleared either way so a new thread can be started.
	if (null != m_RefreshThread) {
	    m_RefreshThread.setShuttingDown();
	    if (!Terminator.terminate(m_RefreshThread, 15000)) {
                PLog.getLog().write(
                    "Terminate refresh thread failed",
                    5,
                    this.getClass().toString(),
                    "refresh");
	    }
	    m_RefreshThread = null;
	}
    }

    /**
     * start the refresh thread
     */
    private void startRefreshThread() {
	// A thread is only created when none exists, so repeated calls while one runs do nothing.
	if (null == m_RefreshThread) {
	    m_RefreshThread = new RefreshThread() {
		public void refresh() {
		    // An AuthException, or any other exception from getServerData, marks this thread as
		    // shutting down so its loop ends after this pass; other exceptions are also logged.
		    if (isShuttingDown()) {
                        return;
		    }
		    try {
			getServerData();
		    } catch (AuthException e) {
			// Time out, stop refreshing
			setShuttingDown();
		    } catch (Exception e) {
			PLog.getLog().write(
				"Caught exception: " + e.getMessage(),
				1,
				this.getClass().toString(),
				"refresh");
			if (5 == PLog.getLog().getLevel()) {
			    e.printStackTrace();
			}
			setShuttingDown();
		    }

		    // Now bring down the progress dialog now
		    if (null != m_ProgDlg) {
			SwingUtilities.invokeLater(
			    new Runnable() {
				public void run() {
				    if (null != m_ProgDlg) {
					m_ProgDlg.destroy();
					m_ProgDlg = null;
				    }
				}
			    });
		    }

		    // Set divider only the first run
		    if (m_setDividerLocation) {
			m_setDividerLocation = false;
			SwingUtilities.invokeLater(
				new Runnable() {
				public void run() {
				    if (0 == m_horizontalSplitPane.getHeight()) {
					m_horizontalSplitPane.setDividerLocation(
								300);
				    } else {
					// Jbods = 3/4, Legend = 1/4
					double d = (double)
						m_horizontalSplitPane.getHeight();

					d = d * .75;

					m_horizontalSplitPane.setDividerLocation(
							(int)d);
				    }
				}
			    });
		    }

		}
	    };

	    m_RefreshThread.start();
	}

    }

    /**
     * This function return if some disks is in a degraded LUN so that
     * the "REBUILD/READY" button is enable/disable
     */
    private boolean isRAIDRebuildable() {
	// Returns true at the first rebuildable slot whose LUN has status 1 on its controller; false
	// when no slot qualifies or the list is empty.
	XRaidSlot xslot = null;
	int lunNo = -1;
	int controllerNo = -1;

	// !! Find ONE RAID and be happy with it
	int size = m_SlotList.size();
	for (int i = 0;
		i < size;
		++i) {
	    xslot = (XRaidSlot)m_SlotList.get(i);
	    if (null == xslot
		 || !xslot.isRebuildable()) {
		continue;
	    }

	    lunNo = xslot.getLunNo();
	    controllerNo = xslot.getData().getCtrlrNo();
	    if (1
		 == m_NFGRaid.getLunStatus(controllerNo, lunNo)) {
		return true;
	    }
	}

	return false;
    }

    /**
     * enableButtons
     *
     * @param boolean flag
     */
    private void enableButtons(boolean flag) {
	// Covers seven buttons; the silence alarm button is not among them and keeps its state.
	m_AddLUNButton.setEnabled(flag);
	m_RemoveLUNButton.setEnabled(flag);
	m_RebuildButton.setEnabled(flag);
	m_RemoveHSButton.setEnabled(flag);
	m_AddHSButton.setEnabled(flag);
	m_LocateDrvBtn.setEnabled(flag);
	m_LocateDrvTrayBtn.setEnabled(flag);
    }

    /**
     * @see SelectPanel.getTitle
     */
    public String getTitle() {
	return Globalizer.res.getString("RAID_MANAGMENT");
    }

    /**
     * Returns the help string to be displayed.
     * @see ServicePanel.getHelp()
     */
    public String getHelp() {
	return "rmanage_htm_wp1077404";
    }

    /**
     * No wizard for this panel.
     * @see ServicePanel.getWizard()
     */
    public String getWizard() {
	return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * No Apply button in this panel.
     */
    public void doApply(ActionEvent e) {
    }

    /**
     * Ok, no cancel or apply button, so we are done here.
     */
    public void doCancel(ActionEvent e) {
    }

    private boolean isControllerBusy() {
	// Busy is judged from the status texts in the legend table, not from the controller itself.
	return m_LegendPanel.isControllerBusy();
    }

    private void messageBox(String msg) {
	// Informational dialog over the GUI's top panel, titled with the RAID management string.
	JOptionPane.showMessageDialog(GUIManager.instance.getGUIManager().getTopPanel(),
		msg,
		Globalizer.res.getString("RAIDMG_RAID_MGMT"),
		JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * This builds the legend panel
     *
     * @return NFGDefaultPanel with the legend components
     */
    private NFGDefaultPanel getLegendPanel() {
	// Six 15x15 color swatches, each with an HTML tooltip, alternate with their labels in one grid
	// row. The filler label is added after the weight is raised, so it takes the spare width.
	JLabel hasnt,hs,ok,rebuild,failed,rebalance;

	hasnt = new NFLabel(new NFGColorIcon(XRaidSlot.COLOR_DEVICE_NOTEXIST
	    , 15, 15, true));

	hs = new NFLabel(new NFGColorIcon(XRaidSlot.COLOR_DEVICE_ONLINE
	    , 15, 15, true));

	rebuild = new NFLabel(new NFGColorIcon(XRaidSlot.COLOR_DEVICE_REBUILD
	    , 15, 15, true));

	rebalance = new NFLabel(new NFGColorIcon(
	    XRaidSlot.COLOR_DEVICE_INITIALIZING
	    , 15, 15, true));

	failed = new NFLabel(new NFGColorIcon(
	    XRaidSlot.COLOR_DEVICE_OFFLINE
	    , 15, 15, true));
	ok = new NFLabel(new NFGColorIcon(
	    XRaidSlot.COLOR_DEVICE_REPLACED
	    , 15, 15, true));

	StringBuffer buf = new StringBuffer("");
	buf.append("<HTML><PRE><FONT COLOR=blue>")
	    .append(Globalizer.res.getString("RAIDMG_LEG2_ABSENT"))
	    .append("</FONT></PRE></HTML>");
	hasnt.setToolTipText(buf.toString());

	buf = new StringBuffer("");
	buf.append("<html><font color=blue>")
	    .append(Globalizer.res.getString("RAIDMG_LEG2_IS"))
	    .append("<ul>")
	    .append("<li>")
	    .append(Globalizer.res.getString("RAIDMG_UNCONFIGURED"))
	    .append("</li>")
	    .append("<li>")
	    .append(Globalizer.res.getString("RAIDMG_ONLINE"))
	    .append("</li>")
	    .append("<li>")
	    .append(Globalizer.res.getString("RAIDMG_STANDBY"))
	    .append("</li>")
	    .append("</ul>")
	    .append("</font></html>");
	hs.setToolTipText(buf.toString());

	buf = new StringBuffer("");
	buf.append("<HTML><PRE><FONT COLOR=blue>")
	    .append(Globalizer.res.getString("RAIDMG_LEG2_REBUILDING"))
	    .append("</FONT></PRE></HTML>");
	rebuild.setToolTipText(buf.toString());

	buf = new StringBuffer("");
	buf.append("<HTML><PRE><FONT COLOR=blue>")
	    .append(Globalizer.res.getString("RAIDMG_LEG2_INITIALIZING"))
	    .append("</FONT></PRE></HTML>");
	rebalance.setToolTipText(buf.toString());

	buf = new StringBuffer("");
	buf.append("<html><font color=blue>")
	    .append(Globalizer.res.getString("RAIDMG_LEG2_IS"))
	    .append("<ul>")
	    .append("<li>")
	    .append(Globalizer.res.getString("RAIDMG_OFFLINE"))
	    .append("</li>")
	    .append("<li>")
	    .append(Globalizer.res.getString("RAIDMG_LEG_FAILED"))
	    .append("</li>")
	    .append("<li>")
	    .append(Globalizer.res.getString("RAIDMG_CRITICAL"))
	    .append("</li>")
	    .append("</ul>")
	    .append("</font></html>");
	failed.setToolTipText(buf.toString());

	buf = new StringBuffer("");
	buf.append("<HTML><PRE><FONT COLOR=blue>")
	    .append(Globalizer.res.getString("RAIDMG_LEG2_REPLACED"))
	    .append("</FONT></PRE></HTML>");
	ok.setToolTipText(buf.toString());

	NFGDefaultPanel p = new NFGDefaultPanel(new Insets(2, 2, 2, 2));
	p.setWeight(0.0, 0.0);
	p.add(new NFLabel(Globalizer.res.getString("RAIDMG_LEG_LEGEND")), 0, 0, 1, 1);
	p.add(hasnt, 1, 0, 1, 1);
	p.add(new NFLabel(Globalizer.res.getString("RAIDMG_LEG_ABSENT")), 2, 0, 1, 1);
	p.add(hs, 3, 0, 1, 1);
	p.add(new NFLabel(Globalizer.res.getString("RAIDMG_LEG_ONLINE")), 4, 0, 1, 1);
	p.add(rebuild, 5, 0, 1, 1);
	p.add(new NFLabel(Globalizer.res.getString("RAIDMG_LEG_REBUILDING")), 6, 0, 1, 1);
	p.add(rebalance, 7, 0, 1, 1);
	p.add(new NFLabel(Globalizer.res.getString("RAIDMG_LEG_INITIALIZING")), 8, 0, 1, 1);
	p.add(failed, 9, 0, 1, 1);
	p.add(new NFLabel(Globalizer.res.getString("RAIDMG_LEG_FAILED")), 10, 0, 1, 1);
	p.add(ok, 11, 0, 1, 1);
	p.add(new NFLabel(Globalizer.res.getString("RAIDMG_LEG_REPLACED")), 12, 0, 1, 1);
	p.setWeight(1.0, 0.0);
	p.add(new NFLabel(" "), 13, 0, 1, 1);

	return p;
    }

    //
    // XHotSpare = class Hotspare extends xlegend
    public class XHotSpare extends XRaidLegend {
	/**
	 * Slot data of the spare drive; it supplies the size, the identity used by isEqual, and the
	 * worker's controller, channel and target.
	 */
	private XRaidSlotData m_data;

	public XHotSpare(XRaidSlotData data, String sStatus) {
	    super(Globalizer.res.getString("RAIDMG_STANDBY")
		    , data.getSizeMB()
		    , sStatus);
	    m_data = data;
	}

	XRaidSlotData getData() {
	    return m_data;
	}

	public boolean isRemoveHSButtonValid() {
	    return true;
	}

	/**
	 * Two hot spares match when their controllers match under isEqualCtlr and their channel and
	 * target are equal; a null argument gives false.
	 */
	public boolean isEqual(XHotSpare l) {
	    if (null == l) {
		return false;
	    }
	    return
		NFGRaid.isEqualCtlr(m_data.getCtrlrNo(), l.getData().getCtrlrNo())
		&& m_data.getChannel() == l.getData().getChannel()
		&& m_data.getTarget() == l.getData().getTarget();
	}

	/**
	 * Select all the hot spare in the enclosures
	 */
	public void select() {
	    // Highlights slots in state 4 whose controller, channel and target equal this spare's and
	    // clears the highlight on every other slot.
	    XRaidSlot slot;
	    for (int i = 0; i < m_SlotList.size(); ++i) {
		slot = (XRaidSlot)m_SlotList.get(i);
		if (null != slot) {
		    if ( 4 == slot.getState()
			&& m_data.getCtrlrNo()
				== slot.getData().getCtrlrNo()
			&& m_data.getChannel()
				== slot.getData().getChannel()
			&& m_data.getTarget()
				== slot.getData().getTarget()) {
			slot.setSelected(true);
		    } else {
			slot.setSelected(false);
		    }
		}
	    }
	}
    }

    //
    // XUnassigned = class Unassigned extends xlegend
    public class XUnassigned extends XRaidLegend {
	/**
	 * A single aggregate row; its capacity is the sum of the unassigned drive sizes from
	 * getServerData.
	 */
	public XUnassigned(int nCapacityMB) {
	    super(Globalizer.res.getString("RAIDMG_UNCONFIGURED")
		    , nCapacityMB, "");
	}

	/**
	 * Any other XUnassigned is equal, so updateRow keeps at most one such row and replaces its
	 * values each pass.
	 */
	public boolean isEqual(XRaidLegend l) {
	    if (null == l) {
		return false;
	    }
	    if (null == l
		|| this.getClass() != l.getClass() ) {
		return false;
	    }
	    return true;
	}

	public String getLunStringStatus() {
	    return NFGRaid.RAID_ONLINE_STR;
	}

	/**
	 * Select all the unassigned drives
	 */
	public void select() {
	    XRaidSlot slot;
	    for (int i = 0; i < m_SlotList.size(); ++i) {
		slot = (XRaidSlot)m_SlotList.get(i);
		if (null != slot) {
		    slot.setSelected(slot.getData().isUnconfigured());
		}
	    }
	}
    }

    //
    // XFailed = class Failed extends xlegend
    public class XFailed extends XRaidLegend {
	/**
	 * Aggregate row for failed drives; its capacity is the failed size total from getServerData.
	 */
	public XFailed(int nCapacityMB) {
	    super(Globalizer.res.getString("RAIDMG_FAILED")
		    , nCapacityMB, "");
	}

	/**
	 * Any other XFailed counts as equal, so the table keeps a single failed row.
	 */
	public boolean isEqual(XRaidLegend l) {
	    if (null == l) {
		return false;
	    }
	    if (null == l
		|| this.getClass() != l.getClass() ) {
		return false;
	    }
	    return true;
	}

	public String getLunStringStatus() {
	    return NFGRaid.RAID_FAILED_STR;
	}

	/**
	 * Select all the failed drives from the enclosures
	 */
	public void select() {
	    XRaidSlot slot;
	    for (int i = 0; i < m_SlotList.size(); ++i) {
		slot = (XRaidSlot)m_SlotList.get(i);
		if (null != slot) {
		    slot.setSelected(slot.getData().isFailed());
		}
	    }
	}
    }

    //
    // XLun = class LUN extends xlegend
    public class XLun extends XRaidLegend implements XRaidIConst {
	/**
	 * Wraps the LUN data; the setters below write straight into it.
	 */
	NFGRaid.LunInf m_lunInf;
	int m_headId;

	public XLun(NFGRaid.LunInf inf) {
	    super(inf.m_Name,
		  inf.m_Capacity,
		  inf.m_sStatus
	        );
	    m_lunInf = inf;
	}

	public boolean isEqual(XLun vksLun) {
	    if (null == vksLun) {
		return false;
	    }
	    // Two LUN legends match when their LunInf keys compare equal with ==; a null argument
	    // gives false.
	    return m_lunInf.getKey() == vksLun.m_lunInf.getKey();
	}

	public int getLunCtrlrNo() {
	    return m_lunInf.m_ctrlrNo;
	}

	public void setLunCtrlrNo(int ctrlrNo) {
	    m_lunInf.m_ctrlrNo = ctrlrNo;
	}

	public int getLunNo() {
	    return m_lunInf.m_lunNo;
	}

	public int getRaidLevel() {
	    return m_lunInf.m_nRaidLevel;
	}

	public int getLunStatus() {
	    return m_lunInf.getStatus();
	}

	public String getRaidLevelAsString() {
	    int level = getRaidLevel();
	    String s = "";
	    // Finds the row of aRAID_Level whose first element equals the level and returns the entry
	    // at the same index of aRAID_S_Level; an unlisted level gives an empty string.
	    for (int i = 0; i < aRAID_Level.length; ++i) {
		if (level == aRAID_Level[i][0]) {
		    s = aRAID_S_Level[i];
		    break;
		}
	    }
	    return s;
	}

	public void setDisplayStatus(int nLevel, String d) {
	    m_lunInf.setDisplayStatus(nLevel, d);
	}

	public void setRaidLevel(int level) {
	    m_lunInf.m_nRaidLevel = level;
	}

	public boolean isRemoveLUNButtonValid() {
	    int nStatus = getLunStatus();

	    // LUNs with status 6, 8 or 2 can never be removed. Dual fibre allows any other LUN.
	    // Elsewhere only the highest LUN number on the same controller qualifies, so with LUNs 0,
	    // 1 and 2 on controller 0 only LUN 2 can be removed.
	    if (6 == nStatus
		|| 8 == nStatus
		|| 2 == nStatus
		) {
		return false;
	    }
	    if (NFGRaid.isKindOf2882()) {
		return true;
	    }

	    // But _ONLY_ the highest LUN number!
	    // If this is the last LUN then OK.
	    return getLunNo() == m_LegendPanel.getLatestLun(getLunCtrlrNo());
	}

	/**
	 * Select all the disk drives members of this LUN from the enclosures
	 */
	public void select() {
	    // Dual fibre matches each slot by position against the LUN's member disks; other
	    // controllers match slots by controller number and LUN number. Every slot's highlight is
	    // set, so slots that don't match are cleared.
	    int lunNo = getLunNo();
	    int ctrlrNo = getLunCtrlrNo();;
	    XRaidSlot slot;
	    for (int i = 0; i < m_SlotList.size(); ++i) {
		slot = (XRaidSlot)m_SlotList.get(i);
		boolean match = false;
		if (null != slot) {
		    // on dual fibre, we need to select drives not by lun number,
		    //  but by individual device
		    if (NFGRaid.isKindOf2882()) {
			int sCtrlrNo = slot.getCtrlrNo();
			int sEncl = slot.getEnclosure();
			int sCol = slot.getCol();
			int sRow = slot.getRow();

			NFDevice disk;
			for (int j= 0; j < m_lunInf.m_disks.size(); j++) {
			    disk = (NFDevice)m_lunInf.m_disks.get(j);
			    if (NFGRaid.isEqualCtlr(ctrlrNo, sCtrlrNo)
				    && sEncl == disk.enclosure_no
				    && sCol == disk.enclosure_col
				    && sRow == disk.enclosure_row) {
				match = true;
				break;
			    }
			}
		    } else {
			if (ctrlrNo == slot.getCtrlrNo()) {
			    match = lunNo == slot.getLunNo();
			}
		    }
		    slot.setSelected(match);
		}
	    }
	}
    }

    /**
     *  Legend panel is the bottom panel that display the Raid legend
     */
    public class RaidLegendPanel extends NFGDefaultPanel {
	/**
	 * Rows of the model hold the legend object itself in the name column; the other columns hold
	 * display strings derived from it.
	 */
	private JTable m_Table;
	private DefaultTableModel m_TableModel;
	private int[] m_RowMap;

	// COLUMNS
	private static final int COL_NAME = 0;
	private static final int COL_CAPACITY = 1;
	private static final int COL_STATUS = 2;
	private static final int COL_LEVEL = 3;
	/**
	 * The ownership column only exists on multi-head systems, so this index is used only when
	 * m_MultiHeadSystem is true.
	 */
	private static final int COL_HEAD = 4;

	public RaidLegendPanel() {
	    setLayout(new BorderLayout());

	    m_TableModel = // cells are not editable
		new DefaultTableModel() {
		    public boolean isCellEditable(
			int rowIndex, int vColIndex) {
			return false;
		    }
		};

	    String columnNames[] = {
				Globalizer.res.getString("RAIDMG_LUN_DISK"),
				Globalizer.res.getString("RAIDMG_CAPACITY"),
				Globalizer.res.getString("RAIDMG_STATUS"),
				Globalizer.res.getString("RAIDMG_LEVEL")};

	    for (int i = 0; i < columnNames.length; ++i) {
		m_TableModel.addColumn(columnNames[i]);
	    }

	    // The extra column must be added before the table is built, and addRow then makes rows of
	    // 5 cells instead of 4.
	    if (m_MultiHeadSystem) {
		m_TableModel.addColumn("LUN Ownership");
	    }

	    // set up LUN table
	    m_Table = new NFSortableTable(m_TableModel);
	    // Every change in the selected row highlights that legend's slots and judges the buttons
	    // again.
	    m_Table.getSelectionModel()
		   .addListSelectionListener(
		       new ListSelectionListener(){
			   public void valueChanged(ListSelectionEvent e){
			       XRaidPanel.this.updateDisplay(); // refresh the
					     // display with the selected legend
			   }
		       }
		   );
	    m_Table.setColumnSelectionAllowed(false);
	    // Single selection keeps getSelectedRow meaningful for the remove actions.
	    m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // the status column is colored by the state of its row
	    m_Table.getColumn(
		    Globalizer.res.getString("RAIDMG_STATUS")).
		setCellRenderer(new LegendCellRenderer());

	    add(new JScrollPane(m_Table));
	}

	private void updateLunHeadId() {
	    // Fills the ownership column of each LUN row. The row is found in the failover list by LUN
	    // name. Owner 0 shows "Unowned". Owner 2 with a local head ID of 1 shows "Head 2 (" plus
	    // the partner name and ")". A LUN not in the list shows an empty string.
	    if (!m_MultiHeadSystem) {
		return;
	    }

	    ArrayList raidInfo = null;
	    NFFlovr2.NFFlvHdr hdr = null;

	    if (null != m_FlovrInfo) {
		hdr = m_FlovrInfo.getHeadFailoverInfo();
		raidInfo = m_FlovrInfo.getRaidFailoverInfo();
	    }

	    String lunName;
	    int lunOwner;
	    StringBuffer sbOwner = new StringBuffer("");
	    int iLun;
	    for (int j = 0, rows = m_TableModel.getRowCount();
			    j < rows;
			    ++j) {
		Object legend = m_LegendPanel.m_TableModel
				.getValueAt(j, COL_NAME);

		if (XLun.class == legend.getClass()) {
		    lunName = legend.toString();
		    sbOwner.setLength(0);

		    if (-1 != (iLun = raidInfo.indexOf(
				    new NFFlovr2.LunOwnerInfo(lunName)))) {
			lunOwner =
			    ((NFFlovr2.LunOwnerInfo)raidInfo
				.get(iLun)).m_currOwner;
			if (0 == lunOwner) {
			    sbOwner.append("Unowned");
			} else {
			    sbOwner.append("Head ").append(lunOwner)
			    .append(" (");
			    if (lunOwner == hdr.headID) {
				sbOwner.append(hdr.headName);
			    } else {
				sbOwner.append(hdr.partnerName);
			    }
			    sbOwner.append(")");
			}
		    }

		    m_TableModel.setValueAt(
				sbOwner.toString(), j, COL_HEAD);
		}
	    }
	}

	/**
	 * getLunRow
	 * @param sLunName
	 * @return row number or -1 if not found
	 */
	private int getLunRow666(String sLunName) {
	    for (int j = 0, rows = m_TableModel.getRowCount();
			    j < rows;
			    ++j) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(j, COL_NAME);
		if (XLun.class == legend.getClass()) {
		    if (sLunName.equalsIgnoreCase(legend.toString())) {
			return j;
		    }
		}
	    }
	    return -1;
	}

	/**
	 * Update rebuild lun progress display
	 */
	private void updateRebuildLunProgress() {
	    // For each slot in state 2, asks for rebuild progress by controller, channel, target and
	    // LUN. Non-empty progress is written into that LUN's status cell, and the LUN's display
	    // status is set to 4.
	    XRaidSlotData data;
	    XRaidSlot xslot;
	    int controllerNo, channelNo, targetNo, lunNo;
	    String progress;
	    XLun lunxLegend = null;

	    int size = m_SlotList.size();
	    for (int i = 0;
		    !m_bShuttingDown
		    && i < size;
		    ++i) {
		xslot = (XRaidSlot)m_SlotList.get(i);
		if (null != xslot
			&& 2 == xslot.getState()) {
		    data = xslot.getData();
		    controllerNo = data.getCtrlrNo();
		    channelNo = data.getChannel();
		    targetNo = data.getTarget();
		    lunNo = data.getLunNo();
		    progress =
			    m_NFGRaid.getRebuildProgress(
				    /* rebuild (else add) */ true
				    , controllerNo
				    , channelNo
				    , targetNo
				    , lunNo
			    );

		    lunxLegend = null;
		    if (0 != progress.length()) {
			lunxLegend =
			    updateLunStatus(controllerNo, lunNo, progress);
		    }

		    if (null != lunxLegend) {
			lunxLegend.setDisplayStatus(
				4
				, progress
			);
		    }
		}
	    }
	}

	private void updateRebuildLunProgress2() {
	    XLun lun;
	    // Handles LUN rows with status 4 or 7. Dual fibre asks for progress by LUN, with the
	    // rebuild flag true only for status 4. Other controllers ask through the first slot with
	    // data on the same controller. The display status is then set even when the progress text
	    // is empty.
	    for (int j = 0, rows = m_TableModel.getRowCount();
			    j < rows;
			    ++j) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(j, COL_NAME);
		if (XLun.class == legend.getClass()
			&& (4
				    == (((XLun)legend).getLunStatus())
			    || 7
				    == (((XLun)legend).getLunStatus()))) {
		    lun = (XLun)legend;
		    int status = lun.getLunStatus();

		    int controllerNo = lun.getLunCtrlrNo();
		    int lunNo = lun.getLunNo();
		    String progress = "";
		    if (NFGRaid.isKindOf2882()) {
			progress = m_NFGRaid.getRebuildProgress(
				4
					== status
				, controllerNo
				, lunNo
				, -1
				, lunNo
				);
		    } else {
			for (int i = 0, size = m_SlotList.size();
				i < size;
				i++) {
			    XRaidSlot slot = (XRaidSlot)m_SlotList.get(i);
			    if (null != slot) {
				XRaidSlotData data = slot.getData();
				if (null != data
					&& controllerNo == data.getCtrlrNo()) {
				    boolean match = false;
				    int[] luns = data.getLunsNo();
				    for (int k = 0; k < luns.length; k++) {
					if (luns[k] == lunNo) {
					    match = true;
					    break;
					} else if (-1 == lunNo) {
					    // we're done
					    break;
					}
				    }

				    progress = m_NFGRaid.getRebuildProgress(
					    4
						== status
					, data.getCtrlrNo()
					, data.getChannel()
					, data.getTarget()
					, lunNo
				    );
				    break;
				}
			    }
			}
		    }
		    if (0 != progress.length()) {
			updateLunStatus(controllerNo, lunNo, progress);
		    }
		    lun.setDisplayStatus(status, progress);
		}
	    }
	}

	/**
	 * Update add lun progress display
	 */
    private void updateAddLunProgress(int iNbrCtrlrs) {
	// MegaRAID tracks progress on each controller's newest LUN; other controllers track every LUN
	// row with status 6.
	if (NFGRaid.CtrlrType.CTRLR_TYPE_LSI_MEGARAID
	    != NFGRaid.m_CtrlrType) {
	    doUpdateAddLunProgress();
	    return;
	}
	doUpdateAddLunProgressLSI(iNbrCtrlrs);
    }

	private void doUpdateAddLunProgressLSI(int iNbrCtrlrs) {
	    // Controllers are taken by index 0 to n-1. Non-empty progress of the highest-numbered LUN
	    // replaces its status text. Once no progress remains and the LUN's status is 0, the plain
	    // status text is shown instead.
	    for (int i = 0; i < iNbrCtrlrs; ++i) {
		String progress;
		XLun lastLun;

		lastLun = getLatestXLun(i);
		if (null != lastLun) {
		    // Display the progress of the newly create Lun
		    progress =
			 m_NFGRaid.getAddLunProgress( lastLun.getLunCtrlrNo()
						      , lastLun.getLunNo());

		    if (0 != progress.length()) {
			updateLunStatus(
				     lastLun.getLunCtrlrNo()
				     , lastLun.getLunNo()
				     , progress);
		    } else {
			// no progress left: show the plain status
			int status = lastLun.m_lunInf.getStatus();
			if (status == 0) {
			    progress = NFGRaid.LunInf.getStatus(status);
			    lastLun.setDisplayStatus(status
					 , progress);
			}
		    }
		}
	    }
	}

	private void doUpdateAddLunProgress() {
	    XLun xlun;
	    // Only LUN rows with status 6 are asked for progress; non-empty progress is written into
	    // the status cell and kept as display status 6.
	    for (int j = 0, rows = m_TableModel.getRowCount();
			    j < rows;
			    ++j) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(j, COL_NAME);
		if (XLun.class != legend.getClass()) {
		    continue;
		}

		if (6
			!= (((XLun)legend).getLunStatus())) {
		    continue;
		}

		xlun = null;
		int controllerNo = ((XLun)legend).getLunCtrlrNo();
		int lunNo = ((XLun)legend).getLunNo();
		String progress =
		    m_NFGRaid.getAddLunProgress(
			    controllerNo
			    , lunNo);
		if (0 != progress.length()) {
		    xlun = updateLunStatus(controllerNo, lunNo, progress);
		}
		if (null != xlun) {
		    xlun.setDisplayStatus(6
					  , progress);
		}
	    }
	}

	/**
	 * Select the first row if no row is selected, else update the display
	 */
	public void selectRowIfNotSelected() {
	    // Selecting row 0 fires the selection listener, which runs updateDisplay, so both branches
	    // end with the display and buttons updated.
	    if (-1 == m_Table.getSelectedRow()) {
		if (0 < m_TableModel.getRowCount()) {
		    m_Table.setRowSelectionInterval(0, 0);
		}
	    } else {
		XRaidPanel.this.updateDisplay();
	    }
	}

	/**
	 * Is any LUN in a busy (in progress) state
	 */
	public boolean isControllerBusy() {
	    // A LUN row counts as busy when its status text is not empty and is none of the N/A,
	    // online, critical, unknown or offline strings, so any progress text written by
	    // updateLunStatus makes the controller busy.
	    for (int i = 0, rows = m_TableModel.getRowCount();
			    i < rows;
			    ++i) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(i, COL_NAME);

		if (XLun.class == legend.getClass()) {
		    String strStatus =
			(String)m_LegendPanel.m_TableModel.getValueAt(
				i, COL_STATUS);

		    if (0 != strStatus.compareTo("")
			 && 0 != strStatus.compareTo(NFGRaid.RAID_NA_STR)
			 && 0 != strStatus.compareTo(NFGRaid.RAID_ONLINE_STR)
			 && 0 != strStatus.compareTo(NFGRaid.RAID_CRITICAL_STR)
			 && 0 != strStatus.compareTo(NFGRaid.RAID_UNKNOWN_STR)
			 && 0 != strStatus.compareTo(NFGRaid.RAID_OFFLINE_STR)) {
			return true;
		    }
		}
	    }

	    return false;
	}

	/**
	 * Get the latest LUN on the given controller
	 * @return XLun latest LUN on the controller
	 */
	private XLun getLatestXLun(int controllerNo) {
	    // Returns the LUN row with the highest number on the given controller, or null when that
	    // controller has no LUN rows.
	    XLun xLun = null;
	    int nMaxLunNo = -1;

	    for (int i = 0, rows = m_TableModel.getRowCount();
			    i < rows;
			    ++i) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(i, COL_NAME);

		if (XLun.class == legend.getClass()
			&& controllerNo ==
			   ((XLun)legend).getLunCtrlrNo()) {
		    if (nMaxLunNo < ((XLun)legend).getLunNo()) {
			nMaxLunNo = ((XLun)legend).getLunNo();
			xLun = (XLun)legend;
		    }
		}
	    }
	    return xLun;
	}

	/**
	 * Get the latest LUN (lunNo) on the given controller
	 * @return the highest LUN number on the controller, or -1
	 */
	private int getLatestLun(int controllerNo) {
	    // Same search as getLatestXLun but returns only the number, with -1 when there is no LUN
	    // on the controller.
	    int nMaxLunNo = -1;
	    for (int i = 0, rows = m_TableModel.getRowCount();
			    i < rows;
			    ++i) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(i, COL_NAME);

		if (XLun.class == legend.getClass()
			&& controllerNo ==
			    ((XLun)legend).getLunCtrlrNo()) {
		    if (nMaxLunNo < ((XLun)legend).getLunNo()) {
			nMaxLunNo = ((XLun)legend).getLunNo();
		    }
		}
	    }
	    return nMaxLunNo;
	}

	/**
	 * updateRow
	 */
	private void updateRow(XFailed fsLegend) {
	    // The matching row's legend, capacity and status are replaced in place; with no match a
	    // new row is appended.
	    for (int i = 0, rows = m_TableModel.getRowCount();
			    i < rows;
			    ++i) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(i, COL_NAME);
		if (XFailed.class == legend.getClass()
			&& fsLegend.isEqual((XFailed)legend)) {
		    m_TableModel.setValueAt(
			    fsLegend, i, COL_NAME);

		    m_TableModel.setValueAt(
			    fsLegend.getLunStringCapacity(), i, COL_CAPACITY);

		    m_TableModel.setValueAt(
			    fsLegend.getLunStringStatus(), i, COL_STATUS);
		    return;
		}
	    }
	    addRow(fsLegend);
	}

	/**
	 * updateRow
	 */
	private void updateRow(XUnassigned usLegend) {
	    // As with the failed row, the first unassigned row is replaced in place, or one is
	    // appended.
	    for (int i = 0, rows = m_TableModel.getRowCount();
			    i < rows;
			    ++i) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(i, COL_NAME);
		if (XUnassigned.class != legend.getClass()) {
		    continue;
		}
		if (usLegend.isEqual((XUnassigned)legend)) {
		    m_TableModel.setValueAt(
			    usLegend, i, COL_NAME);

		    m_TableModel.setValueAt(
			    usLegend.getLunStringCapacity(), i, COL_CAPACITY);

		    m_TableModel.setValueAt(
			    usLegend.getLunStringStatus(), i, COL_STATUS);
		    return;
		}
	    }
	    addRow(usLegend);
	}

	/**
	 * Update the status column of a LUN
	 */
	private XLun updateLunStatus(
		int controllerNo, int lunNo, String sStatus) {
	    // The first LUN row with this exact LUN number and controller gets the given status text,
	    // and its legend is returned; null means no such row.
	    for (int i = 0, rows = m_TableModel.getRowCount();
			    i < rows;
			    ++i) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(i, COL_NAME);
		if (XLun.class == legend.getClass()
			&& lunNo == ((XLun)legend).getLunNo()
			&& controllerNo ==
			    ((XLun)legend).getLunCtrlrNo()) {
		    m_TableModel.setValueAt(sStatus, i, COL_STATUS);
		    return (XLun)legend;
		}
	    }
	    return null;
	}

	/**
	 * updateRow
	 */
	private void updateRow(XLun xLun) {
	    // A LUN row is matched by key, then its legend, capacity, status and RAID level text are
	    // replaced; an unknown LUN is appended.
	    for (int i = 0, rows = m_TableModel.getRowCount();
			    i < rows;
			    ++i) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(i, COL_NAME);
		if (XLun.class == legend.getClass()
			&& xLun.isEqual((XLun)legend)) {
		    m_TableModel.setValueAt(xLun, i, COL_NAME);
		    m_TableModel.setValueAt(
			    xLun.getLunStringCapacity(), i, COL_CAPACITY);
		    m_TableModel.setValueAt(
			    xLun.getLunStringStatus(), i, COL_STATUS);
		    m_TableModel.setValueAt(
			    xLun.getRaidLevelAsString(), i, COL_LEVEL);
		    return;
		}
	    }
	    addRow(xLun);
	}

	/**
	 * updateRow
	 */
	private void updateRow(XHotSpare xHotSpare) {
	    // A spare without slot data is logged and skipped, because isEqual reads that data.
	    if (null == xHotSpare.getData()) {
                PLog.getLog().write(
                    "Null data...",
                    1,
                    this.getClass().toString(),
                    "updateRow(XHotSpare)");
		return;
	    }
	    for (int i = 0, rows = m_TableModel.getRowCount();
			    i < rows;
			    ++i) {
		Object legend =
		    m_LegendPanel.m_TableModel.getValueAt(i, COL_NAME);
		if (XHotSpare.class == legend.getClass()
			&& xHotSpare.isEqual((XHotSpare)legend)) {
		    m_TableModel.setValueAt(
			    xHotSpare, i, COL_NAME);
		    m_TableModel.setValueAt(
			    xHotSpare.getLunStringCapacity(), i, COL_CAPACITY);
		    m_TableModel.setValueAt(
			    xHotSpare.getLunStringStatus(), i, COL_STATUS);
		    return;
		}
	    }
	    addRow(xHotSpare);
	}

	private void addRow(XRaidLegend legend) {
	    // On multi-head systems the ownership cell starts empty and is filled by updateLunHeadId
	    // later in the same pass.
	    Object[] tableLine = new Object[m_MultiHeadSystem ? 5 : 4];
	    tableLine[COL_NAME] = legend;
	    tableLine[COL_CAPACITY] = legend.getLunStringCapacity();
	    tableLine[COL_STATUS] = legend.getLunStringStatus();
	    tableLine[COL_LEVEL] = legend.getRaidLevelAsString();
	    if (m_MultiHeadSystem) {
		tableLine[COL_HEAD] = "";
	    }
	    m_TableModel.addRow(tableLine);
	}

	private void removeDeleted() {
	    // Walks from the last row up so that removing a row never shifts a row still to be
	    // visited. For rows 0 to 3 with rows 1 and 3 stale, row 3 goes first, then row 1. Each
	    // kept row's flag is cleared for the next pass.
	    for(int row = m_TableModel.getRowCount() - 1;
		    row >= 0; row--) {
		XRaidLegend xl =
		    (XRaidLegend)(m_LegendPanel.m_TableModel.getValueAt(
			    row, RaidLegendPanel.COL_NAME));
		if (xl.getIsRefreshed()) {
		    // set refreshed flag to false for next time around
		    xl.setIsRefreshed(false);
		} else {
		    m_LegendPanel.m_TableModel.removeRow(row);
		}
	    }
	}
    } // RaidLegendPanel - inner class


    /**
     *  Renderer for the status column: colors the cell by the state
     *  of its row.
     */
    public class LegendCellRenderer extends JLabel
                                 implements TableCellRenderer {

	public LegendCellRenderer() {
	    // An opaque label is needed for the background color set below to be painted.
	    setOpaque(true);
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
	    Color back = null;

	    if (value instanceof String) {
		String status = value.toString();

		// Empty text gets no color, online text the online color, and offline, failed or critical
		// text the offline color. Any other text is colored by its row's LUN display status: 4 or
		// 7 get the rebuild color and the rest the initializing color. Non-LUN rows with such text
		// get no color.
		if (0 == status.length()) {
		    back = null;
		} else if (status.equalsIgnoreCase(NFGRaid.RAID_ONLINE_STR)) {
		    back = XRaidSlot.COLOR_DEVICE_ONLINE;
		} else if (status.equalsIgnoreCase(NFGRaid.RAID_OFFLINE_STR)
			    || status.equalsIgnoreCase(NFGRaid.RAID_FAILED_STR)
			    || status.equalsIgnoreCase(NFGRaid.RAID_CRITICAL_STR)) {
		    back = XRaidSlot.COLOR_DEVICE_OFFLINE;
		} else {
		    // The table can be sorted, so the view row is converted to a model row before the
		    // legend is read.
		    int modelRow = ((NFSortableTable)table)
			.getModelRowIndex(row);

		    Object legend = m_LegendPanel.m_TableModel.getValueAt(
			modelRow, RaidLegendPanel.COL_NAME);

		    if (XLun.class == legend.getClass()) {
			switch (((XLun)legend).m_lunInf.getDisplayStatus()) {
			case 4:
			case 7:
			    back = XRaidSlot.COLOR_DEVICE_REBUILD;
			    break;
			default:
			    back = XRaidSlot.COLOR_DEVICE_INITIALIZING;
			    break;
			}
		    }
		}

		// A selected cell uses a darker shade of its status color, or the table's selection
		// background when it has none.
		if (isSelected) {
		    setForeground(table.getSelectionForeground());
		    setBackground( null != back
			    ? back.darker()
			    : table.getSelectionBackground());
		} else {
		    setForeground(table.getForeground());
		    setBackground( null != back
			    ? back
			    : table.getBackground());
		}
		setFont(table.getFont());
		setText((value == null) ? "" : value.toString());
	    }
	    return this;
	}
    } // LegendCellRenderer - inner class

    class RaidButtonPanel extends NFGButtonPanel {
	RaidButtonPanel(JButton[] buttons, ActionListener[] listeners)
					throws ButtonHandlerMismatchException {
	    super(buttons, listeners);
	}


	/**
	 * Narrows the spacer between buttons to an eighth of its preferred width; 80 pixels become 10.
	 */
	protected JLabel getSpacer(Dimension prefSize) {
	    Dimension newPrefSize =
		new Dimension(prefSize.width / 8, prefSize.height);
	    JLabel spacer = new JLabel();
	    spacer.setPreferredSize(newPrefSize);
	    return spacer;
	}
    }

    public abstract class RefreshThread extends Thread {
	/**
	 * Sleep between refresh passes, in milliseconds.
	 */
	private static final int DEFAULT_TIMEOUT = 10*1000; // ms
	private boolean m_bShuttingDown;
	private int m_Timeout;

	public RefreshThread(int timeout) {
	    m_Timeout = timeout;
	    m_bShuttingDown = false;
	}

	public RefreshThread() {
	    this(DEFAULT_TIMEOUT);
	}

	public void run() {
	    // Loops until the flag is set. An AuthException sets the flag and ends the loop; any other
	    // exception is logged and also ends the loop, and so does an interrupted sleep.
	    while (!isShuttingDown()) {
		try {
		    refresh();
		} catch (AuthException e) {
		    setShuttingDown();
		    break;
		} catch (Exception e) {
		    PLog.getLog().write(
			    "Caught exception: " + e.getMessage()
			    , 1
			    , this.getClass().toString()
			    , "run");
		    break;
		}

		if (!isShuttingDown()) {
		    try {
			sleep(m_Timeout);
		    } catch (InterruptedException e) {
			break;
		    }
		}
	    }
	}

	public abstract void refresh();

	/**
	 * The flag is cleared before the thread starts so a stop request made before start is
	 * forgotten.
	 */
	public synchronized void start() {
	    m_bShuttingDown = false;
	    super.start();
	}

	/**
	 * The flag is read by the refresh thread and set from other threads, so its accessors are
	 * synchronized on the thread object.
	 */
	public synchronized boolean isShuttingDown() {
	    return m_bShuttingDown;
	}

	public synchronized void setShuttingDown() {
	    m_bShuttingDown = true;
	}
    }
}
