package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.LocalizationUtil;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * Business Object for Disk SubSystem which is an interface between
 * Business Logic (manage) and UI.
 * 
 */
public class DisksProps implements LocaleAware {
	/**
	 * Used for any status, state or role that is not one of the recognised values.
	 */
	private static final String UNKNOWN = "unknown";
	private String diskName;
	private String state;
	/**
	 * -1 means the status was never set; it never equals the failed code 6.
	 */
	private int status = -1;
	private String role;
	private String diskCapacity;
	private String poolName;
	
	private boolean showDetails = false;  //not shown by default

	/**
	 * @return Returns the diskName
	 */
	public String getDiskName() {
		return diskName;
	}
	/**
	 * @return Returns the diskCapacity
	 */
	public String getDiskCapacity() {
		return diskCapacity;
	}

	/**
	 * @return Returns the role
	 */
	public String getRole() {
		return role;
	}
	/**
	 * @return Returns the status
	 */
	public int getStatus() {		
		return status;
	}
	/**
	 * @return Returns the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param listDetails the showDetails to set
	 */
	public void setShowDetails(boolean listDetails) {
		showDetails = listDetails;
	}

	/**
	 * @return the showDetails
	 */
	public boolean isShowDetails() {
		return showDetails;
	}

	/**
	 * @return Returns the poolName to which a group belongs to.
	 */
	public String getPoolName() {
		return poolName;
	}
	/**
	 * 
	 * Human readable toString() using the default locale
	 * 
	 * @return a string with this object's description
	 */
	 public String toString()
	{
		return toString(Locale.getDefault());
	}
	 
	/**
	 * 
	 * Human readable toString()
	 * 
	 * Lists name, capacity, status, state, role and virtual disk
	 * of the disk, one per line.
	 * 
	 * @param locale - the locale to be applied
	 * @return a string with this object's description
	 */
	public String toString(Locale locale)
	{
		StringBuffer result = new StringBuffer();
		ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
													locale);
																					
		try
		{
			NumberFormat nf = NumberFormat.getInstance();
			// Capacity is held as a byte string and is shown in GB. A value that cannot be parsed
			// throws, and then the output stops where it had got to.
			Number nCap = nf.parse(Convert.bytesStringToGB(this.diskCapacity));
			
			result.append("\n").append(
					LocalizationUtil.localizeString(resource, "disk.diskName"));
			result.append(getDiskName());
			
			result.append("\n").append(LocalizationUtil.localizeString(resource,"disk.diskCapacity")); 
			result.append(nf.format(nCap) + "GB");
			
			//status:			available/in use/failed
			result.append("\n").append(LocalizationUtil.localizeString(resource,"disk.status"));
			// A failed status overrides the role when the status line is built.
			if(6 == getStatus())//failed
				result.append("failed");		
			else if("unassigned".equalsIgnoreCase(getRole()))
				result.append("available");		
			else if("standbyDisk".equalsIgnoreCase(getRole()) || 
					"globalStandbyDisk".equalsIgnoreCase(getRole()) ||
					"dataDisk".equalsIgnoreCase(getRole()))
				result.append("in use");		
			else
				result.append(UNKNOWN);			
			
			//state:			disabled/enabled/unknown
			result.append("\n").append(LocalizationUtil.localizeString(resource,"disk.state"));
			if ("disabled".equals(getState()) || "enabled".equals(getState()))
			{
				result.append(getState());
			}
			else
			{
				result.append(UNKNOWN);
			}
			
			//role:			array_spare/dedicated_hot_spare/data/unassigned
			result.append("\n").append(LocalizationUtil.localizeString(resource,"disk.role"));
			if ("globalStandbyDisk".equals(getRole()))
			{
				result.append(LocalizationUtil.localizeString(resource,"disk.role","array_spare"));
			}
			else if ("standbyDisk".equals(getRole())) 
			{
				result.append(LocalizationUtil.localizeString(resource,"disk.role", "dedicated_hot_spare"));
			} 
			else if ("dataDisk".equals(getRole())) 
			{
				result.append(LocalizationUtil.localizeString(resource,"disk.role","data"));
			} 
			else if ("unassigned".equalsIgnoreCase(getRole())) 
			{
				result.append(LocalizationUtil.localizeString(resource,"disk.role","unassigned"));
			} 
			else 
			{
				result.append(UNKNOWN);
			}		
			
			//virtual disk: 	<vdisk_name/->
			result.append("\n").append(LocalizationUtil.localizeString(resource,"disk.vDiskName"));
			// The literal text "null" and an empty pool name print as "-", and
			// a null pool name throws, which cuts the output short here.
			result.append(getPoolName().equals("null") || getPoolName().length() == 0 ? "-" : getPoolName());;
			
			result.append("\n");
		} 
		catch (Exception e) 
		{
			Trace.verbose(this, "toString", e);
		}
		return result.toString();
	}
	/**
	 * Sets the diskCapacity for this object
	 * @param diskCapacity The diskCapacity to set.
	 */
	public void setDiskCapacity(String diskCapacity) {
		this.diskCapacity = diskCapacity;
	}

	/**
	 * Sets the diskName for this object
	 * @param diskName The diskName to set.
	 */
	public void setDiskName(String diskName) {
		this.diskName = diskName;
	}
	
	/**
	 * Sets the poolName for this object
	 * @param poolName The poolName to set.
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}
	
	/**
	 * Sets the role for this object
	 * @param role The role to set.
	 */
	public void setRole(String role) {
		this.role = role;
	}

    
	/**
	 * Sets the state for this object
	 * @param state The state to set.
	 */
	public void setState(String state) {
		this.state = state;
	}
	
	/**
	 * Sets the status for this object
	 * @param status The status to set.
	 */
	public void setStatus(int status) {
		this.status = status;
	}	
}
