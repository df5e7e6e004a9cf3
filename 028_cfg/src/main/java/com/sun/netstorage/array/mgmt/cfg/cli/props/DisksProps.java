package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Maintains fields for disks.  Can be instantiated as
 * one disk in list-disks or multiple disks in list-pools.
 *
 */

public class DisksProps extends BaseProps {
    
    private String    diskCapacity;
    private String    diskName;
    private String    poolName;
    private String    role;
    private String    state; 
    /**
     * The status starts at -1 so that an unset status never matches the failed code 6 tested in
     * toString.
     */
    private int    status = -1;
    private boolean    showDetails = false;
    
    /** 
     * Creates a new instance of DisksProps 
     */
    public DisksProps() {
    }

    
    /**
     * Is the disks list showing details?
     * @param listDetails -- boolean for showing details
     */
    public void setShowDetails(boolean listDetails) {
        this.showDetails = listDetails;
    }
    
    /**
     * The disk's capacity in bytes
     * @param newDiskCapacity -- the disk capacity
     */
    public void setDiskCapacity(String newDiskCapacity) {
        this.diskCapacity = newDiskCapacity;
    }
    
    /**
     * The disk name
     * @param newDiskName -- the disk name
     */
    public void setDiskName(String newDiskName) {
        this.diskName = newDiskName;
    }
    
    /**
     * The name of the disk's associated RAID Group
     * @param newPoolName -- the pool name
     */
    public void setPoolName(String newPoolName) {
        this.poolName = newPoolName;
    }
    
    public void setRole(String newRole) {
        this.role = newRole;
    }
    
    /**
     * The disk state
     * @param newState (String) -- the disk state
     */
    public void setState(String newState) {
        this.state = newState;
    }
    
    /**
     * The disk status
     * @param newStatus (int) -- the disk status
     */
    public void setStatus(int newStatus) {
        this.status = newStatus;
    }
    
    // Output Formatters ------------------------------------------------------
    /** 
     *  Produces a human readable String for this object instance.
     */
    public String toString(Locale locale) {
        
        setLocale(locale);
        
        // Any role or state not listed below is printed with this localized placeholder.
        final String UNKNOWN = 
                getString("disk.tag.unknown");
                
        StringBuffer result = new StringBuffer();
        
        // The whole body is guarded. If capacity parsing or a null poolName throws, the output is
        // cut off at that point and whatever was built so far is returned; no exception reaches
        // the caller.
        try {
            NumberFormat nf = NumberFormat.getInstance();
            
            // The GB string is parsed back with the default-locale NumberFormat and then
            // reformatted. This assumes bytesStringToGB uses matching number formatting.
            Number nCap = 
                nf.parse((Convert.bytesStringToGB(this.diskCapacity)));
            
            result.append("\n").append(
                getString("disk.diskName"));
                result.append(this.diskName);
            
            result.append("\n").append(
                getString("disk.diskCapacity"));
                result.append(nf.format(nCap) + "GB");
            
            result.append("\n").append(
                getString("disk.status"));
            // status 6 means the disk has failed
            if (6 == this.status) {
               result.append("failed");
            } else if ("unassigned".equalsIgnoreCase(this.role)) {
               result.append("available");
            } else if ("standbyDisk".equalsIgnoreCase(this.role)
                || "globalStandbyDisk".equalsIgnoreCase(this.role)
                || "dataDisk".equalsIgnoreCase(this.role)) {
               result.append("in use");
            } else {
               result.append(UNKNOWN);
            }
            
            result.append("\n").append(
                getString("disk.state"));
            // The state check is case-sensitive, unlike the role checks for "unassigned".
            if ("disabled".equals(this.state)
                || "enabled".equals(this.state)) {
                result.append(this.state);
            } else {
                result.append(UNKNOWN);
            }

            result.append("\n").append(
                getString("disk.role"));
            if ("globalStandbyDisk".equals(this.role)) {
                result.append(getString("disk.role.arrayspare"));
            } else if ("standbyDisk".equals(this.role)) {
                result.append(getString("disk.role.dedicatedhotspare"));
            } else if ("dataDisk".equals(this.role)) {
                result.append(getString("disk.role.data"));
            } else if ("unassigned".equalsIgnoreCase(this.role)) {
                result.append(getString("disk.role.unassigned"));
            } else {
                result.append(UNKNOWN);
            }
              
              
            result.append("\n").append(
                getString("disk.vdisk"));
            // The literal string "null" and an empty name show as "-". A real null poolName
            // throws and is caught above, which truncates the output.
            result.append((this.poolName.equals("null") || this.poolName.length() == 0 ? "-" : this.poolName));

            result.append("\n");
           
        } catch (Exception e) {
            Trace.verbose(this,"toString",e);
        }
        return (result.toString());
    }    
}
