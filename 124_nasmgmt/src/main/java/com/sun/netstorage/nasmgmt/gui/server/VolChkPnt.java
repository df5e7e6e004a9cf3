package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFChkPnt;
import com.sun.netstorage.nasmgmt.api.chkptLvl;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;

/**
 * This class is the the checkpoint engine counter part of 
 * its class counter part (Volume) in the GUI domain
 * <p>
 * It uses the LunMgr and provides API for
 * its chkpnt engine manipulation
 * 
 */
public final class VolChkPnt extends ApiWrapper  {
    /** the maximum number of volume chkpnt scheduling levels */
    public static final int MAX_SCHED_LEVELS = 5;

    /**
     * The constructor
     */
    private VolChkPnt() {
	// Nothing can fail here, so the singleton is marked initialized as soon as it exists; m_LunMgr
	// and m_VolMgr stay null until refresh() runs.
	m_bInitialized = true;
    }
    
    /**
     * The static method to get VolChkPnt object
     * 
     * @return  VolChkPnt object (VolChkPnt is a singletone class)
     */
    public static synchronized VolChkPnt getInstance() {
	if (null == m_instance) {
	    m_instance = new VolChkPnt();
	}
	// Every caller, including the one that created the instance, adds a reference, so each
	// getInstance() must be paired with a release.
	m_instance.addRef();
	
        return m_instance;
    }

    /**
     * Release the current instance
     */
    protected void releaseInstance() {
        // The LunMgr reference taken in refresh() is handed back here; m_instance is left set, so
        // a later getInstance() reuses this object and refresh() reacquires the managers.
        if (null != m_LunMgr) { 
            m_LunMgr.release();
            m_LunMgr = null;
        }
        m_VolMgr = null;
    }

    /**
     * Refresh the Volume manager (VolMgr)
     * 
     */
    public boolean refresh() {
	// step 1: refresh LunMgr
	if (null == m_LunMgr) {
	    // Managers are fetched lazily and only when null, so repeated refresh() calls keep the
	    // same LunMgr and VolMgr.
	    m_LunMgr = LunMgr.getInstance();
	}
	
	// step 2: refresh VolMgr
	if (null == m_VolMgr) {
	    m_VolMgr = m_LunMgr.getVolMgr();
	}

        return true;
    }

    /**
     * method to get the chkpnt volume information from Filer
     */
    public NFChkPnt.ChkPntInf getVolChkPntInfo(String volumeName) {
        try {
            // On an API failure this returns null after logging, so callers must treat null as
            // "state unknown".
            return m_NFChkPnt.getChkpntVolumeState(volumeName);
        } catch (NFApiException exc) {
            StringBuffer msg_header = new StringBuffer(
        	    "Get volume checkpoints information failed");              
            msg_header.append(": ").append(exc.getMessage());
            MsgLog.sharedInstance().println(msg_header.toString());
        }
        return null;
    }

    /**
     * method to get the chkpnt volume enable/disable status
     */
    public boolean isVolChkPntEnabled(String volumeName) {
	boolean bEnabled = false;
        try {
            NFChkPnt.ChkPntInf inf = 
        	m_NFChkPnt.getChkpntVolumeState(volumeName);
            if (null != inf) {
                // A nonzero master_enable means enabled; a null state or any exception leaves the
                // result false, so "disabled" and "could not read" look the same to the caller.
                bEnabled = 0 != inf.master_enable;
            }
        } catch (NFApiException exc) {
            StringBuffer msg_header = new StringBuffer(
        	    "Get volume checkpoints status failed");              
            msg_header.append(": ").append(exc.getMessage());
            MsgLog.sharedInstance().println(msg_header.toString());
        } catch (Exception exc) {
            PLog log = PLog.getLog();
            log.write("Caught exception: " + exc.getMessage(), 
        	    1, this.getClass().toString(), "isVolChkPntEnabled");
        }
        return bEnabled;	
    }

