package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.DrvPathEntry;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.StDrivePath;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.DrivePath;
import com.sun.netstorage.nasmgmt.gui.ui.DrivePathInfo;

/**
 * This class is the the LUN engine counter part of
 * its class counter part in the GUI domain
 * <p>
 */
public class VolLUN extends ApiWrapper {
    /**
     * get the static instance of the class
     * @return the VolLUN instance
     */
    public static synchronized VolLUN getInstance() {
	if (null == m_instance) {
	    m_instance = new VolLUN();
	}
	m_instance.addRef();
	return m_instance;
    }

    /**
     * Nothing to refresh
     * @return always true
     */
    public boolean refresh() {
        return true;
    }

    /**
     * release the static references to the remote class
     */
    protected void releaseInstance() {
        m_StDrivePath = null;
        m_instance = null;
    }

    /**
     * get the drive paths information 
     * @return the array of DrivePathInfo
     */
    public DrivePathInfo[] getDrivePathInfo() {
        StDrivePath.PathInfo[] list = null;
	try {
            list = m_StDrivePath.getDrivePathConfigList();
        } catch (NFApiException exc) {
	    // do nothing
        }
        
        if (null == list) {
            // An API failure or a null list gives an empty array, never null.
            return new DrivePathInfo[0];
        }

        DrivePathInfo[] ret_vals = new DrivePathInfo[list.length];

	int ret_vals_count = 0;
        for (int k = 0; k < list.length; k++) {
            StDrivePath.PathInfo lm = list[k];
            DrivePath[] dps = new DrivePath[lm.drPath.length];

	    int j = 0;
            for ( ; j < dps.length; j++) {
        	StDrivePath.DrPath dp = lm.drPath[j];
        	// Paths are taken in order until the first entry with hba <= 0; later entries are
        	// ignored.
        	if(dp.hba <= 0) {    // Some dps of this IOC may be empty.
        	    break;
        	}
        	// Status bits 1, 2 and 4 become the three flags of DrivePath, in the order the
        	// constructor takes them.
        	dps[j] = new DrivePath(dp.hba, dp.sid,
        	    (dp.status & 1) == 1,
        	    (dp.status & 2) == 2,
        	    (dp.status & 4) == 4
                );
            } // building the drive path array

	    // The path array is trimmed to the entries actually filled.
	    DrivePath[] dps_copy = new DrivePath[j];
	    System.arraycopy(dps, 0, dps_copy, 0, j);

	    // keep only the LUNs named ffx* or isp*
	    if (null != lm.lunName && 
		lm.lunName != "" &&
		(lm.lunName.startsWith("ffx") || lm.lunName.startsWith("isp"))
		) {
		// the return values
		ret_vals[ret_vals_count++] = new DrivePathInfo(
		    lm.dasdId, lm.lunName, lm.volInfo, dps_copy);
	    }
        } /* for loop to process each LUN */

        // Only the ffx/isp LUNs are returned, in list order.
        DrivePathInfo[] ret_vals_copy = new DrivePathInfo[ret_vals_count];
        System.arraycopy(ret_vals, 0, ret_vals_copy, 0, ret_vals_copy.length);
    	
	return ret_vals_copy;
    }

    /**
     * change the drive paths 
     */
    public void setDrivePathInfo(DrvPathEntry[] entrys) {
	try {
	    m_StDrivePath.setDrivePathConf(entrys);
	} catch (NFApiException exc) {	   
	    String msgHeader = 
                "Drive Path set failed. " + exc.getMessage();
            MsgLog.sharedInstance().println(msgHeader);
	}
    }

    /**
     * restore action for drive path
     */
    public void restorPaths() {
	// No exception handling here; any runtime failure propagates to the caller.
	m_StDrivePath.restoreDrivePath();
    }

    // private helpers
    static VolLUN m_instance;
    private VolLUN() {}
    private StDrivePath m_StDrivePath =
        new StDrivePath(StartupInit.sysInfo.getSrvName());
}
