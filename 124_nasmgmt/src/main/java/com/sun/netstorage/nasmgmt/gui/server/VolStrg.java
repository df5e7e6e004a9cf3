package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFApprv;
import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.api.NFFsys;
import com.sun.netstorage.nasmgmt.api.NFStrg;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.util.PLog;

/**
 * This class is the server side of VolStrg class . it holds
 * the manager for the storage functionality
 * 
 * <p>
 */
public final class VolStrg extends ApiWrapper {

    /** maximal number of approval log entries to be retrieved from system*/
    public static final int MAX_APPROVAL_ENTRIES = 20;

    /**
     * The static method to get the storage manager instance
     * 
     * @return the storage manager instance
     */
    public static synchronized VolStrg getInstance() {
	if (null == m_instance) {
	    m_instance = new VolStrg();
	    // Storage init failure leaves no instance, so getInstance() returns null and tries again
	    // on the next call.
	    if (!m_instance.m_bInitialized) {
		m_instance = null;
		return null;
	    }
	}
	m_instance.addRef();
	
        return m_instance;
    }

    /**
     * Release the current instance
     */
    protected void releaseInstance() {
        m_NFStrg = null;
	m_instance = null;
    }


    /**
     * Refresh the storage subsystem information
     */
    public boolean refresh() {
        return true;
    }
    
    /**
     * Get the list of file systems on the server/volume
     * @return the list and properties of the file systems 
     */
    public NFDisk[] getDiskList() {
        return m_bInitialized ? m_NFStrg.getDiskList(false, null) : null;
    }

    public NFFsys[] getFileSystemList() {
	NFFsys[] fsysList = null;
	if (m_bInitialized) {
	    try {
		fsysList = m_NFStrg.getFileSystemList();
	    } catch (NFApiException exc) {
		// Failures are logged and reported only as a null list, the same as when the object is not
		// initialized.
		m_sysLog.write(exc.getMessage(), 
	        	1, "VolStrg", "getFileSystemList");
	    }
	}
	return fsysList;
    }

    /**
     * Reset the read offset in the alarm/error/approval/warning log file
     */
    public void resetApprvOffset() {
	try {
	    // Setting the offset back to 0 makes the next approval log read start from the beginning.
	    m_NFStrg.apprvOffset = 0;
	} catch (Exception exc) {
	    m_sysLog.write(exc.getMessage(), 
        	    1, "VolStrg", "resetApprvOffset");	    	    
	}
    }
    
    /**
     * Get the current read offset in the alarm/error/approval/warning log file
     * @return the read offset
     */
    public int getApprvOffset() {        
        try {
            return m_NFStrg.apprvOffset;
        } catch (Exception exc) {
            m_sysLog.write(exc.getMessage(), 
                1, "VolStrg", "getApprvOffset");    		
            return -1;
        }
    }

    /**
     * Get the current number of log entries that are read from 
     * the alarm/error/approval/warning log file
     * @return the number of entries
     */
    public int getApprvEntriesCurrentCount() {
    	// Unlike the other accessors this is not guarded; a null m_NFStrg after release throws.
    	return m_NFStrg.nAppEntries;
    }

    /**
     * Read an entry from the approval log list
     * 
     * @param index the zero index of the entry on the server entry list
     * @return the entry
     */
    public NFApprv getApprvEntryAt(int index) {
	NFApprv entry = null;
    	try {
    	    // An index out of range or a null list is logged and gives null, not an exception.
    	    entry = (NFApprv)(m_NFStrg.apprvList.get(index));    	
    	} catch (Exception exc) {
    	    m_sysLog.write(exc.getMessage(), 
		    1, "VolStrg", "getApprvEntryAt");    	    	    	
    	}
    	return entry;
    }

    //====================================================================
    // private members
    //
    
    /** the unique instance of the class */
    private static VolStrg m_instance;
    
    // Handle to Storage function 
    private NFStrg   m_NFStrg = null; 
    
    // flag for indication the class is initialized successfully
    private boolean  m_bInitialized = false;

    private PLog m_sysLog; 

    /**
     * Private constructor - just initialize the member data
     */
    private VolStrg() {
	m_sysLog = PLog.getLog();
        m_NFStrg = new NFStrg(
    	    StartupInit.sysInfo.getSrvName());
        try {
    	    // Only a return of 0 from init() marks the object usable; an exception leaves it
    	    // uninitialized.
    	    m_bInitialized = (0 == m_NFStrg.init());
    	} catch (Exception exc) {
    	    m_sysLog.write(exc.getMessage(), 
		    1, "VolStrg", "ctor");	    	    	    	
    	}
    }
    
}