    /**
     * method to set the chkpnt volume enable/disable status
     */
    public int setVolumeCheckPointingEnabled(
	    String volName,
	    boolean bEnable,
	    boolean bUseEnabledSnapshots,
	    boolean bUseTimeBased
	) {
	
	// step 1 - get current vol state
	int rc = 0;
	// When the current state cannot be read, nothing is written and a nonzero code is returned.
	NFChkPnt.ChkPntInf currentState = null;
	try {
	    currentState = m_NFChkPnt.getChkpntVolumeState(volName);	
        } catch (NFApiException exc) {
            currentState = null;
            rc = -1;
        }
	    
	if (null != currentState) {
	    // step 2 - build a state from current state
	    chkptLvl[] state = new chkptLvl[MAX_SCHED_LEVELS + 1];
	    // Only the first MAX_SCHED_LEVELS (5) levels are copied; a level that is null on the filer
	    // becomes an empty chkptLvl rather than being dropped, so every slot is filled.
	    for (int i = 0; i < MAX_SCHED_LEVELS; i++) {
		state[i] = new chkptLvl();
		if (null != currentState.chkptLevels[i]) {
		    state[i].enable = currentState.chkptLevels[i].enable;
		    state[i].desc = currentState.chkptLevels[i].desc;
		    state[i].dayHourBits = 
			    currentState.chkptLevels[i].dayHourBits;
		    state[i].keepHour = currentState.chkptLevels[i].keepHour;
		}
	    }
	    
	    // The array holds MAX_SCHED_LEVELS + 1 entries and the last one is kept null, so the level
	    // list ends in a null slot.
	    state[MAX_SCHED_LEVELS] = null;
	    
	    // step 3 - build the new chkpntVolState
	    NFChkPnt.ChkPntVolState newState = 
		new NFChkPnt.ChkPntVolState();
	    newState.volName = volName;
	    newState.master_enable = bEnable ? 1 : 0;
	    newState.backups_use = bUseEnabledSnapshots ? 1 : 0;
	    newState.enab_auto_chkpnts= bUseTimeBased ? 1 : 0;
	    // The volume directory enable, visible and manual flags all follow the master switch, so
	    // disabling checkpointing also hides and locks the checkpoint directory.
	    newState.voldir_enable= bEnable;
	    newState.voldir_visible= bEnable;
	    newState.voldir_manual= bEnable;
	    newState.chkptent = state;
	    
	    // step 4 - set the newState on the filer
            try {                
        	// If the call throws, the failure is logged and a nonzero code is returned.
        	rc = m_NFChkPnt.setChkpntVolumeState(newState);
            } catch (NFApiException exc) {
                StringBuffer msg_header = 
                    new StringBuffer("Set chkpnt volume state failed");              
                msg_header.append(": ").append(exc.getMessage());
                MsgLog.sharedInstance().println(msg_header.toString());
                rc = -1;
            }
	}
	
	return rc;
    }

    /**
     * method to get the chkpnt list from filer
     */
    public ArrayList  getVolChkPntList(String volumeName) {
        try {
            return m_NFChkPnt.getChkpntList(volumeName);
        } catch (NFApiException exc) {
            // Any API failure is reported only as a null list, with nothing logged.
            return null; 
        } 
    }

    /**
     * method to get information about a chkpnt from filer
     */
    public NFChkPnt.ChkpntState getChkpntInfo(String chkpntName) {
        try {
            return m_NFChkPnt.getChkpntInfo(chkpntName); 
        } catch (NFApiException exc4) {
            return null; 
        } 
    }

