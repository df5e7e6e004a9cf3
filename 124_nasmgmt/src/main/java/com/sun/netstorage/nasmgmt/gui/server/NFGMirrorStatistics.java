package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiErrors;
import com.sun.netstorage.nasmgmt.api.NFMirror;
import com.sun.netstorage.nasmgmt.api.mirrList;
import com.sun.netstorage.nasmgmt.api.mirrNetStat;
import com.sun.netstorage.nasmgmt.api.mirrStat;
import com.sun.netstorage.nasmgmt.api.mirrVol;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.MirrorStatisticsMeta;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <P>This class provides mirror volume statistics.</P>
 */

public class NFGMirrorStatistics extends Observable {

    /***
    * System logger
    */
    private PLog m_sysLog = PLog.getLog();

    /**
     * The server name
     */
    private static String SERVER_NAME =
        StartupInit.sysInfo.getSrvName();

    /**
    * The date format
    */
    private static String DATE_FORMAT =
        "EEE MMM dd HH:mm:ss yyyy";

    /**
    * Not applicable info
    */
    private static String NOT_APPLICABLE =
        "-------";

    /**
     * The date formatter.
     */
    private static DateFormat df =
        new SimpleDateFormat(DATE_FORMAT);

    /**
     * The time zone.
     */
    private static TimeZone tz =
        new SimpleTimeZone(0, "GMT");

    static {
        // Set the time zone.
        df.setTimeZone(tz);
    }

    /**
     * The instance.
     */
    private static NFGMirrorStatistics ms;

    /**
     * The mirror object.
     */
    private NFMirror m_mirror;

    /**
     * The mirror statistics meta object.
     */
    private MirrorStatisticsMeta m_meta;

    /**
     * The statistics last sent to the observers.
     */
    private MirrorStatisticsMeta m_oldMeta;

    /**
     * The timer.
     */
    private Timer m_timer;

    /**
     * The current mirror volume
     */
    private Mirror m_current;

    /**
     * The mirror list
     */
    private ArrayList m_mirrorList;

    /**
     * Constructor.
     */
    private NFGMirrorStatistics() {
	//initialize the m_mirror field
	m_mirror = new NFMirror(SERVER_NAME);

	//initialize the m_meta field
	m_meta = new MirrorStatisticsMeta();

	// Each call to getMirrorVolumes clears and refills the list; setVolume stops at the first
	// match.
	m_mirrorList = new ArrayList();
	try {
	    // Initialize the mirror session.
	    if (m_mirror.init() == -1){
		// A failed init is only logged here; the instance is still built and handed out, and later
		// calls go to the uninitialised session.
		throw new Exception("Mirroring initialization failed.");
	    }
	} catch (Exception e) {
	    PLog.getLog().write("Caught exception: " + e.getMessage(),
				1, getClass().toString(),
				"NFGMirrorStatistics");
	}
    }

    /**
     * Returns an instance of <code>NFGMirrorStatistics</code>.
     * @return The mirror statistics object.
     */
    public static NFGMirrorStatistics getInstance(){
	// Not synchronized, so two threads calling at once can each build their own instance and
	// mirror session.
	if (null == ms)
	    ms = new NFGMirrorStatistics();

	return ms;
    }


    /**
     * Kill the current instance.
     */
    public static void killInstance() {
	// Only drops the static reference; a running timer and its observers still hold the old
	// object.
	if (null != ms)
	    ms = null;
    }

    /**
    * Get the mirror volume names.
    * @return mirror volume names
    */
    public String[] getMirrorVolumes() {
	ArrayList volumeNameList = new ArrayList();
	mirrList mlist;
	int offset = 0;
	m_mirrorList.clear();
	do {
	    // Names come in batches read from the running offset; for example, 10 then 3 names gives
	    // offsets 0 and 10 and stops after the second call.
	    mlist = m_mirror.getMirrorList(offset);
	    if (mlist.num > 0) {
		offset += mlist.num;

		for (int i=0; i<mlist.num; i++) {
		    // Add all mirror volume names
		    volumeNameList.add(mlist.volname[i]);

		    // Add the mirror volume info
		    m_mirrorList.add(new Mirror(mlist.volname[i],
						mlist.status[i]));
		}
	    }
	    // a full batch means more names may follow
	} while (mlist.num >= 10);
	return (String[])volumeNameList.toArray(
		new String[volumeNameList.size()]);
    }

