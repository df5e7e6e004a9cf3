/*
 * Runs long RAID operations on background threads: removing or adding a LUN, removing or adding
 * hot spares, rebuilding a drive, and removing a list of LUNs. Each worker is an inner WorkThread.
 * Its run stops the caller's periodic refresh through XRaidIRefresh, calls the subclass's doWork
 * against a shared NFGRaid instance, releases that instance, and then restarts refreshing with the
 * worker's XRefreshDisplay, into which some workers write the outcome. Results and failures go to
 * the message log, and showError turns non-zero codes into text. The workers are inner classes, so
 * they must be created through an XRaidWorkThread instance.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiErrors;
import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * class will do deferred worker taks
 */
public class XRaidWorkThread
{
    /* RAID Hot Spare Add Delay config. parameter */
    private static final String DELAY_KEY = "webgui.hs.add.delay";
    private static final int DELAY_MAX = 60;	// limit to 60 sec.
    /**
     * Lower bound of the configured hot spare delay in seconds. A configured value outside 0..60
     * is replaced by the 5-second default, and 0 turns off the pause between adds.
     */
    private static final int DELAY_MIN = 0;

    /**
     * Error display class
     *
     * @param   msg - intro message
     * @param   code - error code
     */
    static public void showError (String msg, int code)
    {
	// A zero code means success, so nothing is logged.
	if (0 == code)
	    return;
	String sMsg = "";
	try {
	    NFApiErrors errHandler = new NFApiErrors ();
	    sMsg = errHandler.getString (code);
	} catch (Exception e) {
	    // If the error text lookup throws, the raw code is shown instead; for example, code 12 is
	    // logged as "msg - rc=12".
	    sMsg = "rc=" + code;
	}
	MsgLog.sharedInstance().println(msg + " - " + sMsg);
    }

    /**
     * Interface used by worker threads for refresh starting/stopping
     */
    public interface XRaidIRefresh
    {
	/**
	 * Starts refreshing
	 */
	void startRefreshing (XRefreshDisplay refBack);

	/**
	 * Stops refreshing
	 */
	void stopRefreshing ();
    }

    /**
     * Carries a worker's result back to the display. m_what is caller-supplied context, m_rc is
     * set true when the operation returned 0, and m_error holds the raw code (only AddLunThread
     * sets it). run passes this object to startRefreshing after doWork, so the fields are filled
     * before refreshing restarts.
     */
    abstract public static class XRefreshDisplay
    {
	public Object m_what;
	public boolean m_rc;
	public int m_error;
	public XRefreshDisplay (Object what)
	{
	    m_what = what;
	}
	public abstract void refreshDisplay ();
    }

    /**
     * Abstract class with methods common to all XRaidWorkThread classes
     */
     public abstract class WorkThread extends Thread
    {

	protected XRaidIRefresh m_Refresh;
	protected NFGRaid m_NFGRaid;
	protected XRefreshDisplay m_refreshDisplay;

	/**
	 * Acquires the NFGRaid instance at construction, and cleanup must release it; run always calls
	 * cleanup. refBack may be null, in which case startRefreshing later receives null.
	 */
	public WorkThread (XRaidIRefresh refresh, XRefreshDisplay refBack)
	{
	    m_Refresh = refresh;
	    m_refreshDisplay = refBack;
	    if (null == m_NFGRaid)
		m_NFGRaid = NFGRaid.getInstance();
	}

	public WorkThread (XRaidIRefresh refresh)
	{
	    this (refresh, null);
	}

	/**
	 * Worker thread-specific processing
	 */
	protected abstract void doWork ();

	/**
	 * Worker thread cleanup
	 */
	public void cleanup ()
	{
	    // Releasing and clearing the reference makes a second cleanup call a no-op.
	    if (null != m_NFGRaid)
	    {
		m_NFGRaid.release ();
		m_NFGRaid = null;
	    }
	}

