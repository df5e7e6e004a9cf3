package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFFlovr;
import com.sun.netstorage.nasmgmt.api.NFFlovr2;
import com.sun.netstorage.nasmgmt.api.NFFlvHdr;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.util.ArrayList;

/**
 * Singleton wrapper over the failover RPCs. Failed calls are logged and return -1, null or false
 * instead of throwing.
 */
public class FlovrInfo extends ApiWrapper {

    // Singleton instance
    private static FlovrInfo           m_instance;

    // Owned RPCs
    private NFFlovr2    m_NFFlovr2       = null;

    /*
     * The adapter is owned by the other node but not failed.
     */
    public static final int  ADAPTER_UNOWNED =  0;

    /*
     * The right adapter is owned by the local node and not failed.
     */
    public static final int  ADAPTER_RIGHT =  2;

    /*
     * The left adapter is owned by the local node and not failed.
     */
    public static final int  ADAPTER_LEFT =  1;

    /*
     * Constant for a successfully started failover recovery.
     */
    public static final int  RECOVER_STARTED = 1;

    /*
     * Failover recovery command word values.
     */

    /*
     * This is the idle value of the command word.
     */
    public static final int  CMD_RECOVER_IDLE = 0;

    /*
     * Starts the failover recovery process.
     */
    public static final int  CMD_RECOVER_START = 1;

    /*
     * Unmount any proprietary lun associated with other head.
     */
    public static final int  CMD_UNMOUNT_MY_LUNS = 2;

    /*
     * Take over all luns.
     */
    public static final int  CMD_TAKE_LUNS = 4;

    /*
     * Take over all ips.
     */
    public static final int  CMD_TAKE_IPS = 8;

    /*
     * Reboot command bit.
     */
    public static final int  CMD_RECOVER_REBOOT = 0x10000000;

    /*
     * Set after all the work of recovering has been finished.
     */
    public static final int  CMD_RECOVER_FINISHED = 0x10;

    /*
     * init failover_recover command word when taking control of luns and ips.
     */
    public static final int  CMD_COPYVALUES	= 0x20;

    /*
     * Indicates a system-specific command is also present.
     */
    public static final int  CMD_USERCMD	= 64;

    /*
     * Died Abnormally.
     */
    public static final int  CMD_RECOVER_ABORT = 0x40000000;

    /*
     * Normal termination.
     */
    public static final int  CMD_DONE	= 0x80000000;

    /**
     * The server name is read from StartupInit.sysInfo, so that object must already be set up
     * before the first getInstance().
     */
    private FlovrInfo() {
        m_NFFlovr2 = new NFFlovr2(StartupInit.sysInfo.getSrvName());
    }

    public static synchronized FlovrInfo getInstance() {
        if (null == m_instance) {
            m_instance = new FlovrInfo();
        }
        m_instance.addRef();
        return m_instance;
    }

    /**
     * Only drops references, since this wrapper owns no thread or other RPC wrapper.
     */
    protected void releaseInstance() {
        m_NFFlovr2 = null;
        m_instance = null;
    }

    public boolean refresh() {
        return true;
    }

    /**
     * Returns -1 when the RPC throws; any other value comes from the remote call unchanged.
     */
    public int failoverRecover() {
        int rc = -1;
        try
        {
            rc = m_NFFlovr2.failoverRecover();
        }
        catch (NFApiException e)
        {
            MsgLog.sharedInstance().println("Failover recover failed, " + e.getMessage());
        }
        return rc;
    }

    public int getFailoverRecoverStatus() {
        int rc = -1;
        try
        {
            rc = m_NFFlovr2.getFailoverRecoverStatus();
        }
        catch (NFApiException e)
        {
            MsgLog.sharedInstance().println("Get failover recover status failed, " + e.getMessage());
        }
        return rc;
    }

    /**
     * Maps the head status to a localized label. 3 and 4 share the transition label, and a failed
     * call (-1) or any value above 4 shows as unknown.
     */
    public String getHeadStatus() {
        int headStatus = -1;
        try
        {
            headStatus = m_NFFlovr2.getHeadStatus();
        }
        catch (NFApiException e)
        {
            MsgLog.sharedInstance().println("Get Head Status failed, " + e.getMessage());
        }
        switch(headStatus) {
        case 0:
            return Globalizer.res.getString("CLUST_HEAD_NORMAL"); 
        case 1:
            return Globalizer.res.getString("CLUST_HEAD_ALONE");
        case 2:
            return Globalizer.res.getString("CLUST_HEAD_QUIET");
	case 3:
	case 4:
	    return Globalizer.res.getString("CLUST_HEAD_TRANSITION");
        default:
            return Globalizer.res.getString("GLOB_UNKNOWN");
        }
            
    }

    /**
     * The same status as getHeadStatus() as a raw number, with -1 when the RPC fails.
     */
    public int getIntHeadStatus() {
        int rc = -1;
        try
        {
            rc = m_NFFlovr2.getHeadStatus();
        }
        catch (NFApiException e)
        {
            MsgLog.sharedInstance().println("Get Head Status failed, " + e.getMessage());
        }
        return rc;
    }

    /**
     * The heads' failover configuration (RAID boxes and LUN names of each head),
     * or null when it cannot be read.
     */
    public NFFlvHdr getHeadConfig() {
        NFFlovr flovr = new NFFlovr(StartupInit.sysInfo.getSrvName());
        return (NFFlovr.SUCC == flovr.init()) ? flovr.getHeadFailoverConfig() : null;
    }

    public NFFlovr2.NFFlvHdr getHeadFailoverInfo() {
        try {
        return m_NFFlovr2.getHeadFailoverInfo();
        }
        catch (NFApiException e)
            {
                MsgLog.sharedInstance().println("Get Head Failover failed, " + e.getMessage());
            }
        return null;
    }
 
    public boolean setHeadFailoverInfo(NFFlovr2.NFFlvHdr hdr) {
        try {
        m_NFFlovr2.setHeadFailoverInfo(hdr);
        return true;
        }
        catch (NFApiException e)
            {
                MsgLog.sharedInstance().println("Set Head Failover failed, " + e.getMessage());
            }
        return false;
    }
    
    public boolean setNicFailoverInfo(NFFlovr2.FANicInfo nic) {
        try {
        m_NFFlovr2.setNicFailoverInfo(nic);
        return true;
        }
        catch (NFApiException e)
            {
                MsgLog.sharedInstance().println("Set Nic Failover failed, " + e.getMessage());
            }
        return false;
    }
    
    public NFFlovr2.FANicInfo getNicFailoverInfo() {
        try {
        return m_NFFlovr2.getNicFailoverInfo();
        }
        catch (NFApiException e)
            {
                MsgLog.sharedInstance().println("Get Nic Failover failed, " + e.getMessage());
            }
        return null;
    }
    
    public ArrayList getRaidFailoverInfo() {
        try {
        return m_NFFlovr2.getRaidFailoverInfo();
        }
        catch (NFApiException e)
            {
                MsgLog.sharedInstance().println("Get RAID Failover failed, " + e.getMessage());
            }
        return null;
    }
    
    public boolean setRaidFailoverInfo(ArrayList atcs) 
    {
        try {
        m_NFFlovr2.setRaidFailoverInfo(atcs);
        return true;
        }
        catch (NFApiException e)
            {
                MsgLog.sharedInstance().println("Set RAID Failover failed, " + e.getMessage());
            }
        return false;

    }

}