    /**
     * Set the mirror volume.
     * @param volumeName - The mirror volume name
     */
    public void setVolume(String volumeName) {
	// If no name matches, or volumeName is null, m_current is left at the last entry rather than
	// cleared, and stays null only when the list is empty.
	for (int i=0; i<m_mirrorList.size(); i++) {
	    m_current = (Mirror)m_mirrorList.get(i);
	    if (volumeName != null && volumeName.equals(m_current.m_volumeName))
		break;
	}
    }

    /**
     * Get all statistics info
     */
    public void update() {

        // m_current must have been set by setVolume first; otherwise the null dereference is
        // caught below and only logged.
        try {
	    // Get the mirror volume info.
	    mirrVol mv = m_mirror.getMirrorVol(m_current.m_volumeName);

	    // Get the mirror status.
	    mirrStat ms = m_mirror.getMirrorStat(m_current.m_volumeName,
						 m_current.m_listening);

	    // Get the nbd status if the corresponding info is not null.
	    mirrNetStat mns = null;
	    if ((mv != null) && (mv.host != null))
		mns = m_mirror.getNBDStat(mv.host, m_current.m_listening);

	    // Set the mirror volume status info
	    if (mv != null) {
		// Set the status
		m_meta.status = mv.status;

		// Set the buffer size
		m_meta.buffer = String.valueOf(mv.xid_size);

		// Set the free buffer
		m_meta.free = String.valueOf(mv.xid_free);
	    }

	    // Set the mirror volume statistics info
	    if (ms != null) {
		// Set the average byte update rate
		m_meta.avgInc = String.valueOf(ms.xid_avg_write_rate);

		// Set the minimum byte update rate
		m_meta.minInc = String.valueOf(ms.xid_low_write_rate);

		// Set the maximum byte update rate
		m_meta.maxInc = String.valueOf(ms.xid_high_write_rate);

		// Set the time when minimum byte update rate occurred.
		m_meta.minIncTStamp =
		    doConvertTStamp((long)ms.xid_low_write_rate_time);

		// Set the time when maximum byte update rate occurred.
		m_meta.maxIncTStamp =
		    doConvertTStamp((long)ms.xid_high_write_rate_time);

		// Set the average byte output rate
		m_meta.avgOut = String.valueOf(ms.xid_avg_read_rate);

		// Set the minimum byte output rate
		m_meta.minOut = String.valueOf(ms.xid_low_read_rate);

		// Set the maximum byte output rate
		m_meta.maxOut = String.valueOf(ms.xid_high_read_rate);

		// Set the time when minimum byte output rate occurred.
		m_meta.minOutTStamp =
		    doConvertTStamp((long)ms.xid_low_read_rate_time);

		// Set the time when maximum byte output rate occurred.
		m_meta.maxOutTStamp =
		    doConvertTStamp((long)ms.xid_high_read_rate_time);

		// Write rate minus read rate, so a negative value means the buffer is draining. For
		// example, 500 - 800 gives -300.
		m_meta.fillRate =
		    String.valueOf(ms.xid_avg_write_rate -
				   ms.xid_avg_read_rate);
	    }

	    // Is nbd stat available?
	    if (mns != null) {
		// nbd stat error?
		if (mns.result != 0) {
		    // On an error, the previous daemon values in m_meta are kept and may be sent again
		    // unchanged.
		    m_sysLog.write("Failed to obtain nbd status for volume "
				   + m_current.m_volumeName
				   + ". Error code = "
				   + mns.result
				   + ".\n"
				   + new NFApiErrors().getString(mns.result),
				   2,
				   getClass().toString(),
				   "update");

		// No error for nbd stat
		} else {
		    // Set the listening hostname
		    m_meta.hostname = mns.hostname;

		    // Set the mirror connection state
		    m_meta.connectedState = connectedCodeToString(mns);

		    // Is there any connection established?
		    m_meta.connected = (mns.connected > 0) ? true : false;

		    // Set the time when the connection established.
		    m_meta.timeConnected =
			doConvertTStamp(mns.time_connected);

		    // Set the mirror daemon status
		    m_meta.nbdStatus = connectToString(mns);

		    // Set the link quality
		    m_meta.linkQuality =
			String.valueOf(mns.link_quality)+"%";

		    // Set the total bytes
		    m_meta.totalBytes = String.valueOf(mns.total_bytes);

		    // Set the total rcbs received
		    m_meta.rcbsSent = String.valueOf(mns.total_rcbs);

		    // Average bytes per rcb, guarded against dividing by zero. For example, 10000 bytes
		    // over 40 rcbs gives 250.
		    if (mns.total_rcbs > 0) {
			m_meta.rcbsSize =
			    String.valueOf(mns.total_bytes / mns.total_rcbs);
		    } else {
			m_meta.rcbsSize = "0";
		    }

		    // Set the rcbs rate
		    m_meta.rcbsRate =
			calcRate(mns.total_msec,
				 mns.total_rcbs);

		    // Set the time of the last transfer
		    m_meta.lastTransferTime =
			doConvertTStamp(mns.last_fin);

		    // Set the Kbytes/sec since nbd connected
		    m_meta.avgKbs = String.valueOf(mns.avg_kbs);

		    // Set the maximum Kbytes/sec since nbd connected
		    m_meta.maxKbs = String.valueOf(mns.max_kbs);

		    // Set the time which the maximum Kbytes/sec occurred
		    m_meta.whenMaxKbs =
			doConvertTStamp(mns.when_max_kbs);

		    // Round trip info only applies to a non-listening daemon
		    if (mns.listening == 0) {
			// Set the running average of round trip time
			m_meta.avgRoundtrip =
			    String.valueOf(mns.avg_roundtrip);

			// Set the maximum round trip time
			m_meta.maxRoundtrip =
			    String.valueOf(mns.max_roundtrip);

			// Set the time when the maximum round trip occured
			m_meta.whenMaxRoundtrip =
			    doConvertTStamp(mns.when_max_roundtrip);

		    // Display not applicable info for a listening daemon
		    } else {
			// These fields are overwritten on every poll, so switching between listening and
			// non-listening daemons never leaves stale round-trip values behind.
			m_meta.avgRoundtrip = NOT_APPLICABLE;
			m_meta.maxRoundtrip = NOT_APPLICABLE;
			m_meta.whenMaxRoundtrip =
			    Globalizer.res.getString("MIRROR_NBDSTAT_NONE");
		    }

		    // Set the total transfer errors
		    m_meta.totalErrors = String.valueOf(mns.total_errors);

		    // Set the total timeouts
		    m_meta.totalTimeouts = String.valueOf(mns.total_timeouts);

		    // Set the total drops
		    m_meta.totalDrops = String.valueOf(mns.total_drops);
		}
	    }

	    // If there is any changes, notify the observers.
	    if (!m_meta.equals(m_oldMeta)) {
		// notifyObservers does nothing unless the changed flag is set first.
		setChanged();

		// The saved copy is a clone, so later updates to m_meta in place cannot change it and hide
		// a difference.
		m_oldMeta = (MirrorStatisticsMeta)m_meta.clone();

                // Each observer gets its own snapshot, not the live m_meta that the next poll
                // overwrites.
                notifyObservers(m_meta.clone());
	    }
        } catch (AuthException e) {
            throw e;
        } catch (Exception e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                                1, getClass().toString(),
                                "update");
        }
    }

    /**
     * Service method works in a separate thread.
     */
    public void doService() {
	// A daemon timer, so it never keeps the JVM alive. Each call starts another timer without
	// stopping the old one.
	m_timer = new Timer(true);

	// Runs at once and then every 2.5 seconds. It cancels itself when no observers remain or on an
	// AuthException; other exceptions are caught inside update.
	m_timer.scheduleAtFixedRate(new TimerTask () {

	    public void run() {
		try
		{
		    if (countObservers() == 0)
			this.cancel();
		    else
			update();
		}
		catch (AuthException e)
		{
		    this.cancel();
		    PLog.getLog().write("Caught exception: " + e.getMessage(),
					1, getClass().toString(),
					"run");
		}
	    }
        }, 0, 2500L);
    }

    /**
     * Converts the time stamp in seconds to a date string.
     * @return The date string.
     */
    private String doConvertTStamp(long timeStamp) {
	String dateString = null;

	// We only convert non-zero time stamp
	if (timeStamp != 0) {
	    // The stamp is in seconds and Date needs milliseconds. For example, 60 becomes 60000,
	    // which prints as Thu Jan 01 00:01:00 1970 in GMT.
	    long tstamp = 1000 * Long.valueOf(String.valueOf(timeStamp)).
		longValue();
	    // The shared static SimpleDateFormat is not thread-safe; it is only reached from update.
	    dateString = df.format(new Date(tstamp));
	} else
	    dateString = Globalizer.res.getString("MIRROR_NBDSTAT_NONE");

	return dateString;
    }

    /**
     * Holds one volume name with the listening flag from the mirror list status, which is passed
     * back to the stat calls.
     */
    public static class Mirror {
	public String m_volumeName;
	public int m_listening;

	public Mirror(String volume_name, int val) {
	    m_volumeName = volume_name;
	    m_listening = val;
	}
    }

    /**
     * Matches the literal 10 in the loop test in getMirrorVolumes; change both together.
     */
    private final static int MAX_VOLNAMES_RECEIVED = 10;

    /**
     * Daemon types
     */
    private final static int MIRROR = 0;
    private final static int MASTER = 1;

    /**
     * Code returned in NETSTAT.connected field.
     */
    private final static int STAT_NONE = 0;
    private final static int STAT_NO_ERROR = 1;
    private final static int STAT_NO_CONN = 2;
    private final static int STAT_NETWORK_FAIL = -1;
    private final static int STAT_PROTOCOL_VER = -2;
    private final static int STAT_NO_LICENSE = -3;
    private final static int STAT_EXPIRED_LICENSE = -4;
    private final static int STAT_DISABLED = -5;
    private final static int STAT_BAD_PASSWORD = -6;
    private final static int STAT_REBOOT = -7;

    private final static int PRIMARY_IP = 1;
    private final static int SECONDARY_IP = 2;

    /**
     * This returns a string representation of netstat.connected value.
     */
    private String connectToString(mirrNetStat nst) {
        // Both 1 and 2 count as UP; zero and every negative error code count as DOWN.
        switch (nst.connected) {
	  case STAT_NO_ERROR:
	  case STAT_NO_CONN:
            return Globalizer.res.getString("UP");

	  default:
	    return Globalizer.res.getString("DOWN");
	}
    }

    /**
     * Convert numeric error/connected codes to something readable.
     */
    private String connectedCodeToString(mirrNetStat nst) {
	long addr;
	String s;

	// Here connected values 1 and 2 choose the primary or secondary address, reusing the same
	// numbers as STAT_NO_ERROR and STAT_NO_CONN.
	switch (nst.connected) {
	  default:
	    return Globalizer.res.getString("MIRROR_NBDSTAT_NONE");

	  case PRIMARY_IP:
	    addr = nst.ipaddr1;
            s = Globalizer.res.getString("MIRROR_NBDSTAT_PRIMARY");
	    break;

	  case SECONDARY_IP:
	    addr = nst.ipaddr2;
            s = Globalizer.res.getString("MIRROR_NBDSTAT_SECONDARY");
	    break;
	}

        // The lowest byte is printed first. For example, 0x0100A8C0 prints as 192.168.0.1.
        return(s + " (" + (addr & 0xFF) + "." +
               ((addr & 0xFF00) >> 8) + "." +
               ((addr & 0xFF0000) >> 16) + "." +
               ((addr & 0xFF000000) >> 24) + ")");
    }

    /**
     * Compute a per-second rate from a time in milliseconds and a count.
     */
    private String calcRate(long uSeconds, long totalRcbs)
    {
	// The input is in milliseconds despite its name. Anything under one second counts as one
	// second, to avoid dividing by zero. For example, 2500 ms and 50 rcbs gives 25.
	long sec = uSeconds / (long)1000;

	if (sec == 0)
	    sec = 1;

	return String.valueOf(totalRcbs / sec);
    }

}