	/**
	 * Generic processing
	 */
	public void run ()
	{
	    // Refreshing is stopped before the operation and restarted only after doWork and cleanup
	    // have both finished.
	    m_Refresh.stopRefreshing ();

	    try {
		doWork ();
	    } catch (AuthException e) {
		// authentication failed: refreshing is not restarted
		return;
	    } catch (Exception e) {
		// Any other exception is logged and refreshing still restarts below. The finally block
		// runs cleanup in every case, including the early return on an authentication failure.
		PLog.getLog ().write ("Caught exception: " + e.getMessage (),
		    1, getClass ().toString (), "run");
	    } finally {
		cleanup ();
	    }

	    m_Refresh.startRefreshing (m_refreshDisplay);
	}
    }

    /**
     * class does work for processing of removing lun
     */
    public class RemoveLunThread extends WorkThread
    {
	private int m_nCtrlr;
	private int m_nLunNo;
	private String m_lunName;

	public RemoveLunThread (XRaidIRefresh refresh, XRefreshDisplay refBack, String lunName, int nCtrlr, int nLunNo)
	{
	    super(refresh, refBack);
	    m_nCtrlr = nCtrlr;
	    m_nLunNo = nLunNo;
	    m_lunName = lunName;
	}

	public void doWork ()
	{
	    Object[] pmArgs = { m_lunName };
	    int rc = m_NFGRaid.removeLun (m_nCtrlr, m_nLunNo);

	    if (0 == rc) {
		MsgLog.sharedInstance().println (MessageFormat.format (
			Globalizer.res.getString ("RAIDMG_REMLUN_SUCC"),
			pmArgs));
		// On success the LUN data held by LunMgr is refreshed so it includes the change.
		refreshDisks();
	    } else {
		showError (MessageFormat.format (
			Globalizer.res.getString ("RAIDMG_REMLUN_FAIL"),
			pmArgs), rc);
	    }
	    // This needs a non-null refBack; the flag is true only when removeLun returned 0.
	    m_refreshDisplay.m_rc = ( 0 == rc );
	}
    }

    /**
     * Worker thread adds Lun
     */
    public class AddLunThread extends WorkThread
    {
	private int m_nCtrlr;
	private ArrayList m_selectedList;
	private String m_sLunName;
	private int m_raidLevel;
	private int m_nHeadId;
	private NFRaid2.MemberDetails m_memberDetails;

	public AddLunThread (XRaidIRefresh refresh, XRefreshDisplay refBack,
		int nCtrlr, ArrayList selectedList, String sLunName,
		int raidLevel, int nHeadId, NFRaid2.MemberDetails memPars)
	{
	    super (refresh, refBack);
	    m_memberDetails = memPars;
	    m_nCtrlr = nCtrlr;
	    m_selectedList = selectedList;
	    m_sLunName = sLunName;
	    m_raidLevel = raidLevel;
	    m_nHeadId = nHeadId;
	}

	/**
	 * Do the work
	 */
	public void doWork ()
	{
	    // Membership grid indexed [channel][target] for 16 channels and 128 targets; every cell
	    // starts at -1 and each selected drive is set to 0. For example, slots at channel 2 target
	    // 5 and channel 3 target 0 set memArr[2][5] and memArr[3][0] to 0, and every other cell
	    // stays -1. A channel of 16 or more, or a target of 128 or more, throws an index
	    // exception, which run logs.
	    int maxChannels = 16;
	    int maxIds = 128;
	    int[][] memArr = new int [maxChannels][maxIds];


	    for (int i=0; i < maxChannels; i++) {
		for (int j=0; j < maxIds; j++) {
		    memArr [i][j] = -1;
		}
	    }

	    // fill up membership array
	    int size = m_selectedList.size();
	    for (int i=0; i < size; i++) {
		XRaidSlotData raidSlotData = (XRaidSlotData) m_selectedList.get(i);
		// Null entries in the selection are skipped.
		if (null != raidSlotData) {
		    int channel = raidSlotData.getChannel();
		    int target = raidSlotData.getTarget();
		    memArr [channel][target] = 0;
		}
	    }

	    // A default MemberDetails is supplied when none was given, so addLun always receives an
	    // object.
	    if (null == m_memberDetails)
		m_memberDetails = new NFRaid2.MemberDetails();

	    int rc = m_NFGRaid.addLun (
		 m_nCtrlr, m_sLunName, m_raidLevel, memArr, m_nHeadId,
		 m_memberDetails);

	    if (0 == rc) {
		MsgLog.sharedInstance().println (
		    Globalizer.res.getString ("RAIDMG_ADDLUN_SUCC"));
		refreshDisks();
	    } else {
		showError (Globalizer.res.getString ("RAIDMG_ADDLUN_FAIL"),
		    rc);
	    }
	    // Unlike the remove workers, this one writes the result only when a refresh display was
	    // supplied; m_error keeps the raw code for the display.
	    if (null != m_refreshDisplay) {
		m_refreshDisplay.m_error = rc;
		m_refreshDisplay.m_rc = ( 0 == rc );
	    }
	}
    }	// AddLunThread

