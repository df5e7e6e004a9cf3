package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFFsys;
import com.sun.netstorage.nasmgmt.api.NFProg;
import com.sun.netstorage.nasmgmt.util.PLog;

/**
 * This class is the server side of VolFsys class. it holds
 * the manager for the volume file systems related operations
 * <p>
 * <p>
 */
public final class VolFsys extends ApiWrapper {

    /**
     * The static method to get the volume file system manager instance
     * 
     * @return the volume file system manager instance.
     */
    public static synchronized VolFsys getInstance() {
        if (null == m_instance) {
            m_instance = new VolFsys();
        }
        m_instance.addRef();
        return m_instance;
    }

    /**
     * Release the current instance
     */
    protected void releaseInstance() {
        if (null != m_VolStrg) {
            m_VolStrg.release();
            m_VolStrg = null;
        }
        m_instance = null;
    }

    /**
     * Refresh the file systems related to the current volume
     */
    public boolean refresh() {
	
	// Step 1: init local members 
	m_FsysList = null; 
	// A failed VolStrg lookup leaves m_VolStrg null; then refresh always fails and clears the
	// list.
	if (null == m_VolStrg) return false;
	
	// Step 2 get the fsys list
	NFFsys[] fsysList = null;
	
        try {
            fsysList = m_VolStrg.getFileSystemList();
        } catch (Exception exc) {
            PLog log = PLog.getLog();
            log.write("Caught exception: " + exc.getMessage(), 
        	    1, this.getClass().toString(), "refresh");
        }
        
        // step 3: go through the fsysList and get the non-null array
        if (null != fsysList) {
            int validCount = 0;
    	    int i = 0, j = 0;
    	    for (i = 0; i < fsysList.length; i++) {
    		// Null entries from the filer are counted out so the cached array holds only real file
    		// systems.
    		if (fsysList[i] != null) validCount++;
    	    }

    	    if (validCount > 0) {
    		    /* 
    		     * there are some valid entries...
    		     *  transfer them from fsysList to m_FsysList
    		     */
		    m_FsysList = new NFFsys[validCount];
		    for (i = 0; i < fsysList.length; i++) {
			if (fsysList[i] != null) {
			    m_FsysList[j++] = fsysList[i];
			    NFFsys nffsys = m_FsysList[j - 1];
			    String strTmp;
			    String strDiskName = "";
			    int diskNum = -1;
			    int partNum = 0;
			    int cIx = nffsys.origin.indexOf(',');
			    if (cIx >= 0) {
				strTmp = nffsys.origin.substring(0, cIx);
				strDiskName = strTmp; 
				strTmp = nffsys.origin.substring(cIx + 1);
				// The disk name and partition parsed here are not kept; a non-numeric text after
				// the comma throws NumberFormatException out of refresh().
				partNum = (new Integer(strTmp)).intValue();
			    }
			    
			}
		    }
    	    }
        }

        // A list with no non-null entries counts as not initialized, and observers are notified
        // only when the list is set.
        m_bInitialized = null != m_FsysList;

        if (m_bInitialized) {
            setChanged();
            notifyObservers(this);
        }

        return m_bInitialized;
    }

    /**
     * Get the volume file system disk name
     * 
     * @param fsysName the file system name for which we want the disk name
     *  
     * @return the disk name
     */
    public String getFileSystemDiskName(String fsysName) {
	String strDiskName = "";
	NFFsys fsys = getFileSystem(fsysName);
	if (fsys != null) {
		// origin has the form "disk,partition"; for example "dsk1,2" gives disk "dsk1". Without a
		// comma the result is "".
		int cIx = fsys.origin.indexOf(',');
		if (cIx >= 0) {
	            strDiskName = fsys.origin.substring(0, cIx);
		}
	}
	return strDiskName;
    }

    /**
     * Get the volume file system partition number
     * 
     * @param fsysName the file system name for which we want the partition number
     *  
     * @return the partition number
     */
    public int getFileSystemPartitionNum(String fsysName) {
	String strPartNum;
	int partNum = -1;
	NFFsys fsys = getFileSystem(fsysName);
	if (fsys != null) {
		int cIx = fsys.origin.indexOf(',');
		if (cIx >= 0) {
		    strPartNum = fsys.origin.substring(cIx + 1);
		    // For "dsk1,2" this gives 2; a non-numeric suffix throws NumberFormatException to the
		    // caller, and no comma gives -1.
		    partNum = (new Integer(strPartNum)).intValue();
		}
	}
	return partNum;
    }