    /**
     * method to create a chkpnt 
     */
    public boolean createCheckpoint(String volName, String chkpntName) {
	try {
	    int rc = m_NFChkPnt.createCheckPoint(volName, chkpntName);
	    // A nonzero status fails quietly with no log line; only an exception produces a failure
	    // message.
	    if (0 != rc) {
		return false;
	    }

	    StringBuffer msgHeader = new StringBuffer(
	            Globalizer.res.getString("CHKOP_CHECKPOINT"));
	    msgHeader.append(chkpntName);
	    msgHeader.append(Globalizer.res.getString("CHKOP_CREATED_SUCC"));
	    MsgLog.sharedInstance().println(msgHeader.toString());
	    
	    // The cached checkpoint list of the volume is refreshed only after a successful create, so
	    // the GUI shows the new entry.
	    refreshChkpnts(volName);
	    return true;
	} catch (NFApiException exc) {
    	    StringBuffer msg_header = new StringBuffer(
	            Globalizer.res.getString("CHKOP_CREATED_FAIL"));
    	    msg_header.append(chkpntName).append(":").append(exc.getMessage());
    	    MsgLog.sharedInstance().println(msg_header.toString());
    	}
	return false;
    }

    /**
     * method to remove a chkpnt 
     */
    public boolean removeCheckpoint(String volName, String chkpntName) {
        try {
            int rc = m_NFChkPnt.removeCheckPoint(volName, chkpntName);
            if (0 != rc) {
                return false;
            } 
            
            StringBuffer msgHeader = new StringBuffer(
                    Globalizer.res.getString("CHKOP_CHECKPOINT"));
            msgHeader.append(chkpntName).append(
        	    Globalizer.res.getString("CHKOP_REMOVED_SUCC"));
            MsgLog.sharedInstance().println(msgHeader.toString());

            // The cached list is reloaded only after a successful remove.
            refreshChkpnts(volName);
            return true;
        } catch (NFApiException exc) {
            StringBuffer msg_header = new StringBuffer(
                    Globalizer.res.getString("CHKOP_REMOVED_FAIL"));	    
            msg_header.append(chkpntName).append(": ").append(exc.getMessage());
            MsgLog.sharedInstance().println(msg_header.toString());
        }
        return false;
    }

    /**
     * method to rename a chkpnt 
     */
    public boolean renameCheckpoint(String volName, 
	    String oldName, String newName) {
        try {
            int rc = m_NFChkPnt.renameChkpnt(volName, oldName, newName);
            if (0 != rc) {
                return false;
            }

            StringBuffer msgHeader = new StringBuffer(
                    Globalizer.res.getString("CHKOP_CHECKPOINT"));
            msgHeader.append(oldName);
            msgHeader.append(Globalizer.res.getString("CHKOP_RENAMED_TO"));
            msgHeader.append(newName);
            MsgLog.sharedInstance().println(msgHeader.toString());
            // The cached list is reloaded only after a successful rename, so the old name
            // disappears from the GUI.
            refreshChkpnts(volName);
            return true;
        } catch (NFApiException exc) {
            StringBuffer msg_header = new StringBuffer(
                    Globalizer.res.getString("CHKOP_RENAMED_FAIL"));
            msg_header.append(oldName).append(": ").append(exc.getMessage());
            MsgLog.sharedInstance().println(msg_header.toString());            
        }
        return false;
    }
    
    /**
     * method to enable a chkpnt schedule level on the filer
     */
    public boolean enableChkPntSchedLevel(
	    String volName, 
	    int schedLevel,
	    String desc,
	    int dayHourBits,
	    int keepHour) {
	return setChkPntSchedLevel(
		    volName, 
		    schedLevel, 
		    1,
		    desc, 
		    dayHourBits,
		    keepHour);
    }

    /**
     * method to disable a chkpnt schedule level on the filer
     */
    public boolean disableChkPntSchedLevel(String volName, int schedLevel) {
	// Disabling passes empty schedule values, but setChkPntSchedLevel keeps the filer's existing
	// description, hours and keep time for a disabled level, so the level can be re-enabled
	// unchanged.
	return setChkPntSchedLevel(volName, schedLevel, 0, "", 0, 0);
    }