    /**
     * Worker thread removes Hot Spare
     */
    public class RemoveHSThread extends WorkThread
    {
	private int m_nCtrlr;
	private int m_nChannel;
	private int m_nTarget;

	public RemoveHSThread (XRaidIRefresh refresh,
		XRefreshDisplay refBack, int nCtrlr,
		int nChannel, int nTarget)
	{
	    super(refresh, refBack);
	    m_nCtrlr = nCtrlr;
	    m_nChannel = nChannel;
	    m_nTarget = nTarget;
	}

	/**
	 * The work
	 */
	public void doWork ()
	{
	    int rc = m_NFGRaid.removeHotSpare (m_nCtrlr, m_nChannel, m_nTarget);
	    if (0 == rc) {
		MsgLog.sharedInstance().println (
		    Globalizer.res.getString ("RAIDMG_REMHS_SUCC"));
	    } else {
		showError (Globalizer.res.getString ("RAIDMG_REMHS_FAIL"), rc);
	    }
	    // As in RemoveLunThread, this needs a non-null refBack.
	    m_refreshDisplay.m_rc = ( 0 == rc );
	}
    }

    /**
     * Worker thread for Hot Spare Add
     */
    public class AddHSThread extends WorkThread
    {
	/**
	 * Selected XRaidSlotData entries; each one supplies its own controller, channel and target.
	 */
	ArrayList m_selectedList;

	/**
	 * Constructor
	 */
	public AddHSThread (XRaidIRefresh refresh, ArrayList selectedList)
	{
	    super (refresh);
	    m_selectedList = selectedList;
	}

	/**
	 * does actual thread work
	 */
	public void doWork ()
	{
	    int length = m_selectedList.size();
	    // Despite its name, this holds seconds until the conversion below, and it is used only
	    // when more than one spare is added.
	    int delayMs = 5;		// default is 5 sec.

	    // The configured delay is read only when a pause can occur, that is, with two or more
	    // selected slots.
	    if (length > 1) {
		NFGAdminInfo ai = NFGAdminInfo.getInstance ();
		String value = ai.getEnvVariable (DELAY_KEY);
		ai.release ();
		ai = null;

		// A missing, empty or non-numeric value keeps the 5-second default; a parse failure is
		// logged.
		try {
		    if (null != value  &&  0 != value.length ())
			delayMs = Integer.parseInt (value);	// sec
		} catch (NumberFormatException e) {
		    PLog.getLog ().write ("Caught exception: " +
			e.getMessage (), 1,
			getClass ().toString (), "doWork");
		}

		// Worked examples: "10" gives 10000 ms, "90" or "-3" falls back to 5000 ms, and "0" gives
		// 0, so there are no pauses.
		if (delayMs > DELAY_MAX  ||  delayMs < DELAY_MIN)
		    delayMs = 5;			// default is 5 sec.

		delayMs *= 1000; 		// sec --> ms
	    }

	    for (int i = 0; i < length; i++) {
		XRaidSlotData raidSlotData = (XRaidSlotData) m_selectedList.get(i);
		// A null entry is skipped without a pause after it.
		if (null == raidSlotData)
		    continue;

		// Each spare is added on its own; a failure is logged and the loop continues with the next
		// slot.
		int rc = m_NFGRaid.addHotSpare (raidSlotData.getCtrlrNo(),
			raidSlotData.getChannel(), raidSlotData.getTarget());
		if (0 == rc) {
		    MsgLog.sharedInstance().println (
			Globalizer.res.getString ("RAIDMG_ADDHS_SUCC"));
		} else {
		    showError (Globalizer.res.getString ("RAIDMG_ADDHS_FAIL"),
			rc);
		}
		// The pause comes only between adds, never after the last one. An interrupt during it ends
		// the loop and leaves the remaining slots unadded.
		if (i < (length - 1)  &&  delayMs > 0) {
		    try {
			Thread.currentThread();
			Thread.sleep (delayMs);
		    } catch (java.lang.InterruptedException e1) {
			break;
		    }
		}
	    }
	}
    }	// AddHSThread