    /**
     * Get the file system struct
     * 
     * @param fsysName the file system name for which we want the struct
     *  
     * @return the file system struct
     */
    public NFFsys getNFFsys(String fsysName) {
	NFFsys nffsys = getFileSystem(fsysName);
	if (null != nffsys) {
	    // A clone is returned so callers cannot change the cached entry.
	    nffsys = (NFFsys)(nffsys.clone());
	}
	return nffsys;
    }

   /**
     * Private helper: Get the file system record
     * 
     * @param fsysName the file system name for which we want the record
     *  
     * @return the file system record
     */
    private NFFsys getFileSystem(String fsysName) {
	NFFsys nffsys = null;
	try {
            if (isInitialized()) {
    	        for (int i = 0; i < m_FsysList.length; i++) {
    	            // The name match is exact and case-sensitive; a null fsysName throws, and the
    	            // exception is logged and null returned.
    	            if (m_FsysList[i].name.compareTo(fsysName) == 0) {
    		        nffsys = m_FsysList[i];
    		        break;
    	            }
    	        }
            }
	} catch (Exception exc) {
            PLog log = PLog.getLog();
            log.write("Caught exception: " + exc.getMessage(), 
        	    1, this.getClass().toString(), "getFileSystem");
        }
	return nffsys;
    }

    /**
     * Get the file system quota state
     * 
     * @param fsysName the file system name for which we want 
     * 	      to get the quota state
     *
     * @return the quota state
     */
    public boolean getVolumeQuotaState(String fsysName) {
	boolean quotaState = false;
	NFFsys fsys = getFileSystem(fsysName);
	if (fsys != null) {
	    quotaState = fsys.quotaState; 
	} 
	return quotaState;
    }

    /**
     * Get the free space on the volume
     * 
     * @param fsysName the file system name for which we want 
     * 	      to ge the free space in.
     *
     * @return the free space on the vaolume in MB
     */
    public int getVolumeFreeMB(String fsysName) {
	int freeSpaceMB = -1;
	NFFsys fsys = getFileSystem(fsysName);
	if (fsys != null) {
	    freeSpaceMB = fsys.freeMB; 
	}
	return freeSpaceMB;
    }

    /**
     * Get the total size on the volume
     * 
     * @param fsysName the file system name for which we want 
     * 	      to ge the total space in.
     *
     * @return the total space on the vaolume in MB
     */
    public int getVolumeCapacityMB(String fsysName) {
	int availableSpaceMB = -1;
	NFFsys fsys = getFileSystem(fsysName);
	if (fsys != null) {
	    availableSpaceMB = fsys.capacityMB; 
	}
	return availableSpaceMB;
    }

    /**
     * Get the total used space on the volume
     * 
     * @param fsysName the file system name for which we want 
     * 	      to ge the total used space in.
     *
     * @return the total used space on the vaolume in MB
     */
    public int getVolumeUsedMB(String fsysName) {
	int usedSpaceMB = -1;
	int availableSpaceMB = getVolumeCapacityMB(fsysName);
	int freeSpaceMB = getVolumeFreeMB(fsysName);
	// -1 is returned if either size is unknown; for example 1000 MB capacity and 300 MB free gives
	// 700 MB used.
	if (availableSpaceMB >= 0 && freeSpaceMB >= 0) {
	    usedSpaceMB = availableSpaceMB - freeSpaceMB; 
	}
	return usedSpaceMB;
    }

    //====================================================================
    // private members
    //
    
    /** the unique instance of the class */
    private static VolFsys m_instance;


    // list of FS on this volume
    private NFFsys[] m_FsysList;

    // NF progress function
    private NFProg m_NFProg = null;
    
    // The current quota volume name
    private String m_CurrentQuotaVolume = null;
    
    // Handle to Storage function 
    private VolStrg  m_VolStrg = null;

    // Quota progress states
    private final int SET_QUOTA_FAILED = -1;
    private final int SET_QUOTA_IN_PROGRESS = 0;
    private final int SET_QUOTA_DONE = 1;

    /**
     * Privetae constructor 
     */
    private VolFsys() {
	// This may be null when storage init failed, in which case refresh() always returns false.
	m_VolStrg = VolStrg.getInstance();
    }
}