    /**
     *  helper method to update the chkpnt schedule level state of a filer
     */
    private boolean setChkPntSchedLevel(
	    String volName, 
	    int schedLevel,
	    int enable,
	    String desc,
	    int dayHourBits,
	    int keepHour) {
	
	boolean bSuccess = true;
	NFChkPnt.ChkPntInf volInfo = getVolChkPntInfo(volName);
	// Returns false when the volume state cannot be read.
	if (null == volInfo) {
	    return false;
	}
	
	// When master checkpointing is off nothing is sent, and the method still returns true.
	if (0 != volInfo.master_enable) {
            chkptLvl[] volLevels = new chkptLvl[VolChkPnt.MAX_SCHED_LEVELS + 1];
            for (int i = 0; i < MAX_SCHED_LEVELS; i++) {
        	volLevels[i] = new chkptLvl();
        	// Only the slot matching schedLevel takes the new values; every other slot copies what
        	// the filer reported. If schedLevel is outside 0..4, no slot matches and the state is
        	// written back unchanged.
        	if (i == schedLevel) {
            	    volLevels[i].enable = enable;
            	    if (enable == 1) {
            		/* enable */
        		volLevels[i].desc = desc;
        		volLevels[i].dayHourBits = dayHourBits;
        		volLevels[i].keepHour = keepHour;
            	    } else if (null != volInfo.chkptLevels[i]) {
            		/* disable */
            		volLevels[i].desc = volInfo.chkptLevels[i].desc;
            		volLevels[i].dayHourBits = 
            		    volInfo.chkptLevels[i].dayHourBits;
            		volLevels[i].keepHour = volInfo.chkptLevels[i].keepHour;
            	    }
        	} else if (null != volInfo.chkptLevels[i]) {
        	    volLevels[i].enable = volInfo.chkptLevels[i].enable;
        	    volLevels[i].desc = volInfo.chkptLevels[i].desc;
        	    volLevels[i].dayHourBits = volInfo.chkptLevels[i].dayHourBits;
        	    volLevels[i].keepHour = volInfo.chkptLevels[i].keepHour;
        	}
            } /* for */
            // The list ends with a null slot, the same layout setVolumeCheckPointingEnabled sends.
            volLevels[MAX_SCHED_LEVELS] = null;
        
            NFChkPnt.ChkPntVolState chkPntState = 
        	new NFChkPnt.ChkPntVolState();	    
            chkPntState.volName = volName;
            // The volume-wide flags are copied from the state just read, so changing one level
            // never changes the master or directory settings.
            chkPntState.master_enable = volInfo.master_enable;
            chkPntState.backups_use = volInfo.backupsUse;
            chkPntState.enab_auto_chkpnts= volInfo.enabAutoChkpnts;
            chkPntState.voldir_enable = volInfo.enable;
            chkPntState.voldir_visible = volInfo.visible;
            chkPntState.voldir_manual = volInfo.manual;
            chkPntState.chkptent = volLevels;
            try {                
    	        int rc = m_NFChkPnt.setChkpntVolumeState(chkPntState);
    	        bSuccess = (0 == rc);
    	        if (bSuccess) {
    		    refreshChkpnts(volName);
    	        }
            } catch (NFApiException exc) {
                StringBuffer msg_header = 
                    new StringBuffer("Set chkpnt volume state failed");              
                msg_header.append(": ").append(exc.getMessage());
                MsgLog.sharedInstance().println(msg_header.toString());
                bSuccess = false;
            }
	} /* if is_enabled */
	
	return bSuccess;
    }

    //====================================================================
    // private members
    //
    
    /** the unique instance of the class */
    private static VolChkPnt m_instance;

    // LUN manager  
    private LunMgr  m_LunMgr;
    
    // Volume manager
    private LunMgr.VolMgr m_VolMgr;
    
    // Chkpnt function
    private NFChkPnt  m_NFChkPnt = new NFChkPnt(
    	StartupInit.sysInfo.getSrvName());	    


    /**
     * private helper method to refresh the chkpnt list of a volume
     */
    private void refreshChkpnts(String volumeName) {
	// Ensures m_VolMgr is set before it is used; refresh() creates it on first use.
	refresh();
	LunMgr.VolInf volInf = 
		(LunMgr.VolInf)m_VolMgr.get(volumeName);
	// A volume unknown to VolMgr is skipped silently.
	if (null != volInf) {
	    volInf.refreshChkpnts();
	    volInf = null;
	}
    }

}