    public class RebuildThread extends WorkThread
    {
	/* private - only for this class */
	private int m_nCtrlr;
	private int m_nChannel;
	private int m_nTarget;

	/*
	 * Set of new objects defined/needed for performing work
	 * defined as a constructor parameters
	 */
	public RebuildThread (XRaidIRefresh refresh, int nCtrlr,
		int nChannel, int nTarget)
	{
	    super (refresh);
	    m_nCtrlr = nCtrlr;
	    m_nChannel = nChannel;
	    m_nTarget = nTarget;
	}

	/**
	 * Only logs the outcome; no result is recorded, since this worker is built without a refresh
	 * display.
	 */
	public void doWork ()
	{
	    int rc = m_NFGRaid.rebuild (m_nCtrlr, m_nChannel, m_nTarget);

	    if (0 == rc) {
		MsgLog.sharedInstance().println (
		    Globalizer.res.getString ("RAIDMG_REBLUN_SUCC"));
	    } else {
		showError (Globalizer.res.getString ("RAIDMG_REBLUN_FAIL"),
		    rc);
	    }
	}
    }	// RebuildThread

    /**
     * Worker thread clears configuration
     */
    public class ClearConfigThread extends WorkThread
    {
	private ArrayList m_aLunArray;

	/**
	 * Constructor
	 * @param  aLunArray List of {lun number, controller number} pairs to remove
	 */
	public ClearConfigThread (XRaidIRefresh refresh, ArrayList aLunArray)
	{
	    super (refresh);
	    m_aLunArray = aLunArray;
	}

	/**
	 * Implementation of a virtual method. Does the actual work.
	 */
	public void doWork ()
	{
	    int size = m_aLunArray.size();
	    int rc = 0;
	    for (int i=0; i < size; i++) {
		// Each entry must be an int[] of {LUN number, controller number}.
		int rg[] = (int []) m_aLunArray.get(i);
		int lunNo = rg [0];
		int nCtrlr = rg[1];
		rc = m_NFGRaid.removeLun (nCtrlr, lunNo);
		if (0 != rc) {
		    Object[] pmArgs = { new Integer (lunNo) };
		    showError (MessageFormat.format (
			Globalizer.res.getString ("RAIDMG_REMLUN_FAIL"),
			pmArgs), rc);
		    // Stops at the first failed removal, so later LUNs are kept, and rc keeps that failure
		    // code, which suppresses the success message below. An empty list leaves rc at 0 and
		    // still logs the cleared message.
		    break;
		}
	    }
	    if (0 == rc)
		MsgLog.sharedInstance().println ("RAID Configuration cleared");
	}
    }

    /**
     * Used by the LUN add and remove workers after a success: it takes the LunMgr instance,
     * refreshes it and releases it again.
     */
    private void refreshDisks ()
    {
	LunMgr lm = LunMgr.getInstance ();
	lm.refresh ();
	lm.release ();
	lm = null;
    }
} // XRaidWorkThread
